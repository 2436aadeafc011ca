/*
 * Base for custom views that build their gesture detector lazily from a factory given this view.
 */
package com.belvenix.app.widgets.preference

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

@SuppressLint("ClickableViewAccessibility")
abstract class PreferenceBubbleView(context: Context) : View(context) {

  protected val mDetector by lazy(GestureDetectorFactory(this))

}
