/*
 * Subclasses implement the one callback, which receives the new progress.
 */
package app.ui.widgets

/** Told the progress a seek bar was moved to. */
abstract class SeekListener {
    abstract fun onSeek(progress: Int)
}
