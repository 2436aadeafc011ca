package o1

import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The SQLite open helper (SupportSQLiteOpenHelper) under the name the generated database code uses. */
typealias d_2 = SupportSQLiteOpenHelper
