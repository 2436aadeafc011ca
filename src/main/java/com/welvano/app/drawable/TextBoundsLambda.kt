/*
 * Function object that returns a new empty Rect on every call.
 */
package com.welvano.app.drawable

import android.graphics.Rect

internal object TextBoundsLambda : () -> Rect {
  override fun invoke(): Rect {
    return Rect()
  }
}
