package androidx.recyclerview.widget

/**
 * Room's open helper callback (it creates, checks and migrates the schema through a delegate)
 * under the name the comment database uses.
 */
typealias OpenHelperCallback = androidx.room.RoomOpenHelper
