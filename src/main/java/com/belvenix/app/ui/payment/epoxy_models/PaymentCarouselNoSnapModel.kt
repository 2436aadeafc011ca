/*
 * Describes a full-width horizontal carousel of nested models for the payment screen and pushes
 * its settings onto a PaymentCarouselNoSnap view that it builds in code. Callers chain
 * paddingDp(), itemDecoration() and models(), and then add the model to a controller, where
 * addTo() throws unless models() was called. assignedAttributes records which props were set, and
 * that choice decides which padding and view-count setters bindProps() calls. The bind that takes
 * a previous model compares it with the earlier model and touches only what changed. a() rebuilds
 * the view's decorations, and unbind() clears the decoration, empties the view and detaches its
 * adapter.
 */
package com.belvenix.app.ui.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.reader_group.payment.PaymentItemDecoration
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.m0_2 as GeneratedModel
import java.util.BitSet

class PaymentCarouselNoSnapModel : EpoxyModel<PaymentCarouselNoSnap>(),
    GeneratedModel<PaymentCarouselNoSnap> {

    // Assigned props: 1 models, 2 padding, 4 numViewsToShowOnScreen,
    // 5 initialPrefetchItemCount, 6 paddingRes, 7 paddingDp.
    @JvmField
    val assignedAttributes = BitSet(8)

    /**
     * Equality and hashing check only whether this is null, so replacing one non-null decoration
     * with another does not make the model differ, and the diff bind does not reassign it.
     */
    @JvmField
    var itemDecoration: PaymentItemDecoration? = null

    /**
     * Holds its own copy made in models(); it stays null until models() is called, and reset()
     * sets it back to null.
     */
    @JvmField
    var models: ArrayList<EpoxyModel<*>>? = null

    /**
     * Holds -1 until paddingDp() is called and after reset(); bindProps passes it to setPaddingDp
     * even when bit 7 is unset.
     */
    @JvmField
    var paddingDp: Int = -1

    /**
     * Removes every decoration from the last index down to 0, so each removal leaves the indices
     * still to visit in place; with 3 decorations it removes 2, then 1, then 0, and then re-adds
     * only the view's own itemDecoration field if that is non-null.
     */
    override fun a(position: Int, view: PaymentCarouselNoSnap) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val itemDecorationCount = view.itemDecorationCount
        for (index in itemDecorationCount - 1 downTo 0) {
            view.removeItemDecorationAt(index)
        }
        val decoration = view.itemDecoration
        if (decoration != null) {
            view.addItemDecoration(decoration)
        }
    }

    /**
     * The super call registers the model first, and only then is the models requirement checked,
     * so a model missing models throws IllegalStateException after being added.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for setModels")
        }
    }

    /**
     * Only checks that no setter ran between addTo() and binding; it changes nothing on the view.
     */
    override fun b(position: Int, view: PaymentCarouselNoSnap) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position,
        )
    }

    override fun bind(view: PaymentCarouselNoSnap) {
        bindProps(view)
    }

    /**
     * No layout resource is used, so this is the only way the view is created; clipToPadding false
     * lets items draw inside the padding, and the view fills the parent's width while its height
     * wraps its content.
     */
    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val view = PaymentCarouselNoSnap(context)
        view.clipToPadding = false
        view.isNestedScrollingEnabled = false
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return view
    }

    /**
     * Padding is chosen in the order bit 2, bit 6, then paddingDp; with no padding bit set, -1 is
     * passed. For the view count, bit 5 alone leads to setInitialPrefetchItemCount(0), and every
     * other case calls setNumViewsToShowOnScreen(0.0f).
     */
    fun bindProps(view: PaymentCarouselNoSnap) {
        if (assignedAttributes.get(2)) {
            view.setPadding(null)
        } else if (assignedAttributes.get(6)) {
            view.setPaddingRes(0)
        } else if (assignedAttributes.get(7)) {
            view.setPaddingDp(paddingDp)
        } else {
            view.setPaddingDp(paddingDp)
        }
        view.setHasFixedSize(false)
        if (assignedAttributes.get(4)) {
            view.setNumViewsToShowOnScreen(0.0f)
        } else if (assignedAttributes.get(5)) {
            view.setInitialPrefetchItemCount(0)
        } else {
            view.setNumViewsToShowOnScreen(0.0f)
        }
        // The non-null assertion throws NullPointerException if models was never set, but addTo()
        // rejects such a model before it can be bound.
        view.setModels(models!!)
        // This only stores the decoration on the view; a() reads the field back when it re-adds
        // decorations.
        view.itemDecoration = itemDecoration
    }

    // The attribute setters the reader's payment controller chains (models is attribute 1, paddingDp 7).
    fun defaultId() = idCarouselNoSnap()
    /**
     * Each setter calls onMutation() before it assigns the value. Only paddingDp and models set
     * bits, so itemDecoration() never changes which padding branch bindProps takes.
     */
    fun paddingDp(paddingDp: Int) = apply { assignedAttributes.set(7); onMutation(); this.paddingDp = paddingDp }
    fun itemDecoration(itemDecoration: PaymentItemDecoration?) = apply { onMutation(); this.itemDecoration = itemDecoration }
    /**
     * Copying into a new ArrayList means that later changes to the caller's list do not alter this
     * model or its equality.
     */
    fun models(models: List<EpoxyModel<*>>) = apply { assignedAttributes.set(1); onMutation(); this.models = ArrayList(models) }

    /**
     * Every instance gets the same string id; defaultId() simply delegates here.
     */
    fun idCarouselNoSnap(): PaymentCarouselNoSnapModel {
        super.id("carouselNoSnap")
        return this
    }

    /**
     * Two models are equal when the base fields match, both decorations are null or both are
     * non-null, the models lists are element-wise equal and paddingDp matches.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is PaymentCarouselNoSnapModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if ((itemDecoration == null) != (other.itemDecoration == null)) {
            return false
        }
        if (models != other.models) {
            return false
        }
        if (0.0f.compareTo(0.0f) != 0) {
            return false
        }
        return paddingDp == other.paddingDp
    }

    /**
     * The view comes only from buildView, so asking for a layout resource throws, and so does
     * layout() below.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Mixes the same fields that equals checks, so equal models hash the same; with a base hash of
     * 0, no decoration, null models and paddingDp -1, the result is ((0 + 0) * 31 + 0) * 887503681
     * + -1 = -1.
     */
    override fun hashCode(): Int {
        val result = (super.hashCode() * 28629151 + (if (itemDecoration != null) 1 else 0)) * 31
        return (result + (models?.hashCode() ?: 0)) * 887503681 + paddingDp
    }

    override fun hide(): EpoxyModel<PaymentCarouselNoSnap> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<PaymentCarouselNoSnap> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<PaymentCarouselNoSnap> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: PaymentCarouselNoSnap,
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: PaymentCarouselNoSnap) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Clearing the bits as well as the fields means a reused model must get models() again before
     * addTo() accepts it.
     */
    override fun reset(): EpoxyModel<PaymentCarouselNoSnap> {
        assignedAttributes.clear()
        itemDecoration = null
        models = null
        paddingDp = -1
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<PaymentCarouselNoSnap> {
        super.show()
        return this
    }

    override fun spanSizeOverride(
        spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?,
    ): EpoxyModel<PaymentCarouselNoSnap> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun toString(): String {
        return "PaymentCarouselNoSnapModel_{itemDecoration_ItemDecoration=" + itemDecoration + ", models_List=" + models +
            ", padding_Padding=null, hasFixedSize_Boolean=false, numViewsToShowOnScreen_Float=0.0, initialPrefetchItemCount_Int=0, paddingRes_Int=0, paddingDp_Int=" +
            paddingDp + "}" + super.toString()
    }

    /**
     * The second argument to swapAdapter removes and recycles the carousel's current child views
     * along with dropping the adapter.
     */
    override fun unbind(view: PaymentCarouselNoSnap) {
        super.unbind(view)
        view.itemDecoration = null
        // The recycler view's clear() cancels any pending build and drops its controller.
        view.clear()
        view.swapAdapter(null, true)
    }

    /**
     * If the previous model is of another type, this falls back to a full bindProps. Otherwise
     * each prop is pushed only when it differs; for example, paddingDp 8 against a previous 8
     * makes no call, while 8 against 12 calls setPaddingDp(8).
     */
    override fun bind(
        view: PaymentCarouselNoSnap,
        previouslyBoundModel: EpoxyModel<*>,
    ) {
        if (previouslyBoundModel !is PaymentCarouselNoSnapModel) {
            bindProps(view)
            return
        }
        // 确保我们只有在真正需要时才重置填充，即之前的属性不同或者之前没有设置填充。
        if (assignedAttributes.get(2)) {
            if (!previouslyBoundModel.assignedAttributes.get(2)) {
                view.setPadding(null)
            }
        } else if (assignedAttributes.get(6)) {
            // The padding resource is always 0, so it never differs.
        } else if (assignedAttributes.get(7)) {
            if (paddingDp != previouslyBoundModel.paddingDp) {
                view.setPaddingDp(paddingDp)
            }
        } else if (!previouslyBoundModel.assignedAttributes.get(2)) {
            if (previouslyBoundModel.assignedAttributes.get(6) ||
                previouslyBoundModel.assignedAttributes.get(7)
            ) {
                // 一旦设置了填充，就需要明确地重置它
                view.setPaddingDp(paddingDp)
            }
        } else {
            // Reached when the previous model had set bit 2 and this one set nothing, so the
            // padding goes back to paddingDp.
            view.setPaddingDp(paddingDp)
        }

        if (assignedAttributes.get(4)) {
            if (0.0f.compareTo(0.0f) != 0) {
                view.setNumViewsToShowOnScreen(0.0f)
            }
        } else if (!assignedAttributes.get(5)) {
            if (previouslyBoundModel.assignedAttributes.get(4) ||
                previouslyBoundModel.assignedAttributes.get(5)
            ) {
                view.setNumViewsToShowOnScreen(0.0f)
            }
        }
        // Lists are compared element by element, so a rebuilt but equal list skips setModels.
        if (models != previouslyBoundModel.models) {
            view.setModels(models!!)
        }
        // As with equality, only a change between null and non-null reassigns the decoration.
        if ((itemDecoration == null) != (previouslyBoundModel.itemDecoration == null)) {
            view.itemDecoration = itemDecoration
        }
    }

    override fun id(vararg ids: Number?): EpoxyModel<PaymentCarouselNoSnap> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<PaymentCarouselNoSnap> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<PaymentCarouselNoSnap> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<PaymentCarouselNoSnap> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<PaymentCarouselNoSnap> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<PaymentCarouselNoSnap> {
        super.id(key, id)
        return this
    }

    /**
     * Returning the total span count makes the carousel take a whole row in a grid layout.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Returning true asks Epoxy to save this view's state when it is recycled and to restore it
     * when it is bound again.
     */
    override fun shouldSaveViewState(): Boolean {
        return true
    }
}
