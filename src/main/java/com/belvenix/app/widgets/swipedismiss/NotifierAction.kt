/*
 * Carries out one step of a NotifierView's slide-in or slide-out, picked by actionId, and is used
 * both as a posted runnable and as an animator start or end action. Steps chain: 2 animates in,
 * running 3 at its start and 4 at its end; 4 and NotifierView.hide() start slide-outs whose end
 * steps hide the view and post 5.
 */
package com.belvenix.app.widgets.swipedismiss

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator

class NotifierAction(private val notifier: NotifierView, private val actionId: Int) :
  Runnable {

  override fun run() {
    // 0/6: finish hiding, 1/7: drop the button listener, 2: slide in, 3: prepare slide-in,
    // 4: schedule auto hide, 5: detach from parent
    when (actionId) {
      0 -> {
        notifier.animate().cancel()
        notifier.visibility = View.GONE
        // Detaching is posted rather than done inline, so the view leaves its parent on a later
        // message instead of inside the animator's end callback.
        notifier.post(NotifierAction(notifier, 5))
      }
      1 -> {
        notifier.binding.notifierViewButton.setOnClickListener(null)
      }
      2 -> {
        notifier.animate()
          .withStartAction(NotifierAction(notifier, 3))
          .withEndAction(NotifierAction(notifier, 4))
          .translationY(notifier.instanceId.toFloat())
          .setInterpolator(OvershootInterpolator())
          .start()
      }
      3 -> {
        notifier.translationY = -notifier.measuredHeight.toFloat()
        notifier.performHapticFeedback(
          HapticFeedbackConstants.VIRTUAL_KEY,
          HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
      }
      4 -> {
        // A delay of zero or less schedules nothing, so the banner stays until it is tapped.
        if (notifier.autoHideDelay > 0) {
          notifier.animate()
            .withEndAction(NotifierAction(notifier, 6))
            .withStartAction(NotifierAction(notifier, 7))
            .translationY(-notifier.height.toFloat())
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setStartDelay(notifier.autoHideDelay)
            .start()
        }
      }
      5 -> {
        // Skips removal when the view has already left its parent.
        if (notifier.parent != null) {
          (notifier.parent as ViewGroup).removeView(notifier)
        }
      }
      6 -> {
        notifier.animate().cancel()
        notifier.visibility = View.GONE
        notifier.post(NotifierAction(notifier, 5))
      }
      else -> {
        notifier.binding.notifierViewButton.setOnClickListener(null)
      }
    }
  }
}
