/*
 * Dialog that shows a given view group as its content at 70% of the screen width, and catches
 * exceptions from show and dismiss so they do not propagate to the caller.
 */
package com.belvenix.app.view.actiondialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import dmw.mangacat.app.R

class ContainerDialog(
  private val activity: FragmentActivity,
  private val rootView: ViewGroup
) : Dialog(activity, R.style.DefaultDialog) {

  var contentView: ViewGroup = rootView
  private var cancelable = true

  override fun dismiss() {
    try {
      super.dismiss()
    } catch (exception: Exception) {

    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(contentView)
    contentView.viewTreeObserver.addOnGlobalLayoutListener { unusedCounter++ }

    val screenWidth = context.resources.displayMetrics.widthPixels

    window?.let {
      val attributes = it.attributes
      if (screenWidth > 0) {
        // For example, a 1080-pixel-wide screen gives a 756-pixel-wide dialog; the height is left
        // as the window sets it.
        attributes.width = (screenWidth * 0.7).toInt()

      }
      it.attributes = attributes
    }

    // onCreate runs on the first show, and cancelable is never reassigned, so this true value
    // replaces any earlier setCanceledOnTouchOutside(false) from the caller.
    setCanceledOnTouchOutside(cancelable)
  }

  var unusedCounter: Int = 0

  override fun show() {
    // While the activity is finishing, show is skipped entirely.
    if (!activity.isFinishing) {
      try {
        super.show()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
