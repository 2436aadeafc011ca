package m1

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.framework.b_2

/**
 * A schema migration under its short name: subclasses do the step in a, which gets the database
 * Room passes to migrate.
 */
abstract class a_2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    abstract fun a(database: b_2)

    override fun migrate(database: SupportSQLiteDatabase) {
        a(database as? b_2 ?: b_2(database))
    }
}
