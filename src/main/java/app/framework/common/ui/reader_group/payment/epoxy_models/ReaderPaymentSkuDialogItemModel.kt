/*
 * Describes one purchasable product row in the reader's payment dialog for Epoxy, and builds a
 * ReaderPaymentSkuDialogItem view in code rather than from a layout. Chained setters store values
 * and mark the required attributes in a bit set. addTo rejects the model unless product and
 * themeId were set, which is what lets bind use !! on them. bind pushes selection, product,
 * position, theme and listener onto the view, either all at once or only the fields that differ
 * from the previously bound model. equals and hashCode cover the same fields, counting the
 * listener only by whether it is set, and unbind clears the view's callbacks.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.m0_2
import com.belvenix.app.ui.payment.PayProduct
import java.util.BitSet

class ReaderPaymentSkuDialogItemModel : EpoxyModel<ReaderPaymentSkuDialogItem>(),
    m0_2<ReaderPaymentSkuDialogItem> {

    // Attributes that were assigned; bit 0 is themeId, bit 3 is product.
    @JvmField
    val assignedAttributes = BitSet(6)

    /**
     * The callback handed to the view; equality and partial rebinding look only at whether it is
     * null, not at which lambda it is.
     */
    @JvmField
    var listener: ((Int) -> Unit)? = null

    @JvmField
    var themeId: String? = null

    @JvmField
    var realIndex: Int = 0

    @JvmField
    var selectPos: Int = 0

    @JvmField
    var product: PayProduct? = null

    /**
     * Runs validateStateHasNotChangedSinceAdded first so that a change made during binding is
     * reported, then lets the view act on the properties just set.
     */
    override fun a(position: Int, holder: ReaderPaymentSkuDialogItem) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        holder.afterPropsSet()
    }

    /**
     * Validation runs after the model is added. Product is checked before themeId, so with neither
     * set the error names product.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(3)) {
            throw IllegalStateException("A value is required for product")
        }
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for themeId")
        }
    }

    override fun b(position: Int, holder: ReaderPaymentSkuDialogItem) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * Full bind. The limit-finish listener is always cleared here because this model has no field
     * for it.
     */
    override fun bind(holder: ReaderPaymentSkuDialogItem) {
        holder.selectedIndex = selectPos
        holder.product = product!!
        holder.position = realIndex
        holder.setLimitFinishListener(null)
        holder.theme = themeId!!
        holder.setListener(listener)
    }

    /**
     * The view is created directly from the parent's context with wrap-content margin params,
     * which is why getDefaultLayout and layout throw.
     */
    override fun buildView(parent: ViewGroup): View {
        val view: View = ReaderPaymentSkuDialogItem(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    fun setModelId(id: String) {
        super.id(id)
    }

    // The attribute setters the reader's payment controller chains (themeId is attribute 0, product 3).
    fun themeId(themeId: String) = apply { assignedAttributes.set(0); onMutation(); this.themeId = themeId }
    fun idString(id: String) = apply { setModelId(id) }
    /**
     * Every setter calls onMutation before writing, so Epoxy can check that the model is not
     * changed after being added; only themeId and product mark assigned bits.
     */
    fun realIndex(realIndex: Int) = apply { onMutation(); this.realIndex = realIndex }
    fun selectPos(selectPos: Int) = apply { onMutation(); this.selectPos = selectPos }
    fun product(product: PayProduct) = apply { assignedAttributes.set(3); onMutation(); this.product = product }
    fun listener(listener: (Int) -> Unit) = apply { onMutation(); this.listener = listener }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ReaderPaymentSkuDialogItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // Compares the same fields that hashCode mixes in, so equal models hash alike.
        if (themeId != other.themeId) {
            return false
        }
        if (realIndex != other.realIndex) {
            return false
        }
        if (selectPos != other.selectPos) {
            return false
        }
        if (product != other.product) {
            return false
        }
        // Two models holding different non-null listeners still compare equal; only the listener's
        // presence matters.
        return (listener == null) == (other.listener == null)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Folds each field into the running value with the multiplier 31; the listener contributes 1
     * when set and 0 otherwise, matching equals.
     */
    override fun hashCode(): Int {
        val base = super.hashCode() * 28629151
        val partial = (((base + (themeId?.hashCode() ?: 0)) * 31 + realIndex) * 31 + selectPos) * 31
        return ((partial + (product?.hashCode() ?: 0)) * 31 + (if (listener != null) 1 else 0)) * 31
    }

    override fun hide(): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<ReaderPaymentSkuDialogItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: ReaderPaymentSkuDialogItem
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: ReaderPaymentSkuDialogItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Returns the model to its unset state: fields go back to their defaults, the assigned bits
     * are cleared, and then the base state is reset.
     */
    override fun reset(): EpoxyModel<ReaderPaymentSkuDialogItem> {
        assignedAttributes.clear()
        themeId = null
        realIndex = 0
        selectPos = 0
        product = null
        listener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.show()
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: SpanSizeOverrideCallback?): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun toString(): String {
        return "ReaderPaymentSkuDialogItemModel_{themeId_String=" + themeId + ", realIndex_Int=" + realIndex +
            ", selectPos_Int=" + selectPos + ", product_SkuWrapper=" + product + "}" + super.toString()
    }

    /**
     * Clearing both callbacks stops a recycled view from calling back into this model's listener.
     */
    override fun unbind(holder: ReaderPaymentSkuDialogItem) {
        super.unbind(holder)
        holder.setListener(null)
        holder.setLimitFinishListener(null)
    }

    override fun id(vararg ids: Number?): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(key, id)
        return this
    }

    /**
     * When the previous model is of another type, this does the same work as the full bind;
     * otherwise it writes only the fields that changed. Example: if only selectPos moved from 0 to
     * 2, the holder gets selectedIndex = 2 and nothing else is touched. The listener is pushed
     * only when it goes from set to unset or back.
     */
    override fun bind(holder: ReaderPaymentSkuDialogItem, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is ReaderPaymentSkuDialogItemModel) {
            holder.selectedIndex = selectPos
            holder.product = product!!
            holder.position = realIndex
            holder.setLimitFinishListener(null)
            holder.theme = themeId!!
            holder.setListener(listener)
        } else {
            if (selectPos != previouslyBoundModel.selectPos) {
                holder.selectedIndex = selectPos
            }
            if (product != previouslyBoundModel.product) {
                holder.product = product!!
            }
            if (realIndex != previouslyBoundModel.realIndex) {
                holder.position = realIndex
            }
            if (themeId != previouslyBoundModel.themeId) {
                holder.theme = themeId!!
            }
            if ((listener == null) != (previouslyBoundModel.listener == null)) {
                holder.setListener(listener)
            }
        }
    }

    /**
     * Returning the full span count makes each row fill the width; in a 3-span grid it takes all 3
     * spans.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }
}
