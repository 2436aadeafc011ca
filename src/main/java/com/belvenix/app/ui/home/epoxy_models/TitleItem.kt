/*
 * Section header for the home store list, showing a recommend's name, an optional icon, a
 * countdown and a "change" button. bindData reads the assigned recommend and picks one of two
 * countdown formats, or an arrow, depending on limitTime and discountTime. The title area forwards
 * the recommend's action to listener. The change button spins its icon and reports index and
 * recommend to changeListener through a throttled click stream. Those subscriptions are collected
 * in disposables.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.binding.StoreItemBinding
import com.elritix.domain.model.State
import dmw.mangacat.app.R
import io.reactivex.disposables.CompositeDisposable
import app.model.StoreRecommend
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

@SuppressLint("ViewConstructor")
class TitleItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflated and attached on first access, so every bind call after that reuses the same child
     * views.
     */
    private val binding by lazy {
        val root = LayoutInflater.from(context).inflate(
            R.layout.item_home_recommend_title_new,
            this,
            false
        )
        addView(root)
        StoreItemBinding.bind(root)
    }


    lateinit var recommend: StoreRecommend

    var index: Int = defaultValue

    var listener: ((action: String) -> Unit)? = null

    var changeListener: ((index: Int, recommend: StoreRecommend) -> Unit)? = null


    /**
     * Bounds are set by hand because setCompoundDrawables draws nothing for a drawable without
     * bounds. An id of 0, or a drawable that cannot be loaded, leaves no left icon.
     */
    fun setLeftIcon(@DrawableRes res: Int) {
        if (res != 0) {
            binding.storeItemTitleName.compoundDrawablePadding = com.android.billingclient.api.c0_2.d(4).toInt()
            binding.storeItemTitleName.setCompoundDrawables(context.getDrawable(res)?.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }, null, null, null)
        } else {
            binding.storeItemTitleName.setCompoundDrawables(null, null, null, null)
        }
    }

    fun applyPadding() {
        val top = 0
        setPadding(
            0,
            com.android.billingclient.api.c0_2.d(top).toInt(),
            0,
            0
        )

    }

    fun bindData() {
        // The subtitle text is set but always hidden here.
        binding.storeItemTitleDesc.isVisible = false
        binding.storeItemTitleName.text =  recommend.name
        binding.storeItemTitleDesc.text = recommend.subtitle
        // A positive limitTime takes the chronometer and hides the arrow. Otherwise the arrow
        // appears only when both actionName and action are non-empty.
        if (recommend.limitTime > 0) {
            binding.storeItemTitleNameArrow.isVisible = false
            binding.storeItemTitleDiscountChronometer.isVisible = true
            binding.storeItemTitleDiscountChronometer.setElapseTime(recommend.limitTime)
            // Each of the four values is zero-padded to two digits, so 1, 2, 3, 4 render as "01 D
            // 02 : 03 : 04".
            binding.storeItemTitleDiscountChronometer.timePattern = "%1\$02d D %2\$02d : %3\$02d : %4\$02d"
            binding.storeItemTitleDiscountChronometer.isStyled = true
            binding.storeItemTitleDiscountChronometer.start()
        } else {
            binding.storeItemTitleNameArrow.isVisible =
                recommend.actionName.isNotEmpty() && recommend.action.isNotEmpty()
            binding.storeItemTitleDiscountChronometer.isVisible = false
        }

        recommend.topTags.isEmpty()

        recommend.actionName.let {
            val actionName = recommend.actionName
            val action = recommend.action

            // Show the discount countdown only when the limit-time countdown is not already shown
            binding.storeItemTitleDiscountChronometer.run {
                // This branch runs only when limitTime was 0 or below. For example, limitTime 0
                // with discountTime 3600 shows the second pattern, while discountTime 0 hides the
                // chronometer.
                if (visibility != View.VISIBLE) {
                    val flag = recommend.discountTime > 0
                    binding.storeItemTitleDiscountChronometer.isVisible = flag
                    if (flag) {
                        binding.storeItemTitleDiscountChronometer.setElapseTime(recommend.discountTime)
                        binding.storeItemTitleDiscountChronometer.timePattern = "Limited-time: %1\$02d-Day %2\$02d:%3\$02d:%4\$02d"
                        binding.storeItemTitleDiscountChronometer.start()
                    }
                }
            }

        }
        binding.storeItemTitleLayout.setOnClickListener {
            listener?.invoke(recommend.action)
        }

        // The button shows only for the two listed showType values, and only while more items
        // exist than are shown. For example, showNum 6 with totalNum 12 shows it, but 12 of 12
        // hides it.
        binding.storeItemChange.isVisible =
            (recommend.showType == "tj" || recommend.showType == "discountRecommend")
                    && recommend.showNum < recommend.totalNum

        if (binding.storeItemChange.visibility == View.VISIBLE) {
            // While the recommend is still LOADING, any running spin is left alone. Once loading
            // ends, the spin is cleared.
            if (recommend.state != State.LOADING) {
                binding.storeItemChangeIcon.clearAnimation()
            }

            // One full turn about the icon's centre every 1000 ms, repeated without end at
            // constant speed.
            val animationSet = AnimationSet(true)
            val rotate: Animation =
                RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)

            rotate.repeatCount = Animation.INFINITE
            rotate.startOffset = 0
            rotate.duration = 1000

            animationSet.interpolator = LinearInterpolator()
            animationSet.addAnimation(rotate)

            // Only the first click in each 500 ms window passes, so rapid taps trigger one reload.
            val disposable = binding.storeItemChange.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                // The spin is started only when none is running, so repeated taps do not restart
                // it mid-turn.
                if (binding.storeItemChangeIcon.animation == null || binding.storeItemChangeIcon.animation.hasEnded()) {

                    binding.storeItemChangeIcon.startAnimation(animationSet)
                }
                // The listener fires on every throttled click, whether or not a new spin started.
                changeListener?.invoke(index, recommend)
            }
            disposables.add(
                disposable
            )

        }

    }

    private companion object {
        const val defaultValue = 0
    }

    /**
     * Initialised during construction, so it exists before any external call to bindData adds
     * subscriptions.
     */
    private val disposables = CompositeDisposable()


}
