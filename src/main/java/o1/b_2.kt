package o1

import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The open-helper configuration (SupportSQLiteOpenHelper.Configuration) under the name the
 * generated database code uses.
 */
typealias b_2 = SupportSQLiteOpenHelper.Configuration
