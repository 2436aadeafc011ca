/*
 * Controls dragging of one edge drawer inside a DrawerLayout through overridden callbacks. These
 * callbacks decide which child may be captured, clamp its horizontal position, turn its left edge
 * into an on-screen fraction, and on release pick an open or closed target from the velocity and
 * that fraction. B combines two drag states read from the layout; when the captured drawer rests
 * fully shown or hidden, it flips the open bit, sets each listener fragment's lock mode, tracks
 * the event and sends an accessibility event. Edge touches and a delayed peekRunnable slide the
 * drawer partly into view. dragHelper is lateinit, so it must be assigned before any callback or
 * peek runs.
 */
package app.ui.drawer

import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.drawerlayout.widget.DrawerLayout
import app.framework.common.ui.reader_group.ReaderDrawerListener
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.facebook.appevents.g
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import o0.DragHelper

/**
 * edgeGravity is compared with Gravity.LEFT, and in several places any other value is handled as
 * the right edge.
 */
class DrawerDragCallback(val drawerLayout: DrawerLayout, val edgeGravity: Int) :
    g() {

    /**
     * B, D, x and peekDrawer read this field, so it must be assigned first or they throw
     * UninitializedPropertyAccessException.
     */
    lateinit var dragHelper: DragHelper

    /**
     * y posts this same instance every time instead of creating a new lambda.
     */
    val peekRunnable = Runnable {
        peekDrawer()
    }

    /**
     * Capture is allowed only when all three checks pass, the last one requiring the child's lock
     * mode to be unlocked.
     */
    override fun K(child: View, pointerId: Int): Boolean {
        return DrawerLayout.n(child) && drawerLayout.a(
            child,
            edgeGravity
        ) && drawerLayout.h(child) == DrawerLayout.LOCK_MODE_UNLOCKED
    }

    /**
     * A user capture ends any peek state, then the child on the opposite gravity, if there is one,
     * is passed to b.
     */
    override fun A(capturedChild: View, activePointerId: Int) {
        val lp = capturedChild.layoutParams as DrawerLayoutParams
        lp.isPeeking = false
        // Any edgeGravity other than LEFT maps to LEFT here.
        val otherGravity = if (edgeGravity == Gravity.LEFT) Gravity.RIGHT else Gravity.LEFT
        val toClose = drawerLayout.e(otherGravity)
        if (toClose != null) {
            drawerLayout.b(toClose)
        }
    }

    override fun B(state: Int) {
        val scrimOpen = dragHelper.capturedView
        // The layout's drawer state combines the states of the left and right draggers
        val leftState = drawerLayout.g.dragState
        val rightState = drawerLayout.h.dragState
        val newState: Int
        // Dragging wins over settling, which wins over idle: for example, idle and settling
        // combine to settling.
        newState = if (leftState == DrawerLayout.STATE_DRAGGING || rightState == DrawerLayout.STATE_DRAGGING) {
            DrawerLayout.STATE_DRAGGING
        } else if (leftState == DrawerLayout.STATE_SETTLING || rightState == DrawerLayout.STATE_SETTLING) {
            DrawerLayout.STATE_SETTLING
        } else {
            DrawerLayout.STATE_IDLE
        }
        // Only the state argument is checked for idle here, and onScreen must be exactly 0f or 1f,
        // so a drawer resting part-way changes nothing.
        if (scrimOpen != null && state == DrawerLayout.STATE_IDLE) {
            val lp = scrimOpen.layoutParams as DrawerLayoutParams
            if (lp.onScreen == 0f) {
                val lp1 = scrimOpen.layoutParams as DrawerLayoutParams
                // Bit 1 of openState marks the drawer open, so this block runs once per close
                // rather than on every idle callback.
                if ((lp1.openState and 1) == 1) {
                    lp1.openState = 0
                    val listeners = drawerLayout.v
                    if (listeners != null) {
                        for (i in listeners.size - 1 downTo 0) {
                            val listener = drawerLayout.v[i] as ReaderDrawerListener
                            val welvaNoFragment = listener.fragment
                            // For each listener, its fragment's drawer is locked closed and one
                            // close event is tracked.
                            WelvaNoFragment.getBinding(welvaNoFragment).drawerLayout.setDrawerLockMode(
                                DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                            )
                            SensorsDataAutoTrackHelper.trackDrawerClosed(scrimOpen)
                        }
                    }
                    drawerLayout.t(scrimOpen, false)
                    drawerLayout.s(scrimOpen)
                    drawerLayout.r()
                    if (drawerLayout.hasWindowFocus()) {
                        val rootView = drawerLayout.rootView
                        // The close event is sent from the root view, while the open branch sends
                        // it from the layout itself.
                        rootView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                    }

                }
            } else if (lp.onScreen == 1f) {
                val lp2 = scrimOpen.layoutParams as DrawerLayoutParams
                // The cleared open bit guards the open handling the same way, running it once per
                // open.
                if ((lp2.openState and 1) == 0) {
                    lp2.openState = 1
                    val listeners = drawerLayout.v
                    if (listeners != null) {
                        for (i in listeners.size - 1 downTo 0) {
                            val listener = drawerLayout.v[i] as ReaderDrawerListener
                            val welvaNoFragment = listener.fragment
                            // Opening unlocks each listener fragment's drawer again and tracks one
                            // open event per listener.
                            WelvaNoFragment.getBinding(welvaNoFragment).drawerLayout.setDrawerLockMode(
                                DrawerLayout.LOCK_MODE_UNLOCKED
                            )
                            SensorsDataAutoTrackHelper.trackDrawerOpened(scrimOpen)
                        }
                    }
                    drawerLayout.t(scrimOpen, true)
                    drawerLayout.s(scrimOpen)
                    drawerLayout.r()
                    if (drawerLayout.hasWindowFocus()) {
                        drawerLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                    }
                }
            }
        }
        // Listeners hear about a state only when it differs from the stored k, so repeated
        // identical states are not reported twice.
        if (newState != drawerLayout.k) {
            drawerLayout.k = newState
            val listeners = drawerLayout.v
            if (listeners != null) {
                for (i in listeners.size - 1 downTo 0) {
                    (drawerLayout.v[i] as DrawerListener).onDrawerStateChanged(newState)
                }
            }
        }
    }

    /**
     * C maps the new left edge to a visible fraction: a left drawer 300 wide at left -150 gives
     * (300-150)/300 = 0.5, and a right drawer 300 wide at left 930 in a 1080-wide layout gives
     * (1080-930)/300 = 0.5.
     */
    override fun C(changedView: View, left: Int, top: Int) {
        val childWidth = changedView.width
        val offset = (if (drawerLayout.a(
                changedView,
                Gravity.LEFT
            )
        ) (childWidth + left).toFloat() else drawerLayout.width.toFloat() - left.toFloat()) / childWidth
        drawerLayout.q(changedView, offset)
        // A drawer at offset 0 is hidden so it takes no space visually while fully closed.
        changedView.visibility = if (offset == 0f) View.INVISIBLE else View.VISIBLE
        drawerLayout.invalidate()
    }

    /**
     * A left drawer opens on positive velocity; with zero velocity it opens only past halfway, so
     * onScreen 0.6 settles at 0 and 0.4 at -childWidth. A right drawer mirrors this with negative
     * velocity.
     */
    override fun D(releasedChild: View, xvel: Float, yvel: Float) {
        val childWidth = releasedChild.width
        val lp = releasedChild.layoutParams as DrawerLayoutParams
        val offset = lp.onScreen
        var left: Int
        left = if (drawerLayout.a(releasedChild, Gravity.LEFT)) {
            if (xvel > 0 || xvel == 0f && offset > 0.5f) 0 else -childWidth
        } else {
            val width: Int = drawerLayout.width
            if (xvel < 0 || xvel == 0f && offset > 0.5f) width - childWidth else width
        }
        dragHelper.settleCapturedViewAt(left, releasedChild.top)
        // The invalidate keeps frames coming so the settle animation can proceed.
        drawerLayout.invalidate()
    }

    /**
     * Children passing n get their own width as horizontal drag range; others get 0.
     */
    override fun r(child: View): Int {
        return if (DrawerLayout.n(child)) child.width else 0
    }

    /**
     * The left drawer stays within [-width, 0] and the right within [layoutWidth - width,
     * layoutWidth]; for example, with 1080 and 300, a requested 500 becomes 780.
     */
    override fun d(child: View, left: Int): Int {
        return if (drawerLayout.a(
                child,
                Gravity.LEFT
            )
        ) maxOf(-child.width, minOf(left, 0)) else {
            val width = drawerLayout.width
            maxOf(width - child.width, minOf(left, width))
        }
    }

    /**
     * The current top is returned, so drags never move the drawer vertically.
     */
    override fun e(child: View, top: Int): Int {
        return child.top
    }

    /**
     * The edge flags choose the drawer, not edgeGravity, so this callback can capture the opposite
     * drawer too.
     */
    override fun x(edgeFlags: Int, pointerId: Int) {
        // Bit 1 marks a drag from the left edge
        val toCapture = if ((edgeFlags and 1) == 1) {
            drawerLayout.e(Gravity.LEFT)
        } else {
            drawerLayout.e(Gravity.RIGHT)
        }
        if (toCapture != null && drawerLayout.h(toCapture) == DrawerLayout.LOCK_MODE_UNLOCKED) {
            dragHelper.captureChildView(toCapture, pointerId)
        }
    }

    override fun y() {
        // The peek starts 160 ms after the touch.
        drawerLayout.postDelayed(peekRunnable, 160L)
    }

    /**
     * The peek target leaves edgeSize pixels showing: a left drawer 300 wide with edge size 20
     * goes to -280, and a right drawer in a 1080-wide layout goes to 1060, whatever its width.
     */
    private fun peekDrawer() {
        val dragHelper = dragHelper
        val toCapture: View?
        val childLeft: Int
        val peekDistance = dragHelper.getEdgeSize()
        if (edgeGravity == Gravity.LEFT) {
            toCapture = drawerLayout.e(Gravity.LEFT)
            childLeft = (if (toCapture != null) -toCapture.width else 0) + peekDistance
        } else {
            toCapture = drawerLayout.e(Gravity.RIGHT)
            childLeft = drawerLayout.width - peekDistance
        }
        if (toCapture != null && drawerLayout.h(toCapture) == DrawerLayout.LOCK_MODE_UNLOCKED) {
            // Peeked only if the drawer shows less than the peek amount, so an open drawer is
            // not pulled back.
            if (edgeGravity == Gravity.LEFT && toCapture.left < childLeft || edgeGravity == Gravity.RIGHT && toCapture.left > childLeft) {
                val lp = toCapture.layoutParams as DrawerLayoutParams
                dragHelper.smoothSlideViewTo(toCapture, childLeft, toCapture.top)
                // The flag is set once the slide starts, and A clears it again if the user grabs
                // the drawer.
                lp.isPeeking = true
                drawerLayout.invalidate()
                val otherGravity = if (edgeGravity == Gravity.LEFT) Gravity.RIGHT else Gravity.LEFT
                val toClose = drawerLayout.e(otherGravity)
                if (toClose != null) {
                    drawerLayout.b(toClose)
                }
            }
        }
    }
}
