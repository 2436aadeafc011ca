/*
 * Delegates every database call to a FrameworkSQLiteDatabase; only the SQLiteDatabase constructor
 * also records the raw database in a.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/** The framework database under its short name (FrameworkSQLiteDatabase), built from a SQLiteDatabase. */
class b_2(private val delegate: SupportSQLiteDatabase) : SupportSQLiteDatabase by delegate {

    constructor(sqLiteDatabase: SQLiteDatabase) : this(FrameworkSQLiteDatabase(sqLiteDatabase)) {
        a = sqLiteDatabase
    }

    /** The framework database this wraps, when built from one. */
    @JvmField
    var a: SQLiteDatabase? = null
}
