/*
 * A banner that slides down from above its slot when attached, then slides back up and removes
 * itself when tapped or after an auto-hide delay. It inflates its content into a binding and sits
 * at maximum Z with elevation. Each animation step is handed to NotifierAction, which reads
 * binding, instanceId and autoHideDelay from here.
 */
package com.belvenix.app.widgets.swipedismiss

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.x0_2
import app.binding.NotifierViewBinding
import com.android.billingclient.api.c0_2
import app.core.ui.view.helper.util.UiUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R

class NotifierView : FrameLayout, View.OnClickListener {

  constructor(context: Context) : super(context, null, 0)

  override fun onClick(v: View) {
    animate().cancel()
    // Cancels any running slide-in or pending auto-hide first; a cancelled animator skips its end
    // action, so only the hide's own steps run.
    hide()
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  val binding: NotifierViewBinding
  /**
   * Milliseconds before auto-hide; the default of zero disables it, because step 4 only schedules
   * a hide above zero.
   */
  var autoHideDelay = RESET_VALUE.toLong()
  /**
   * Holds the status bar height, which becomes the resting translationY after the slide-in.
   */
  val instanceId: Int

  init {
    id = R.id.notifier_container
    layoutParams =
      LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        .also {
          val margin = c0_2.a(DefaultMargin)
          it.setMargins(margin, margin, margin, margin)
        }

    val inflater = LayoutInflater.from(context)
    binding = NotifierViewBinding.bind(inflater.inflate(R.layout.notifier_view_layout, null, false))
    addView(binding.rootView)

    // Keep the notifier above its siblings and give it a shadow
    x0_2.a.let {
      ViewCompat.setZ(this, Int.MAX_VALUE.toFloat())
      ViewCompat.setElevation(this, c0_2.d(DefaultElevation.toFloat()))
    }

    val padding = c0_2.a(DefaultPadding)
    clipToPadding = false
    clipChildren = false
    setPadding(padding, padding, padding, padding)
    setOnClickListener(this)
    instanceId = UiUtils.getStatusBarHeight()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Posted so the slide-in starts on a later message rather than inside the attach callback.
    post(NotifierAction(this, 2))
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Stops a pending slide so its end actions never run against a detached view.
    animate().cancel()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // Parks the banner one measured height above its slot, so it starts out of view until step 2
    // animates it down.
    translationY = -measuredHeight.toFloat()
  }

  fun hide() {
    animate()
      .withEndAction(NotifierAction(this, 0))
      .withStartAction(NotifierAction(this, 1))
      .translationY(-height.toFloat())
      .setStartDelay(RESET_VALUE.toLong())
      .setInterpolator(AccelerateDecelerateInterpolator())
      .start()
  }

  fun setAutoHide(delay: Long) {
    autoHideDelay = delay
  }

  fun setIcon(icon: Int) {
    binding.notifierViewIcon.setImageResource(icon)
  }

  fun setMargin(margin: Int) {
    layoutParams =
      LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        .also {
          it.setMargins(margin, margin, margin, margin)
        }
  }

  fun setMessage(message: CharSequence) {
    binding.notifierViewMessage.setText(message)
  }

  fun setOnButtonClickListener(listener: OnClickListener) {
    binding.notifierViewButton.setOnClickListener(listener)
  }

  private companion object {
    private const val RESET_VALUE = 0

    private const val DefaultElevation = 6
    private const val DefaultMargin = 8
    private const val DefaultPadding = 4
  }
}
