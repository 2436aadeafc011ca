/*
 * One call runs one task, and each implementer decides how exclusion works.
 */
package synchronization

/** Runs a task so that it does not overlap with other sections of the same guard. */
interface CriticalSectionGuard {
    fun runCriticalSection(task: Runnable)
}
