/*
 * Chooses which child a RecyclerView snaps to and how far to scroll to reach it, based on gravity,
 * which the constructor sets to Gravity.CENTER. a() attaches a RecyclerView, storing it and
 * computing isRtl, and the overridden b(), c(), d() and i() read that state. i() and b() take
 * their geometry from helper objects that getHorizontalHelper and getVerticalHelper cache per
 * layout manager. With CENTER, b() returns the superclass distance and i() picks the child whose
 * center lies nearest a reference point, unless the S0()/W0() checks match while allowStartSnap is
 * false.
 */
package app.ui.widgets

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.j1_2
import androidx.recyclerview.widget.r0
import androidx.recyclerview.widget.s0_2
import androidx.recyclerview.widget.u0_2
import androidx.recyclerview.widget.u_2
import androidx.recyclerview.widget.v0_2
import androidx.recyclerview.widget.w0_2
import androidx.recyclerview.widget.w1_2
import java.util.Locale
import kotlin.math.abs

class GravitySnapHelper : s0_2 {

    /**
     * Fixed to Gravity.CENTER by the constructor; b(), i() and findSnapViewForGravity branch on
     * it.
     */
    val gravity: Int

    /**
     * If true, GravitySnapHelper still finds a snap view when the RecyclerView has reached its start or end.
     * If false, no snap view is returned once the first or last item has been reached.
     */
    val allowStartSnap: Boolean

    /**
     * Cached per layout manager by the getters below; c() only considers a custom fling once at
     * least one of the two exists.
     */
    var verticalHelper: u0_2? = null
    var horizontalHelper: u0_2? = null
    /**
     * Set in a(); until then c() returns the superclass result, d() returns null, and i() throws
     * if it finds a snap view.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Computed in a() from the default locale only for START or END gravity; otherwise it stays
     * false.
     */
    var isRtl: Boolean = false

    val flingDistance: Float = 100f

    /**
     * max fling size in px, default -1 which means not specified
     */
    val maxFlingSize = -1

    /**
     * max fling size as ratio of RecyclerView's height/width, default -1.f which means not specified
     */
    val flingSizeRatio = -1.00f

    /**
     * Added to each RecyclerView passed to a(), after first being removed from the previous one's
     * j1.
     */
    val scrollListener = u_2(this, 1)

    // Bit 2 of defaultMask means allowStartSnap was not passed and defaults to false
    constructor(allowStartSnap: Boolean, defaultMask: Int) : super(0) {
        // Example: defaultMask 2 forces false whatever was passed, while defaultMask 0 keeps the
        // passed value.
        this.allowStartSnap = if ((defaultMask and 2) != 0) false else allowStartSnap
        this.gravity = Gravity.CENTER
    }

    override fun a(recyclerView: RecyclerView) {


        this.recyclerView?.run {
            // Removing it before the field is overwritten keeps the old RecyclerView from
            // retaining scrollListener in its j1.
            j1?.remove(scrollListener)

        }

        recyclerView.onFlingListener = null
        if (gravity == Gravity.START || gravity == Gravity.END) {
            isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        }


        recyclerView.l(scrollListener)
        this.recyclerView = recyclerView

        super.a(recyclerView)
    }

    override fun b(layoutManager: j1_2, targetView: View): IntArray {
        // Only non-CENTER gravity computes its own distances here, with out[0] filled in the
        // horizontal-helper branch and out[1] in the vertical one; any layout manager other than
        // LinearLayoutManager gets {0, 0}.
        return if (gravity == Gravity.CENTER) {
            super.b(layoutManager, targetView)
        } else {
            val out = IntArray(2)
            if (layoutManager !is LinearLayoutManager) {
                return out
            }
            if (layoutManager.f()) {
                if (isRtl && gravity == Gravity.END || !isRtl && gravity == Gravity.START) {
                    // If we're at the end of a RTL, or the start of a LTR, we're snapping to the start
                    val helper = getHorizontalHelper(layoutManager)
                    val start = helper.e(targetView)
                    // Example: with k() = 1000, start 600 gives 600 - 1000 = -400 and start 200
                    // stays 200, so the sign flips once start reaches half of k().
                    out[0] = if (start >= helper.k() / 2) {

                        start - helper.k()
                    } else {
                        start
                    }
                } else {
                    val helper = getHorizontalHelper(layoutManager)
                    out[0] = distanceToNearestEdge(targetView, helper)
                }
            } else if (layoutManager.g()) {
                if (gravity == Gravity.TOP) {
                    val helper = getVerticalHelper(layoutManager)
                    val start = helper.e(targetView)
                    out[1] = if (start >= helper.k() / 2) {

                        start - helper.k()
                    } else {
                        start
                    }
                } else {
                    val helper = getVerticalHelper(layoutManager)
                    out[1] = distanceToNearestEdge(targetView, helper)
                }
            }
            out
        }
    }

    @Suppress("MagicNumber")
     override fun c(velocityX: Int, velocityY: Int): IntArray {
        val recyclerView = recyclerView
        if (recyclerView != null && (verticalHelper != null || horizontalHelper != null)) {
            var maxFlingPixel = maxFlingSize
            val flingSizeRatio = flingSizeRatio
            // While maxFlingSize and flingSizeRatio both keep their -1 value, the superclass
            // computes the fling.
            if (maxFlingPixel == -1 && flingSizeRatio == -1.00f) {
                // not specified use default
                return super.c(velocityX, velocityY)
            } else {
                val scroller = Scroller(
                    recyclerView.context,
                    DecelerateInterpolator()
                )
                if (flingSizeRatio == -1.00f) {
                    if (maxFlingSize == -1) {
                        maxFlingPixel = Int.MAX_VALUE
                    }
                } else {
                    // A ratio scales the RecyclerView height when verticalHelper exists and its
                    // width otherwise; height 2000 with ratio 0.5 caps the fling at ±1000 px on
                    // both axes.
                    maxFlingPixel = if (verticalHelper != null) {
                        val viewHeight = recyclerView.height
                        (viewHeight.toFloat() * flingSizeRatio).toInt()
                    } else {
                        if (horizontalHelper == null) {
                            Int.MAX_VALUE
                        } else {
                            val viewWidth = recyclerView.width
                            (viewWidth.toFloat() * flingSizeRatio).toInt()
                        }
                    }
                }
                // The fling starts at 0,0, and its final position, clamped to ±maxFlingPixel, is
                // returned as the distance pair.
                scroller.fling(
                    0,
                    0,
                    velocityX,
                    velocityY,
                    -maxFlingPixel,
                    maxFlingPixel,
                    -maxFlingPixel,
                    maxFlingPixel
                )
                return intArrayOf(scroller.finalX, scroller.finalY)
            }
        }
        return super.c(velocityX, velocityY)
    }

    override fun d(layoutManager: j1_2): r0? {
        // A w0_2 is built only for a w1_2 layout manager while a RecyclerView is attached; the
        // return inside run exits d() with it, and every other case yields null.
        return if (layoutManager is w1_2) {
            recyclerView?.run {
                return w0_2(this@GravitySnapHelper, context, 2)
            }
            null
        } else null
    }

    override fun i(lm: j1_2): View? {
        // TOP and BOTTOM are passed on as START and END. CENTER uses the horizontal helper when
        // lm.f() is true and the vertical one otherwise. Any other gravity finds nothing.
        val snapView = when (gravity) {
            Gravity.START ->
                findSnapViewForGravity(lm, getHorizontalHelper(lm), Gravity.START)
            Gravity.END ->
                findSnapViewForGravity(lm, getHorizontalHelper(lm), Gravity.END)
            Gravity.CENTER ->
                if (lm.f()) {
                    findSnapViewForGravity(lm, getHorizontalHelper(lm), Gravity.CENTER)
                } else {
                    findSnapViewForGravity(lm, getVerticalHelper(lm), Gravity.CENTER)
                }
            Gravity.TOP ->
                findSnapViewForGravity(lm, getVerticalHelper(lm), Gravity.START)
            Gravity.BOTTOM ->
                findSnapViewForGravity(lm, getVerticalHelper(lm), Gravity.END)
            else ->
                null
        }
        snapView?.let {
            // Requires a() to have run, because the !! throws when a snap view is found but
            // recyclerView is still null.
            recyclerView!!
            RecyclerView.P(it)
        }
        return snapView
    }

    fun findSnapViewForGravity(lm: j1_2, helper: v0_2, gravity: Int): View? {
        val childCount = lm.x()
        if (childCount == 0) {
            return null
        }
        if (lm !is LinearLayoutManager) {
            return null
        }
        val linearLayoutManager = lm
        val reverseLayout = linearLayoutManager.t
        // atEnd reads this.gravity and the layout's t flag, while isStartSnap and isEndSnap below
        // read the gravity parameter, which i() maps from TOP to START and from BOTTOM to END.
        val atEnd = !reverseLayout && this.gravity == Gravity.START || reverseLayout && this.gravity == Gravity.END ||
            !reverseLayout && this.gravity == Gravity.TOP || reverseLayout && this.gravity == Gravity.BOTTOM
        // Under CENTER, either the S0() == 0 or the W0() == H() - 1 check counts; with
        // allowStartSnap false, a match returns null before any child is measured.
        val firstVisible= if(atEnd) {
                                linearLayoutManager.W0() == lm.H() - 1
                            } else if( this.gravity == Gravity.CENTER ) {
                                linearLayoutManager.S0() == 0 || linearLayoutManager.W0() == lm.H() - 1
                             } else {
                                linearLayoutManager.S0() == 0
                            }

        if(firstVisible && !allowStartSnap){
            return null
        }


        val parent = lm.b
        // Example: k() = 0 and l() = 1000 put the reference at 500; without a parent whose h is
        // set, f() / 2 is used instead.
        val referenceChild = if (parent != null && parent.h) {
            val start = helper.k()
            start + (helper.l() / 2)
        } else {
            helper.f() / 2
        }

        val isStartSnap = gravity == Gravity.START && !isRtl || gravity == Gravity.END && isRtl


        val isEndSnap = gravity == Gravity.START && isRtl || gravity == Gravity.END && !isRtl


        var minDistance = Int.MAX_VALUE
        var closestChild: View? = null

        for (i in 0 until childCount) {
            val child = lm.w(i)

            val distance =
                when {
                    isStartSnap -> {
                        abs(helper.e(child))
                    }
                    isEndSnap -> {
                        abs(helper.b(child) - helper.f())
                    }
                    else -> {
                        // Example: a child starting at 300 with c() = 400 has its center at 500,
                        // which is distance 0 from a reference of 500.
                        val childStart = helper.e(child)
                        val childCenter = childStart + helper.c(child) / 2
                        abs(childCenter - referenceChild)
                    }
                }

            // Strict less-than keeps the earliest child on a tie.
            if (distance < minDistance) {
                minDistance = distance
                closestChild = child
            }
        }
        return closestChild
    }

    fun getHorizontalHelper(lm: j1_2): v0_2 {
        // The helper's b is compared by identity, so any other layout manager instance rebuilds
        // it; this getter builds with 0 and getVerticalHelper builds with 1.
        if (horizontalHelper == null || horizontalHelper?.b !== lm) {
            horizontalHelper = u0_2(lm, 0)
        }
        return horizontalHelper!!
    }

    fun getVerticalHelper(lm: j1_2): v0_2 {
        if (verticalHelper == null || verticalHelper?.b !== lm) {
            verticalHelper = u0_2(lm, 1)
        }
        return verticalHelper!!
    }

    companion object {

        @JvmStatic
        fun distanceToNearestEdge(view: View, helper: v0_2): Int {
            val start = helper.b(view)
            // Example: f() = 1000 and g() = 200 give a midpoint of 600; b() = 700 returns 700 -
            // 1000 = -300 and b() = 300 returns 300 - 200 = 100.
            val bottomEdge = helper.f() - (helper.f() - helper.g()) / 2
            return if (start >= bottomEdge) {
                val end = helper.b(view)
                end - helper.f()
            } else {
                start - helper.g()
            }
        }
    }
}
