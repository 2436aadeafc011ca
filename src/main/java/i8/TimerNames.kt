/*
 * Declares the parts of a timed bar: an owner, a timer entry that holds that owner weakly, and a
 * Handler callback that turns message 0 into an onTimeout call.
 */
package i8

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

/** The owner of a timed bar: [a] is what the show and dismiss messages carry. Written from its callers. */
class d_2(@JvmField val a: Any?)

/** One timed bar: its owner held weakly ([a]), its duration ([b]; -1 short, -2 never, 0 long) and whether it is paused ([c]). */
class i_2(owner: d_2?, @JvmField var b: Int) {
    /**
     * Held weakly so that a pending timer does not keep its owner alive; get() returns null once
     * the owner is collected.
     */
    @JvmField
    val a = WeakReference(owner)

    @JvmField
    var c: Boolean = false
}

/**
 * Handles the timeout messages of the bar manager [target] (message 0 carries the timed-out
 * [i_2]); [onTimeout] is told of each one.
 */
class h_2(@JvmField val target: Any, @JvmField val kind: Int) : Handler.Callback {
    @JvmField
    var onTimeout: ((i_2) -> Unit)? = null

    /**
     * Any other message, or an obj that is not an i_2, returns false and is left to the Handler
     * itself; a timeout is consumed even when onTimeout is null.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 0) return false
        val timer = msg.obj as? i_2 ?: return false
        onTimeout?.invoke(timer)
        return true
    }
}
