package sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper

// AndroidX SQLite's open helper classes under the names the Room databases use.

typealias OpenHelper = SupportSQLiteOpenHelper

typealias OpenHelperConfiguration = SupportSQLiteOpenHelper.Configuration
