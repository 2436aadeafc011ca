/*
 * Reports the running processes that share this app's uid, and identifies the current one.
 * getCurrentProcess first searches the list from getProcessesWithSameUid for its own pid. If that
 * pid is absent, it builds a record from the pid and a name read from the platform.
 */
package app.holder

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import app.work.util.ProcessInfo
import app.work.util.ProcessRecord
import app.work.util.ProcessRecordBuilder

internal object ProcessUtils {

    /**
     * Fallback record used only by getCurrentProcess. Importance defaults to 0, and the process is
     * never marked as main.
     */
    private fun buildProcessRecord(
        processName: String,
        pid: Int,
        importance: Int = 0
    ): ProcessRecord {
        val builder = ProcessRecordBuilder()
        builder.processName = processName
        builder.pid = pid
        builder.importance = importance
        builder.isMainProcess = false // assume it is false
        return builder.build()
    }

    fun getProcessesWithSameUid(context: Context): List<ProcessRecord> {
        val info = context.applicationInfo
        val uid = info.uid
        val processName = info.processName
        val am =
            context.getSystemService(android.app.Service.ACTIVITY_SERVICE) as? ActivityManager

        // A missing ActivityManager or a null process list both yield an empty list rather than an
        // error.
        return (am?.runningAppProcesses.orEmpty())
            .filterNotNull()
            .filter {
                it.uid == uid
            }.map {
                val builder = ProcessRecordBuilder()
                // A single entry with a null name throws and aborts the whole listing.
                builder.processName = it.processName ?: throw NullPointerException("Null processName")
                builder.pid = it.pid
                builder.importance = it.importance
                builder.isMainProcess = it.processName == processName
                builder.build()
            }
    }

    fun getCurrentProcess(context: Context): ProcessInfo {
        val currentPid = android.os.Process.myPid()
        // The current pid may not appear in the list, for example when the list is empty. In that
        // case a record is built directly.
        return getProcessesWithSameUid(context).firstOrNull {
            it.pid == currentPid
        } ?: buildProcessRecord(
            getCurrentProcessName(),
            currentPid
        )
    }

    /**
     * Returns an empty string below API 28, and also when Application.getProcessName returns null.
     */
    private fun getCurrentProcessName(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.os.Process.myProcessName() // API level 33
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName() ?: "" // API level 28
        } else {
            ""
        }

    }
}
