/*
 * Builds and binds RankTitleItem views for an Epoxy list from a top margin, a top padding, a
 * StoreRecommend, a RankTitle and a click listener. buildView creates the view with margin layout
 * params. bind then takes one of two paths: it applies every attribute through bindItem, or, when
 * the view last held another RankTitleItemModel, it pushes only the attributes that differ.
 * assignedBits records which attributes were given explicitly, and that decides between the stored
 * value and a fallback. addTo rejects a model whose recommend or rankTitle bit is clear, and hook
 * a calls bindData on the view once validation passes.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import com.android.billingclient.api.c0_2
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import app.model.RankTitle
import app.model.StoreRecommend
import java.util.BitSet

class RankTitleItemModel : EpoxyModel<RankTitleItem>(), GeneratedModel<RankTitleItem> {
    /**
     * This value is written into the view's MarginLayoutParams.topMargin, but only while bit 0 of
     * assignedBits is set; otherwise the c0_2.d(0) value is used.
     */
    @JvmField
    var margin = 0

    /**
     * This is applied as top padding, with left, right and bottom set to 0, but only while bit 1
     * is set; otherwise the view's applyPadding runs.
     */
    @JvmField
    var paddingTop = 0

    /**
     * addTo requires bit 2 for this field. On rebind it is compared with equals, so an equal
     * object is not reassigned.
     */
    @JvmField
    var recommend: StoreRecommend? = null

    @JvmField
    var rankTitle: RankTitle? = null

    // Marks which attributes have been explicitly assigned
    @JvmField
    val assignedBits = BitSet(5)

    /**
     * bind, equals and hashCode compare this only by whether it is null. Replacing one non-null
     * listener with another therefore does not count as a change and is not pushed to a view that
     * is already bound.
     */
    @JvmField
    var listener: ((RankTitle) -> Unit)? = null

    /**
     * Margin params are needed because both bind paths cast layoutParams to MarginLayoutParams
     * before changing topMargin.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = RankTitleItem(parent.context)
        view.layoutParams = MarginLayoutParams(MarginLayoutParams.MATCH_PARENT,
            MarginLayoutParams.WRAP_CONTENT)
        return view
    }

    /**
     * This is the diff bind. Example: margin assigned 8 here and 4 before sets topMargin to 8. If
     * this model leaves margin unassigned but the previous model assigned it, topMargin falls back
     * to c0_2.d(0) converted to Int, so the old margin does not linger.
     */
    override fun bind(`object`: RankTitleItem, previouslyBoundModel: EpoxyModel<*>) {
        // A different model type gives nothing to compare, so every attribute is applied.
        if (previouslyBoundModel !is RankTitleItemModel) {
            bindItem(`object`)
            return
        }
        val that = previouslyBoundModel as RankTitleItemModel
        if (assignedBits[0]) {
            if (this.margin != that.margin) {
                val lp = `object`.layoutParams as MarginLayoutParams
                lp.topMargin = margin
                `object`.setLayoutParams(lp)
            }
        } else if (that.assignedBits[0]) {
            val defaultMargin = c0_2.d(0).toInt()
            val lp = `object`.layoutParams as MarginLayoutParams
            lp.topMargin = defaultMargin
            `object`.setLayoutParams(lp)
        }
        if ((this.listener == null) != (that.listener == null)) {
            `object`.setListener(this.listener)
        }
        if (this.recommend != that.recommend) {
            `object`.recommend = this.recommend
        }
        // When padding is unassigned here but was assigned before, applyPadding runs instead of
        // leaving the previous explicit top padding on the view.
        if (assignedBits[1]) {
            if (this.paddingTop != that.paddingTop) {
                `object`.setPadding(0, paddingTop, 0, 0)
            }
        } else if (that.assignedBits[1]) {
            `object`.applyPadding()
        }
        if (this.rankTitle != that.rankTitle) {
            `object`.rankTitle = this.rankTitle
        }
    }

    override fun bind(`object`: RankTitleItem) {
        bindItem(`object`)
    }

    /**
     * This is the full bind, used for a fresh view or a different previous model. It sets each
     * attribute unconditionally and uses the fallbacks for margin and padding when their bits are
     * clear.
     */
    fun bindItem(item: RankTitleItem) {
        if (assignedBits[0]) {
            val lp = item.layoutParams as MarginLayoutParams
            lp.topMargin = margin
            item.setLayoutParams(lp)
        } else {
            val defaultMargin = c0_2.d(0).toInt()
            val lp = item.layoutParams as MarginLayoutParams
            lp.topMargin = defaultMargin
            item.setLayoutParams(lp)
        }
        item.setListener(listener)
        item.recommend = recommend
        if (assignedBits[1]) {
            item.setPadding(0, paddingTop, 0, 0)
        } else {
            item.applyPadding()
        }
        item.rankTitle = rankTitle
    }

    /**
     * This sets a string id and returns this typed model, so it can be chained where the base id
     * overloads return EpoxyModel.
     */
    fun withId(s: String): RankTitleItemModel {
        super.id(s)
        return this
    }

    fun withSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): RankTitleItemModel {
        super.spanSizeOverride(callback)
        return this
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Returns the first argument, the total span count in Epoxy's signature, so the item fills a
     * whole grid row.
     */
    override fun getSpanSize(i: Int, i1: Int, i2: Int): Int {
        return i
    }

    /**
     * Views come only from buildView, so resource layouts are refused.
     */
    override fun layout(i: Int): EpoxyModel<RankTitleItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun show(b: Boolean): EpoxyModel<RankTitleItem> {
        super.show(b)
        return this
    }

    override fun show(): EpoxyModel<RankTitleItem> {
        super.show()
        return this
    }

    override fun hide(): EpoxyModel<RankTitleItem> {
        super.hide()
        return this
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<RankTitleItem> {
        super.spanSizeOverride(callback)
        return this
    }

    override fun onVisibilityStateChanged(i: Int, `object`: RankTitleItem) {
        super.onVisibilityStateChanged(i, `object`)
    }

    /**
     * The model is first added to the controller and validated. Then an IllegalStateException is
     * thrown if bit 2 (recommend) or bit 3 (rankTitle) was never marked.
     */
    override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
        if (!assignedBits[2]) {
            throw IllegalStateException("A value is required for recommend")
        }
        if (!assignedBits[3]) {
            throw IllegalStateException("A value is required for rankTitle")
        }
    }

    override fun onVisibilityChanged(
        f: Float,
        f1: Float,
        i: Int,
        i1: Int,
        `object`: RankTitleItem,
    ) {
        super.onVisibilityChanged(f, f1, i, i1, `object`)
    }

    override fun unbind(`object`: RankTitleItem) {
        super.unbind(`object`)
        // Drops the listener so a recycled view keeps no reference to this model's lambda.
        `object`.setListener(null)
    }

    // Runs before the view is bound
    override fun b(i: Int, `object`: RankTitleItem) {
        // This compares the model with the state recorded when it was added and throws if a field
        // changed in between.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            i)
    }

    // Runs once the view has been bound
    override fun a(i: Int, `object`: RankTitleItem) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
        // Runs after the validation, so bindData sees the attributes that bind has just set.
        `object`.bindData()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // super.equals covers the base Epoxy state such as the id. After that each attribute is
        // compared, with the listener compared by nullness only.
        if (other !is RankTitleItemModel || !super.equals(other)) return false
        val that = other as RankTitleItemModel
        if (margin != that.margin) return false
        if (paddingTop != that.paddingTop) return false
        if (recommend != that.recommend) return false
        if (rankTitle != that.rankTitle) return false
        return if ((listener == null) != (that.listener == null)) false else true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each attribute is mixed in the same order equals compares them. The listener adds only 1
        // or 0, so equal models hash alike whichever lambda they carry.
        result = 28629151 * result + margin
        result = 31 * result + paddingTop
        result = 31 * result + (recommend?.hashCode() ?: 0)
        result = 31 * result + (rankTitle?.hashCode() ?: 0)
        result = 31 * result + if (listener != null) 1 else 0
        return result
    }

    override fun toString(): String {
        return ("RankTitleItemModel_{"
                + "margin_Int=" + margin
                + ", paddingTop_Int=" + paddingTop
                + ", recommend_StoreRecommend=" + recommend
                + ", rankTitle_RankTitle=" + rankTitle
                + "}"
                + super.toString())
    }

    /**
     * Bits are cleared first so every attribute reads as unassigned. Then the fields return to 0
     * or null, and finally the base state is reset.
     */
    override fun reset(): EpoxyModel<RankTitleItem> {
        assignedBits.clear()
        margin = 0
        paddingTop = 0
        recommend = null
        rankTitle = null
        listener = null
        super.reset()
        return this
    }

    /**
     * These id overloads delegate to the base class and return this so calls can chain.
     */
    override fun id(l: Long): EpoxyModel<RankTitleItem> {
        super.id(l)
        return this
    }

    override fun id(vararg numbers: Number?): EpoxyModel<RankTitleItem> {
        super.id(*numbers)
        return this
    }

    override fun id(l: Long, l1: Long): EpoxyModel<RankTitleItem> {
        super.id(l, l1)
        return this
    }

    override fun id(charSequence: CharSequence?): EpoxyModel<RankTitleItem> {
        super.id(charSequence)
        return this
    }

    override fun id(charSequence: CharSequence?, vararg charSequences: CharSequence?): EpoxyModel<RankTitleItem> {
        super.id(charSequence, *charSequences)
        return this
    }

    override fun id(charSequence: CharSequence?, l: Long): EpoxyModel<RankTitleItem> {
        super.id(charSequence, l)
        return this
    }
}
