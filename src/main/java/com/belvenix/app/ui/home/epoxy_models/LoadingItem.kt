/*
 * Empty FrameLayout for the loading row; @JvmOverloads gives it the one-, two- and three-argument
 * constructors, so it can be built from code or XML.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LoadingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

}
