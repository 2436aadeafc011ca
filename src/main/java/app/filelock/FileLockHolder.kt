package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * The file lock implementation uses a combination of a Java level lock and an OS/file system level
 * lock.
 */
class FileLockHolder(name: String, lockDir: File?, val crossProcess: Boolean) {
    val lockFile = lockDir?.let { File(it, "$name.lck") }
    /**
     * Holders with the same name share one ReentrantLock from the registry, so threads serialize
     * per name; the map itself is guarded by this synchronized block.
     */
    val jvmLock = synchronized(lockRegistry) {
        lockRegistry.getOrPut(name) { ReentrantLock() }
    }
    var channel: FileChannel? = null

    /**
     * Acquires the JVM level lock and, when [processLock] is true, an exclusive lock on the lock
     * file. If the file lock cannot be taken, [channel] is left null.
     */
    fun lock(processLock: Boolean) {
        // The JVM lock is taken first and stays held even if the file lock fails, so callers must
        // always call unlock.
        jvmLock.lock()
        if (processLock) {
            try {
                val lockFile = lockFile ?: throw IOException("No lock directory was provided.")
                // make sure parents exists
                lockFile.parentFile?.mkdirs()
                val fileChannel = FileOutputStream(lockFile).channel
                fileChannel.lock()
                channel = fileChannel
            } catch (exception: IOException) {
                // Failure is swallowed; a null channel means only the in-process lock is held.
                channel = null
            }
        }
    }

    fun unlock() {
        try {
            channel?.close()
        } catch (ex: IOException) {
            // ignore, not much to do.
        }
        // The channel is closed first, releasing the file lock before other threads may proceed.
        jvmLock.unlock()
    }

    companion object {
        val lockRegistry = hashMapOf<String, Lock>()
    }
}
