/*
 * Shows a horizontal row of tag chips, built from a StoreRecommend's topTags, with exactly one
 * chip selected. bindTags needs recommend set first. It inflates one chip per tag, selects the
 * first, reports that tag's appLink to listener and then posts a scroll back to the start. Tapping
 * an unselected chip selects only that chip, reports its appLink and scrolls the row toward it.
 * Tapping the selected chip only records the click for analytics. The binding is inflated into
 * this view on first access.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.android.billingclient.api.c0_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.HomeCategoryBinding
import dmw.mangacat.app.R
import formatter.CategoryNameFormatter
import app.model.StoreRecommend
import app.model.TopTag

class TopTagsNewItem(context: Context) : FrameLayout(context) {
    /**
     * Receives the appLink of each tag that becomes selected, including the first tag during
     * bindTags.
     */
    var listener: ((String) -> Unit)? = null

    /**
     * Must be set before bindTags; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recommend: StoreRecommend
    private val binding by lazy {
        HomeCategoryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun onTagClick(view: View, tag: TopTag, clickView: View) {

        if (view.isSelected) {
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView)
            return
        }
        val index = binding.homeCategoryContainer.indexOfChild(view)
        for (i in 0 until binding.homeCategoryContainer.childCount) {
            val child = binding.homeCategoryContainer.getChildAt(i)
            if (index == i) {
                child.isSelected = true
                listener?.invoke(tag.appLink)
            } else {
                child.isSelected = false
            }
        }
        // Aims to center the chip in the scroll view. For example, if c0_2.d(20) came to 40, with
        // left 300, width 100 and a scroll view 400 wide, the target is 300 + 40 + 50 - 200 = 190.
        val scrollX = view.left + c0_2.d(20).toInt() + view.width / 2 - binding.categoryScrollView.width / 2
        if (binding.categoryScrollView.x != scrollX.toFloat()) {
            post { scrollHomeCategoryTo(scrollX) }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(clickView)
    }

    fun resetCategoryScroll(){
        scrollHomeCategoryTo(0)
    }

    /**
     * Old chips are removed first, so calling this again rebuilds the row rather than adding more
     * chips. With no tags the row stays empty and listener is not called.
     */
    fun bindTags() {
        binding.homeCategoryContainer.removeAllViews()
        for (tag in recommend.topTags) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_home_toptag_new,
                binding.homeCategoryContainer,
                false
            )
            view.findViewById<TextView>(R.id.tv_tag)!!.text = CategoryNameFormatter.format(tag.tagName)
            view.setOnClickListener {
                onTagClick(view, tag, it)
            }
            binding.homeCategoryContainer.addView(view)
        }
        binding.homeCategoryContainer.isSelected=false
        if (binding.homeCategoryContainer.childCount > 0) {
            binding.homeCategoryContainer.getChildAt(0).isSelected = true
            listener?.invoke(recommend.topTags[0].appLink)
        }
        // Posted so that the scroll runs after the new chips have been laid out, once the row can
        // report how far it can scroll.
        post { resetCategoryScroll() }
    }


    fun scrollHomeCategoryTo(x: Int) {
        // Only where the row can move: a smooth scroll with nowhere to go still runs its scroller, and while it runs
        // the scroll view takes a touch for a drag, so the tap on a chip never reached the chip.
        val dx = x - binding.categoryScrollView.scrollX
        if (dx != 0 && binding.categoryScrollView.canScrollHorizontally(dx)) binding.categoryScrollView.smoothScrollTo(x,0)
    }

    companion object {
        /** The step bindTags posts: the tag row scrolls back to its start. */
        @JvmStatic
        fun runPosted(item: TopTagsNewItem) = item.resetCategoryScroll()
    }
}
