package com.belvenix.app.ui.reader

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.android.billingclient.api.c0_2
import app.binding.GuideTipsBinding
import dmw.mangacat.app.R

class GuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    val binding: GuideTipsBinding
    private var fadeInAnimator: ObjectAnimator? = null
    private var fadeOutAnimator: ObjectAnimator? = null
    private var pulseAnimator: ObjectAnimator? = null
    /**
     * Computed before init runs, because property initializers run in declaration order.
     */
    private val tipOffset = c0_2.d(40f)

    /** Where the finger starts its slide in (x and y offset). */
    val offset get() = tipOffset

    /** Animations the reader starts on this guide, kept here so that dismissing the guide can cancel them. */
    var animator: android.animation.Animator? = null
    var animTask: android.animation.Animator? = null
    var longAnimTask: android.animation.Animator? = null
    var textTipAnimTask: android.animation.Animator? = null

    /** The guide's moving parts: the finger, the tip text and the centre point. */
    class Tips(val gestureView: android.view.View?, val tipTextView: android.view.View?, val pointView: android.view.View?)

    val tips: Tips get() = Tips(binding.finger, binding.textTipsContainer, binding.centerCircle)

    fun setGuideTips(tips: String) {
        binding.textTips.text = tips
    }
    init {
        // Inflated unattached and then added explicitly, so GuideTipsBinding binds that exact
        // root.
        val rootView = LayoutInflater.from(context).inflate(R.layout.reader_guide_layout, this, false)
        addView(rootView)
        binding = GuideTipsBinding.bind(rootView)
    }

}
