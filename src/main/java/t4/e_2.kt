/*
 * Holds the video-complete listener; u stays null until set, so callers must check it.
 */
package t4

/** A native ad's video: the listener told when the video ends ([u]). */
class e_2 {
    @JvmField
    var u: VideoListener? = null

    /** Told when the ad's video has played to the end. */
    interface VideoListener {
        fun onVideoComplete()
    }
}
