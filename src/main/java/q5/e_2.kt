/*
 * Holds a timing recorder that ad timing events are reported to.
 */
package q5

/**
 * Holds [h], where an ad timing listener (AttributionDataStore as zzfnt) reports to: zzd an event's
 * elapsed time in milliseconds, zze the same with a detail. Written from its callers.
 */
class e_2(@JvmField val h: TimingRecorder) {
    /**
     * Callers pass an event type and elapsed milliseconds.
     */
    interface TimingRecorder {
        fun zzd(eventType: Int, elapsedMs: Long)

        /**
         * Same as zzd, with an added detail string.
         */
        fun zze(eventType: Int, elapsedMs: Long, detail: String)
    }
}
