/*
 * Plain JUnit tests of FileLockHolder inside a temporary folder. lockedElsewhere checks a holder's
 * jvmLock from a fresh single-thread executor, so what it reports is whether another thread could
 * take the lock at that moment.
 */
package app.filelock

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The lock rules: one in-process lock per name, the file lock beside it, and what a missing directory leaves. */
class FileLockHolderTest {
    @get:Rule
    val dir = TemporaryFolder()

    private fun lockedElsewhere(holder: FileLockHolder): Boolean {
        val other = Executors.newSingleThreadExecutor()
        try {
            // The negation turns "could take it" into "is held elsewhere". get waits at most 5 s
            // and throws TimeoutException when the probe hangs.
            return !other.submit<Boolean> {
                // A lock that was taken is released at once, so the probe leaves it as it found
                // it.
                val got = holder.jvmLock.tryLock()
                if (got) holder.jvmLock.unlock()
                got
            }.get(5, TimeUnit.SECONDS)
        } finally {
            other.shutdown()
        }
    }

    @Test
    fun holdersOfOneNameShareTheLockAndTheFileIsLockedUntilUnlock() {
        val first = FileLockHolder("books.db", dir.root, true)
        val second = FileLockHolder("books.db", dir.root, true)
        // Two holders with the same name share a single lock object, so locking one blocks the
        // other.
        assertSame(first.jvmLock, second.jvmLock)

        first.lock(true)
        assertTrue(first.lockFile!!.exists())
        assertNotNull(first.channel)
        assertTrue(lockedElsewhere(second))

        first.unlock()
        assertFalse(first.channel!!.isOpen)
        assertFalse(lockedElsewhere(second))
    }

    @Test
    fun withoutADirectoryOnlyTheInProcessLockIsHeld() {
        val holder = FileLockHolder("no-dir", null, true)
        holder.lock(true)
        // With a null directory no lock file or channel exists, yet the in-process lock is still
        // held.
        assertNull(holder.channel)
        assertTrue(lockedElsewhere(holder))
        holder.unlock()
        assertFalse(lockedElsewhere(holder))
    }
}
