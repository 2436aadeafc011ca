/*
 * Each invoke builds a fresh detector on the view's context; being a function type, the factory
 * can be handed to lazy.
 */
package com.belvenix.app.widgets.preference

import android.view.GestureDetector

/**
 * Factory for the lazy detector; its listener returns false for every gesture.
 */
internal class GestureDetectorFactory(private val view: PreferenceBubbleView) :
  () -> GestureDetector {
  override fun invoke(): GestureDetector {
    return GestureDetector(view.context, GestureDetector.SimpleOnGestureListener())
  }
}
