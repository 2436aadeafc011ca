/*
 * A frame view that shows an act's banner image, forwards banner taps to listener and reports
 * visibility through visibleChangeListener. The binding is lazy, so the first method that reads it
 * inflates the layout and adds it as a child. act is lateinit and must be set before bindImage.
 * handleEvent maps integer codes to actions: codes 5 and 6 report true and false, while codes 1 to
 * 4 only read the binding, which forces inflation.
 */
package com.belvenix.app.ui.payment.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.elritix.domain.model.ActOperation
import app.binding.PaymentActBannerBinding
import dmw.mangacat.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Objects

@SuppressLint("ViewConstructor")
class PaymentBanner(context: Context) : FrameLayout(context) {

    var listener: (() -> Unit)? = null

    var visibleChangeListener: ((visible: Boolean) -> Unit)? = null

    lateinit var act: ActOperation

    /**
     * Inflated with attach false and then added by hand, so the view is added once and the binding
     * is built on that same root.
     */
    private val binding: PaymentActBannerBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_google_play_header_new, this, false)
            .run {
                this@PaymentBanner.addView(this)
                PaymentActBannerBinding.bind(this)
            }
    }

    fun logBinding() {
        Objects.toString(binding.rootView)
    }

    fun handleEvent(code: Int) {
        when (code) {
            DEFAULT_STATE -> {
                // DEFAULT_STATE reads this view's own rootView rather than the binding, so this
                // code does not inflate the layout.
                Objects.toString(rootView)
            }

            1 -> {
                Objects.toString(binding.rootView)
            }

            2 -> {
                Objects.toString(binding.rootView)
            }

            3 -> {
                Objects.toString(binding.rootView)
            }

            4 -> {
                Objects.toString(binding.rootView)
            }

            5 -> {
                Objects.toString(binding.rootView)
                visibleChangeListener?.invoke(true)
            }

            6 -> {
                Objects.toString(binding.rootView)
                visibleChangeListener?.invoke(false)
            }

            else -> {}
        }
    }

    fun bindImage() {
        // Reading act.image throws if act was never set; a failed load shows banner_placeholder
        // instead.
        Glide.with(binding.operationBanner)
            .load(act.image)
            .error(R.drawable.banner_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.operationBanner)
        // Each call sets a new click listener, replacing the one before; listener is read at tap
        // time.
        binding.operationBanner.setOnClickListener {
            listener?.invoke()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
