/*
 * Runs one of two actions for a CommentFloatFragment, chosen by kind: 0 starts the fragment's
 * delayed task, and any other value hooks keyboard visibility tracking onto the fragment's root
 * view.
 */
package com.belvenix.app.ui.comment.dialog

import android.view.ViewTreeObserver
import android.widget.FrameLayout

import app.binding.CommentBinding

import com.android.billingclient.api.b0_2

import group.deny.app.util.KeyboardVisibilityListener

class CommentFloatRunner(
    val fragment: CommentFloatFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> fragment.runDelayedTask()
            else -> {
                // The binding is asserted non-null, so this branch throws if the fragment's
                // binding is null.
                val binding = fragment.binding!!
                val rootView: FrameLayout = (binding as CommentBinding).root
                val keyboardListener = CommentItemClickListener(fragment)
                val keyboardState = b0_2()
                val viewTreeObserver: ViewTreeObserver? = rootView.viewTreeObserver
                if (viewTreeObserver != null) {
                    viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(rootView, keyboardState))
                }
                // The CommentItemClickListener goes into the b0_2 object only after the layout
                // listener is registered.
                keyboardState.b = keyboardListener
                return
            }
        }
    }
}
