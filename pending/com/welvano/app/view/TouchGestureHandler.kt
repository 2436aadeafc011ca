/*
 * Turns a raw MotionEvent stream into down, tap, double-tap, scroll and fling callbacks, and keeps
 * all tracking state in fields of the ActiveItemClickListener held by gestureDetector. Each
 * onTouchEvent call feeds the event to a shared VelocityTracker and works out the focal point of
 * the pointers still down. It then branches on the masked action. Timed outcomes are queued as
 * delayed messages on gestureDetector.handler, and later events remove them. Events must arrive in
 * gesture order from ACTION_DOWN, since later branches read the down copy, focus and flags it
 * sets.
 */
package com.welvano.app.view

import android.content.Context
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import kotlin.math.abs

/**
 * Holds no state beyond gestureDetector, so every flag, event copy and tracker that onTouchEvent
 * changes can also be seen by any holder of that object.
 */
class TouchGestureHandler(context: Context, item: ActiveItemRunnable) {
    @JvmField
    val gestureDetector: ActiveItemClickListener = ActiveItemClickListener(context, item, null)

    // Handler message codes: 1 = show press, 2 = long press, 3 = tap
    fun onTouchEvent(event: MotionEvent): Boolean {
        // Stays false unless a listener callback returns true, and is returned so the caller can
        // tell whether the event was consumed.
        var handled = false

        val action = event.action
        // Created lazily here and released on ACTION_UP and ACTION_CANCEL, so each gesture gets a
        // fresh tracker on its first event.
        if (gestureDetector.velocityTracker == null) {
            gestureDetector.velocityTracker = VelocityTracker.obtain()
        }
        gestureDetector.velocityTracker!!.addMovement(event)
        // On ACTION_POINTER_UP the lifting pointer is still in the event, so it is left out of the
        // average; e.g. pointers at x=100 and x=300 with the second lifting give focusX 100, not
        // 200.
        val pointerUp = action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_POINTER_UP
        val skipIndex = if (pointerUp) event.actionIndex else -1

        // Determine focal point
        var sumX = 0f
        var sumY = 0f
        val count = event.pointerCount
        for (i in 0 until count) {
            if (skipIndex != i) {
                sumX += event.getX(i)
                sumY += event.getY(i)
            }
        }
        // Divides by the number of pointers actually summed; a pointer-up always has at least two
        // pointers, so div is never zero.
        val div = if (pointerUp) count - 1 else count
        val focusX = sumX / div
        val focusY = sumY / div

        var handlerImp: Handler? = gestureDetector.handler
        var tapListenerImp: GestureDetector.OnGestureListener? = gestureDetector.gestureListener
        when (action and MotionEvent.ACTION_MASK) {
            // A second finger resets the focus baseline so later moves are measured from the new
            // centroid, and it ends any tap, double tap or long press in progress.
            MotionEvent.ACTION_POINTER_DOWN -> {
                gestureDetector.lastFocusX = focusX
                gestureDetector.downFocusX = focusX
                gestureDetector.lastFocusY = focusY
                gestureDetector.downFocusY = focusY
                /*
                 * Cancel long press and taps
                 */
                handlerImp!!.removeMessages(1)
                handlerImp.removeMessages(2)
                handlerImp.removeMessages(3)
                gestureDetector.isDoubleTapping = false
                gestureDetector.alwaysInTapRegion = false
                gestureDetector.alwaysInBiggerTapRegion = false
                gestureDetector.deferConfirmSingleTap = false
                if (gestureDetector.inLongPress) {
                    gestureDetector.inLongPress = false
                }
            }

            // Rebases the focus on the remaining pointers so the next scroll delta does not jump
            // by the centroid shift.
            MotionEvent.ACTION_POINTER_UP -> {
                gestureDetector.lastFocusX = focusX
                gestureDetector.downFocusX = focusX
                gestureDetector.lastFocusY = focusY
                gestureDetector.downFocusY = focusY

                /*
                 * Check the dot product of current velocities.
                 * If the pointer that left was opposing another velocity vector, clear.
                 */
                gestureDetector.velocityTracker!!.computeCurrentVelocity(1000, gestureDetector.maximumFlingVelocity)
                // Velocities are in pixels per second, capped at maximumFlingVelocity.
                val index = event.actionIndex
                val id1 = event.getPointerId(index)

                val velocityX = gestureDetector.velocityTracker!!.getXVelocity(id1)
                val velocityY = gestureDetector.velocityTracker!!.getYVelocity(id1)
                var sensitiveVelocity: Float
                for (i in 0 until count) {
                    if (i == index) {
                        continue
                    }

                    val id2 = event.getPointerId(i)
                    // Dot product of the lifting pointer's velocity with another pointer's; e.g.
                    // (500,0)·(-300,0) = -150000 < 0 means opposing motion, so the tracker is
                    // cleared.
                    sensitiveVelocity = gestureDetector.velocityTracker!!.getXVelocity(id2) * velocityX
                    sensitiveVelocity += gestureDetector.velocityTracker!!.getYVelocity(id2) * velocityY
                    if (sensitiveVelocity < 0) {
                        gestureDetector.velocityTracker!!.clear()
                        break
                    }
                }
            }

            MotionEvent.ACTION_DOWN -> {
                if (gestureDetector.doubleTapListener != null) {
                    // A pending tap message means the previous tap's timeout has not yet fired,
                    // which is one precondition for a double tap.
                    val hadTapMessage: Boolean = handlerImp!!.hasMessages(3)
                    if (hadTapMessage) {
                        handlerImp.removeMessages(3)
                    }

                    // Needs a previous down and up, a pending tap message, a first tap that never
                    // left the bigger tap region, and this down within DOUBLE_TAP_TIMEOUT of the
                    // last up.
                    if (gestureDetector.currentDownEvent != null && gestureDetector.previousUpEvent != null && hadTapMessage && gestureDetector.alwaysInBiggerTapRegion && event.eventTime - gestureDetector.previousUpEvent!!.eventTime <= ActiveItemClickListener.DOUBLE_TAP_TIMEOUT) {
                        // Whole-pixel distance between the first down and this one; e.g. (100,100)
                        // to (103,104) gives 9+16=25, a double tap only if doubleTapSlopSquare is
                        // above 25.
                        val deltaX: Int = gestureDetector.currentDownEvent!!.x.toInt() - event.x.toInt()
                        val deltaY: Int = gestureDetector.currentDownEvent!!.y.toInt() - event.y.toInt()
                        if (deltaX * deltaX + deltaY * deltaY < gestureDetector.doubleTapSlopSquare) {
                            gestureDetector.isDoubleTapping = true
                            // onDoubleTap gets the first down and onDoubleTapEvent gets this
                            // event; handled is true if either returns true.
                            handled = gestureDetector.doubleTapListener!!.onDoubleTap(gestureDetector.currentDownEvent!!)
                            handled = handled or gestureDetector.doubleTapListener!!.onDoubleTapEvent(event)
                        } else {
                            handlerImp.sendEmptyMessageDelayed(3, ActiveItemClickListener.DOUBLE_TAP_TIMEOUT.toLong())
                        }
                    } else {
                        handlerImp.sendEmptyMessageDelayed(3, ActiveItemClickListener.DOUBLE_TAP_TIMEOUT.toLong())
                    }
                }

                gestureDetector.lastFocusX = focusX
                gestureDetector.downFocusX = focusX
                gestureDetector.lastFocusY = focusY
                gestureDetector.downFocusY = focusY
                // The old pooled copy is recycled before it is replaced, because obtain allocates
                // a copy that outlives the caller's event.
                gestureDetector.currentDownEvent?.recycle()
                gestureDetector.currentDownEvent = MotionEvent.obtain(event)
                gestureDetector.alwaysInTapRegion = true
                gestureDetector.alwaysInBiggerTapRegion = true
                gestureDetector.stillDown = true
                gestureDetector.inLongPress = false
                gestureDetector.deferConfirmSingleTap = false
                // Long press is due at downTime + TAP_TIMEOUT + LONGPRESS_TIMEOUT, later than the
                // show-press message at downTime + TAP_TIMEOUT.
                if (gestureDetector.isLongpressEnabled) {
                    handlerImp?.removeMessages(2)
                    gestureDetector.currentDownEvent?.let {
                        handlerImp?.sendEmptyMessageAtTime(2, it.downTime + ActiveItemClickListener.TAP_TIMEOUT + ActiveItemClickListener.LONGPRESS_TIMEOUT)
                    }
                }

                gestureDetector.currentDownEvent?.let {
                    handlerImp!!.sendEmptyMessageAtTime(1, it.downTime + ActiveItemClickListener.TAP_TIMEOUT)
                }
                // onDown runs on every down, including the second tap of a double tap, and its
                // result is ORed in.
                handled = handled or tapListenerImp!!.onDown(event)
            }

            MotionEvent.ACTION_MOVE -> if (!gestureDetector.inLongPress) {
                // Last minus current, so moving right by 10 px passes -10 to onScroll.
                val deltaX = gestureDetector.lastFocusX - focusX
                val deltaY = gestureDetector.lastFocusY - focusY
                if (gestureDetector.isDoubleTapping) {
                    handled = gestureDetector.doubleTapListener!!.onDoubleTapEvent(event)
                } else if (gestureDetector.alwaysInTapRegion) {
                    // Slop is measured from the down focus, not the last one; e.g. a 3,4 px drift
                    // gives 25 and stays a tap while touchSlopSquare is at least 25.
                    val x = (focusX - gestureDetector.downFocusX).toInt()
                    val y = (focusY - gestureDetector.downFocusY).toInt()
                    val distance = x * x + y * y
                    if (distance > gestureDetector.touchSlopSquare) {
                        // Crossing the slop turns the gesture into a scroll: the first onScroll is
                        // sent, the baseline moves here, and pending tap, show-press and
                        // long-press messages are dropped.
                        handled = gestureDetector.currentDownEvent?.let { tapListenerImp!!.onScroll(it, event, deltaX, deltaY) } == true
                        gestureDetector.lastFocusX = focusX
                        gestureDetector.lastFocusY = focusY
                        gestureDetector.alwaysInTapRegion = false
                        handlerImp!!.removeMessages(3)
                        handlerImp.removeMessages(1)
                        handlerImp.removeMessages(2)
                    }
                    if (distance > gestureDetector.touchSlopSquare) gestureDetector.alwaysInBiggerTapRegion = false
                } else if (abs(deltaX) >= 1 || abs(deltaY) >= 1) {
                    handled = gestureDetector.currentDownEvent?.let { tapListenerImp?.onScroll(it, event, deltaX, deltaY) } == true
                    gestureDetector.lastFocusX = focusX
                    gestureDetector.lastFocusY = focusY
                }
            }

            MotionEvent.ACTION_UP -> {
                gestureDetector.stillDown = false
                // Copied because it becomes previousUpEvent, which the next ACTION_DOWN uses for
                // double-tap timing.
                val currentUpEvent = MotionEvent.obtain(event)
                if (gestureDetector.isDoubleTapping) {
                    handled = gestureDetector.doubleTapListener!!.onDoubleTapEvent(event)
                } else if (gestureDetector.inLongPress) {
                    handlerImp!!.removeMessages(3)
                    gestureDetector.inLongPress = false
                } else if (gestureDetector.alwaysInTapRegion) {
                    handled = tapListenerImp!!.onSingleTapUp(event)
                    if (gestureDetector.deferConfirmSingleTap && gestureDetector.doubleTapListener != null) {
                        gestureDetector.doubleTapListener?.onSingleTapConfirmed(event)
                    }
                } else {
                    // The up ends a scroll, and onFling gets the velocity of the pointer at index
                    // 0.
                    val velocityTracker = gestureDetector.velocityTracker
                    val pointerId = event.getPointerId(0)
                    velocityTracker!!.computeCurrentVelocity(1000, gestureDetector.maximumFlingVelocity)
                    val velocityY = velocityTracker.getYVelocity(pointerId)
                    val velocityX = velocityTracker.getXVelocity(pointerId)
                    val consume = gestureDetector.currentDownEvent?.let { tapListenerImp!!.onFling(it, event, velocityX, velocityY) } == true
                    consume.let { handled = consume }
                }

                val upEvent = gestureDetector.previousUpEvent
                if (upEvent != null) {
                    upEvent.recycle()
                }
                gestureDetector.previousUpEvent = currentUpEvent
                // Released so the next gesture starts with a fresh tracker from the lazy creation
                // at the top.
                if (gestureDetector.velocityTracker != null) {
                    gestureDetector.velocityTracker?.recycle()
                    gestureDetector.velocityTracker = null
                }

                gestureDetector.isDoubleTapping = false
                gestureDetector.deferConfirmSingleTap = false
                // The tap message (3) stays pending so that a following down can still pair into a
                // double tap.
                handlerImp?.removeMessages(1)
                handlerImp?.removeMessages(2)
            }

            // Drops every pending message and flag but keeps currentDownEvent and previousUpEvent.
            MotionEvent.ACTION_CANCEL -> {
                if (handlerImp != null) handlerImp.removeMessages(1)
                if (handlerImp != null) handlerImp.removeMessages(2)
                if (handlerImp != null) handlerImp.removeMessages(3)
                gestureDetector.velocityTracker!!.recycle()
                gestureDetector.velocityTracker = null
                gestureDetector.isDoubleTapping = false
                gestureDetector.stillDown = false
                gestureDetector.alwaysInTapRegion = false
                gestureDetector.alwaysInBiggerTapRegion = false
                gestureDetector.deferConfirmSingleTap = false
                if (gestureDetector.inLongPress) {
                    gestureDetector.inLongPress = false
                }
            }
        }

        return handled
    }
}
