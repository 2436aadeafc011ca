package sqlite

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

// AndroidX SQLite's open helper classes under the names the Room databases use.

typealias OpenHelper = SupportSQLiteOpenHelper

typealias OpenHelperConfiguration = SupportSQLiteOpenHelper.Configuration

/**
 * Builds the open helper configuration from the values the Room databases pass: context, file
 * name, callback and whether the file goes to the no-backup directory. sqlite 2.2.0 has no data
 * loss recovery option, so the last flag is not used.
 */
fun OpenHelperConfiguration(
    context: Context,
    name: String?,
    callback: SupportSQLiteOpenHelper.Callback,
    useNoBackupDirectory: Boolean,
    allowDataLossOnRecovery: Boolean,
): SupportSQLiteOpenHelper.Configuration =
    SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(name)
        .callback(callback)
        .noBackupDirectory(useNoBackupDirectory)
        .build()
