package roomutil

// Room's query helpers under the names the data layer's hand-written queries import (repositories
// part).

typealias CursorUtil = androidx.room.util.CursorUtil

typealias DbUtil = androidx.room.util.DBUtil
