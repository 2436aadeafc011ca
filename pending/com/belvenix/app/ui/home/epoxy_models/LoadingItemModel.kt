/*
 * Describes a full-width loading row for an Epoxy list. buildView creates a LoadingItem and
 * inflates the loading layout into it, and bind paints its background white or transparent from
 * bit 0 of assignedAttributes. The model carries no other data, so equality and hashing rest on
 * the base model. The layout-resource methods throw because the view is built in code. The fluent
 * overrides call the base version and return this, and addTo records the state that the checks in
 * a and b later compare against.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.ItemHomeRecommendStateLoadingBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.SpanSizeOverrideCallback
import dmw.mangacat.app.R
import java.util.BitSet

class LoadingItemModel : EpoxyModel<LoadingItem>(), GeneratedModel<LoadingItem> {

    // Bit 0 marks the color as assigned, which gives a transparent background
    @JvmField
    val assignedAttributes = BitSet(1)

    /**
     * Runs the changed-state check for the bind call itself and throws if the model differs from
     * what addTo recorded, with i reported as the position.
     */
    override fun a(i: Int, item: LoadingItem) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
    }

    /**
     * After attaching to the controller, records the model's current state so the checks in a and
     * b can detect later changes.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Catches changes made between addTo and the bind, with i reported as the position.
     */
    override fun b(i: Int, item: LoadingItem) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            i
        )
    }

    /**
     * No method in this class sets bit 0, and reset clears it; with the bit clear the row is drawn
     * white.
     */
    override fun bind(view: LoadingItem) {
        if (assignedAttributes.get(0)) {
            view.setBackgroundColor(Color.TRANSPARENT)
        } else {
            view.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * A previous model of another type gets a full bind. For the same type, the background becomes
     * white when the earlier model had bit 0 set and this one does not; in the other cases the
     * view keeps its current background.
     */
    override fun bind(view: LoadingItem, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is LoadingItemModel) {
            bind(view)
        } else if (!assignedAttributes.get(0) && previouslyBoundModel.assignedAttributes.get(0)) {
            view.setBackgroundColor(Color.WHITE)
        }
    }

    override fun buildView(parent: ViewGroup): View {
        val context: Context = parent.context
        // The LoadingItem is the root. Passing it as parent lets inflate build layout params for
        // the child, while false leaves the attaching to addView.
        val item = LoadingItem(context, null, 0)
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_recommend_state_loading, item, false)
        item.addView(view)
        ItemHomeRecommendStateLoadingBinding.bind(view)
        // Width fills the list and height follows the loading content.
        item.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return item
    }

    /**
     * Unlike the id overrides, this returns LoadingItemModel, so chained calls keep the concrete
     * type.
     */
    fun withId(id: String): LoadingItemModel {
        super.id(id)
        return this
    }

    fun withSpanSizeOverride(callback: SpanSizeOverrideCallback?): LoadingItemModel {
        super.spanSizeOverride(callback)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is LoadingItemModel) {
            return false
        }
        // No fields of its own are compared, so two loading models are equal when their base model
        // state matches.
        return super.equals(other)
    }

    /**
     * Throws because the view comes from buildView rather than a layout resource; layout(Int)
     * throws for the same reason.
     */
    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun hashCode(): Int {
        return super.hashCode() * 28629151
    }

    override fun hide(): EpoxyModel<LoadingItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<LoadingItem> {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): EpoxyModel<LoadingItem> {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<LoadingItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<LoadingItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<LoadingItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<LoadingItem> {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<LoadingItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        totalViewHeight: Int,
        totalViewWidth: Int,
        view: LoadingItem
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: LoadingItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Clears bit 0 before the base reset, so a reused model goes back to the white background.
     */
    override fun reset(): EpoxyModel<LoadingItem> {
        assignedAttributes.clear()
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<LoadingItem> {
        super.show()
        return this
    }

    override fun show(show: Boolean): EpoxyModel<LoadingItem> {
        super.show(show)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: SpanSizeOverrideCallback?): EpoxyModel<LoadingItem> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun toString(): String {
        return "LoadingItemModel_{color_Int=0}" + super.toString()
    }

    override fun unbind(view: LoadingItem) {
        super.unbind(view)
    }

    /**
     * Always spans the whole row: with a 3-span grid it returns 3 for any position.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * A fixed 0, since this model has no layout resource to derive a view type from.
     */
    public override fun getViewType(): Int {
        return 0
    }
}
