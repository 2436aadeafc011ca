/*
 * Home error row that inflates an error layout on first use and reports taps on it as a retry
 * request. Callers set listener and recommend, may swap the image, then call setRetryClickListener
 * to wire up the container.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.binding.StateErrorBinding
import dmw.mangacat.app.R
import app.model.StoreRecommend

class ErrorItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    /**
     * Lazy: the first access to binding inflates the layout and adds it as a child of this view;
     * later accesses reuse the same binding.
     */
    private val binding by lazy {
        StateErrorBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_home_recommend_state_error, this, false).also { addView(it) }
        )
    }

    var listener: ((Int) -> Unit)? = null
    lateinit var recommend: StoreRecommend

    fun setErrorImage(@DrawableRes res: Int) {
        // Passing 0 keeps the image from the layout, so no resource is set.
        if (res != DEFAULT_VALUE) binding.errorImage.setImageResource(res)
    }

    fun setRetryClickListener() {
        binding.container.setOnClickListener(RetryClickListener())
    }

    private inner class RetryClickListener : OnClickListener {
        override fun onClick(v: View) {
            // The retry callback always gets 0; with a null listener the tap does nothing.
            listener?.invoke(DEFAULT_VALUE)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
