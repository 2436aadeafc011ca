/*
 * Defines the events table's schema for a SQLiteOpenHelper.
 */
package storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The open helper of the event store's database ([name], [version]): creates the events table
 * and starts it again on a version change. Written from its callers.
 */
class SchemaManager(context: Context, name: String, version: Int) : SQLiteOpenHelper(context, name, null, version) {

    override fun onCreate(db: SQLiteDatabase) {
        // IF NOT EXISTS lets onCreate run again without failing when the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, payload BLOB)")
    }

    /**
     * A higher version drops every stored event: opening a version-1 file with version 2 leaves an
     * empty events table.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS events")
        onCreate(db)
    }

    companion object {
        @JvmField
        val schemaVersion = 1
    }
}
