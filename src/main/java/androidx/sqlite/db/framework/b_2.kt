package androidx.sqlite.db.framework

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The framework database under its short name: K runs a statement, c runs a query and b0 inserts
 * a row with the given conflict rule.
 */
class b_2(private val delegate: SupportSQLiteDatabase) : SupportSQLiteDatabase by delegate {

    constructor(sqLiteDatabase: SQLiteDatabase) : this(FrameworkSQLiteDatabase(sqLiteDatabase)) {
        a = sqLiteDatabase
    }

    /** The framework database this wraps, when built from one. */
    @JvmField
    var a: SQLiteDatabase? = null

    fun K(sql: String) = delegate.execSQL(sql)

    fun c(sql: String): Cursor = delegate.query(sql)

    fun b0(table: String, conflictAlgorithm: Int, values: ContentValues): Long =
        delegate.insert(table, conflictAlgorithm, values)
}
