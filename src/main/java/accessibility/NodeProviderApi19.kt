/*
 * Bridges the platform accessibility framework to a compat object. Each override passes its
 * arguments through unchanged, and any node that comes back is unwrapped into a platform
 * AccessibilityNodeInfo.
 */
package accessibility

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import app.push.DatabaseHolder

/** The platform node provider that asks [compat] for the nodes, focus and actions of virtual views. */
open class NodeProviderApi19(@JvmField val compat: DatabaseHolder) : AccessibilityNodeProvider() {
    /**
     * A null from compat, meaning there is no node for that virtual id, stays null and is never
     * unwrapped.
     */
    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? =
        compat.createNodeInfo(virtualViewId)?.unwrap()

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean =
        compat.handleResult(virtualViewId, action, arguments)

    override fun findFocus(focus: Int): AccessibilityNodeInfo? = compat.findFocus(focus)?.unwrap()
}
