/*
 * An Epoxy model for a section title view built in code. The controller sets the four fields, and
 * bind copies them onto the TitleItem and applies its padding. The post-bind hook a then validates
 * the model and calls bindData to render. Unbind clears both listeners so that a recycled view
 * holds no old callbacks. equals and hashCode let Epoxy's diffing decide when a rebind is needed.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.m0_2

/**
 * Epoxy model for a section's TitleItem (its name, and the "more" link where the section has one),
 * written from the store controller's use as RankTitleItemModel is for RankTitleItem.
 */
class TitleItemModel : EpoxyModel<TitleItem>(), m0_2<TitleItem> {
    @JvmField
    var recommend: StoreRecommend? = null

    @JvmField
    var index = 0

    @JvmField
    var listener: ((String) -> Unit)? = null

    @JvmField
    var changeListener: ((Int, StoreRecommend) -> Unit)? = null

    override fun buildView(parent: ViewGroup): View {
        val view = TitleItem(parent.context)
        view.layoutParams = MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT)
        return view
    }

    override fun bind(item: TitleItem) {
        // recommend must be set before the model is bound, because a null value throws here.
        item.recommend = recommend!!
        item.index = index
        item.listener = listener
        item.changeListener = changeListener
        item.applyPadding()
    }

    override fun unbind(item: TitleItem) {
        super.unbind(item)
        item.listener = null
        item.changeListener = null
    }

    /**
     * b runs before bind and a runs after it. Both check that the model's state has not changed
     * since it was added.
     */
    override fun b(i: Int, item: TitleItem) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    override fun a(i: Int, item: TitleItem) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
        // Rendering happens only after validation, once every field is already on the view.
        item.bindData()
    }

    override fun getDefaultLayout(): Int {
        // The view comes from buildView, so there is no layout resource to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Every title model reports view type 0.
     */
    override fun getViewType(): Int = 0

    /**
     * The title fills a whole grid row. For example, with 3 spans it takes all 3.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    // The listeners count only by null-ness, as in the other generated models.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleItemModel || !super.equals(other)) return false
        return recommend == other.recommend && index == other.index &&
            (listener == null) == (other.listener == null) && (changeListener == null) == (other.changeListener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (recommend?.hashCode() ?: 0)
        result = 31 * result + index
        // A listener adds only 1 or 0, which matches equals comparing listeners by null-ness
        // alone.
        result = 31 * result + if (listener != null) 1 else 0
        return 31 * result + if (changeListener != null) 1 else 0
    }
}
