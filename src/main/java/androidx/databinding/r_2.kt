/*
 * Keeps itself registered by posting itself again on every frame, so frames keep reaching the
 * monitor until the callback is removed from the Choreographer.
 */
package androidx.databinding

import android.view.Choreographer
import androidx.work.impl.model.y_2
import frame.FrameMonitor

/**
 * A frame callback under the short name its owner uses; kind 1: the frame watcher of a y_2 built
 * for a FrameMonitor (a_4 the monitor, b the Choreographer) -- tells the monitor each frame and
 * asks for the next one.
 */
class r_2(private val owner: Any, private val kind: Int) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        val holder = owner as y_2
        (holder.a_4 as FrameMonitor?)?.onFrame(frameTimeNanos)
        (holder.b as Choreographer).postFrameCallback(this)
    }
}
