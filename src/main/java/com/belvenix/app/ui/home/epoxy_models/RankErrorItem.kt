/*
 * Error-state row for a rank section that shows an optional image and a retry button. Tapping
 * retry reports the stored index and rankTitle to listener. rankTitle must be set before the
 * button is tapped, and bindClick must run for the tap to do anything.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.binding.StateErrorBinding
import dmw.mangacat.app.R
import app.model.RankTitle

@SuppressLint("ViewConstructor")
class RankErrorItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * The layout is inflated and added as a child only once, on first access.
     */
    private val binding by lazy {
        val root = LayoutInflater.from(context).inflate(
            R.layout.item_home_recommend_state_error,
            this,
            false
        )
        addView(root)
        StateErrorBinding.bind(root)
    }

    lateinit var rankTitle: RankTitle
    var index: Int = defaultValue
    var listener: ((index: Int, rankTitle: RankTitle) -> Unit)? = null

    fun setImageRes(@DrawableRes resId: Int) {
        // A resource id of 0 is ignored, so the image already shown stays in place.
        if (resId == 0) return
        binding.errorImage.setImageResource(resId)
    }

    fun setSelect(position: Int) {

    }

    fun bindClick() {
        // index and rankTitle are read when the tap happens, not when the click handler is
        // attached, so later assignments are picked up.
        binding.errorRetry.setOnClickListener {
            listener?.invoke(index, rankTitle)
        }
    }

    private companion object {
        const val defaultValue = 0
    }

}
