/*
 * Declares one callback that receives each drawn frame's time in nanoseconds.
 */
package frame

/** Told the time of each frame the display draws (the frame watcher that y_2 posts to the Choreographer). */
interface FrameMonitor {
    fun onFrame(frameTimeNanos: Long)
}
