/*
 * Describes a CarouselNoSnap row in an Epoxy list: its nested models, padding, item sizing, fixed
 * size, item decoration and an optional jump to the first position. The builder calls store each
 * value, and for models, padding and sizing they also mark a bit in assignedBits. Padding has
 * three mutually exclusive forms (bits 3, 7, 8) and sizing has two (bits 5, 6), so setting one
 * form clears its siblings and resets their fields. bind either applies everything through
 * bindSnap or applies only the differences from a previous CarouselNoSnapModel; hook a then
 * replaces the view's decorations and posts the scroll. models must be set before any bind.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.m0_2 as GeneratedModel
import com.airbnb.epoxy.Carousel
import java.util.BitSet

class CarouselNoSnapModel : EpoxyModel<CarouselNoSnap>(), GeneratedModel<CarouselNoSnap>,
    CarouselNoSnapModelBuilder {
    /**
     * Both bind paths read this field with models!!, so binding while it is null throws
     * NullPointerException.
     */
    @JvmField
    var models: List<EpoxyModel<*>>? = null

    // Marks which attributes have been explicitly assigned
    @JvmField
    val assignedBits = BitSet(9)

    /**
     * When this is true, bind removes the item animator and raises the view's flag, and hook a
     * then posts scrollToPosition(0).
     */
    @JvmField
    var scrollToZero = false

    /**
     * bind, equals and hashCode compare this only by nullness. Hook a reinstalls it after removing
     * the view's existing decorations.
     */
    @JvmField
    var itemDecoration: RecyclerView.ItemDecoration? = null

    @JvmField
    var hasFixedSize = false

    /**
     * This is paired with bit 5. 0.0f is the unset value, and it contributes 0 to hashCode.
     */
    @JvmField
    var numViewsToShowOnScreen = 0.0f

    @JvmField
    var initialPrefetchItemCount = 0

    @JvmField
    var paddingRes = 0

    /**
     * This is paired with bit 8. Its default of -1 is also what both bind paths pass to
     * setPaddingDp when no padding form is assigned.
     */
    @JvmField
    var paddingDp = -1

    /**
     * Nested scrolling is switched off, so the carousel's scrolls are not dispatched as nested
     * scroll events to the enclosing list.
     */
    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val carousel = CarouselNoSnap(context)
        carousel.isNestedScrollingEnabled = false
        carousel.layoutParams = MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT)
        return carousel
    }

    /**
     * This is the diff bind; each attribute group pushes only what changed. Example: if the
     * previous model used paddingRes (bit 7) and this one sets no padding form, the last padding
     * branch calls setPaddingDp(-1) to replace it. If both used paddingDp 16, no padding call is
     * made.
     */
    override fun bind(`object`: CarouselNoSnap, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is CarouselNoSnapModel) {
            bindSnap(`object`)
            return
        }
        val that = previouslyBoundModel as CarouselNoSnapModel
        // Null padding is re-applied only when the previous model was not already in that mode.
        if (assignedBits[3]) {
            if (!that.assignedBits[3]) {
                `object`.setPadding(null)
            }
        } else if (assignedBits[7]) {
            if (paddingRes != that.paddingRes) {
                `object`.setPaddingRes(paddingRes)
            }
        } else if (assignedBits[8]) {
            if (paddingDp != that.paddingDp) {
                `object`.setPaddingDp(paddingDp)
            }
        } else if (that.assignedBits[3]) {
            `object`.setPaddingDp(paddingDp)
        } else if (that.assignedBits[7] || that.assignedBits[8]) {
            `object`.setPaddingDp(paddingDp)
        }
        if (this.hasFixedSize != that.hasFixedSize) {
            `object`.setHasFixedSize(hasFixedSize)
        }
        if (assignedBits[5]) {
            // Float.compareTo keeps this test consistent with equals. For example, 2.5f against
            // 2.5f gives 0, so the call is skipped.
            if (that.numViewsToShowOnScreen.compareTo(numViewsToShowOnScreen) != 0) {
                `object`.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
            }
        } else if (assignedBits[6]) {
            if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
                `object`.setInitialPrefetchItemCount(initialPrefetchItemCount)
            }
        } else if (that.assignedBits[5] || that.assignedBits[6]) {
            `object`.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        }
        // This is list equality, so a rebuilt list with equal models is not resent.
        if (this.models != that.models) {

            `object`.setModels(models!!)
        }
        if (this.scrollToZero != that.scrollToZero) {

            if (scrollToZero) `object`.itemAnimator = null
            // flag is read later by hook a to decide whether to post the scroll to position 0.
            `object`.flag = scrollToZero

        }
        // Only a switch between having a decoration and having none triggers this. The actual
        // reattachment happens in hook a.
        if ((itemDecoration == null) != (that.itemDecoration == null)) {
            `object`.setItemDecoration(itemDecoration)
        }
    }

    override fun bind(`object`: CarouselNoSnap) {

        bindSnap(`object`)

    }

    override fun getViewType(): Int {
        return 0
    }

    override fun getSpanSize(i: Int, i1: Int, i2: Int): Int {
        return i
    }

    override fun layout(i: Int): EpoxyModel<CarouselNoSnap> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun show(b: Boolean): EpoxyModel<CarouselNoSnap> {
        super.show(b)
        return this
    }

    override fun show(): EpoxyModel<CarouselNoSnap> {
        super.show()
        return this
    }

    override fun hide(): EpoxyModel<CarouselNoSnap> {
        super.hide()
        return this
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<CarouselNoSnap> {
        super.spanSizeOverride(callback)
        return this
    }

    override fun onVisibilityStateChanged(i: Int, `object`: CarouselNoSnap) {
        super.onVisibilityStateChanged(i, `object`)
    }

    /**
     * Tells Epoxy to save and restore this view's state, such as the carousel's scroll position,
     * across recycling.
     */
    override fun shouldSaveViewState(): Boolean {
        return true
    }

    override fun onVisibilityChanged(
        f: Float,
        f1: Float,
        i: Int,
        i1: Int,
        `object`: CarouselNoSnap,
    ) {
        super.onVisibilityChanged(f, f1, i, i1, `object`)
    }

    override fun unbind(`object`: CarouselNoSnap) {
        super.unbind(`object`)
        // Removes the decoration that bind set, so a recycled carousel does not keep it.
        `object`.setItemDecoration(null)
        `object`.L1?.cancelPendingModelBuild()
        `object`.L1 = null

        `object`.C0(null, true)
    }

    // Runs before the view is bound
    override fun b(i: Int, `object`: CarouselNoSnap) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            i)
    }

    // Runs once the view has been bound
    override fun a(i: Int, `object`: CarouselNoSnap) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
        `object`.apply {
            // Decorations are removed from the last index down, so each removal leaves the
            // remaining indices valid. With three decorations it removes 2, 1 and 0; then this
            // model's decoration, if any, is added, leaving at most one.
            for (j in itemDecorationCount - 1 downTo 0) {
                removeItemDecorationAt(j)
            }
            itemDecoration?.let { `object`.addItemDecoration(it) }
            if (flag) {
                // The scroll is posted to the view's queue, so it runs after this bind finishes
                // rather than during it.
                post { scrollToPosition(0) }
            }
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The decoration is compared by nullness and numViewsToShowOnScreen by Float.compareTo,
        // mirroring the tests in bind.
        if (other !is CarouselNoSnapModel || !super.equals(other)) return false
        val that = other as CarouselNoSnapModel
        if (scrollToZero != that.scrollToZero) return false
        if ((itemDecoration == null) != (that.itemDecoration == null)) return false
        if (models != that.models) return false
        if (hasFixedSize != that.hasFixedSize) return false
        if (that.numViewsToShowOnScreen.compareTo(numViewsToShowOnScreen) != 0) return false
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) return false
        if (paddingRes != that.paddingRes) return false
        return if (paddingDp != that.paddingDp) false else true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 28629151 * result + if (scrollToZero) 1 else 0
        result = 31 * result + if (itemDecoration != null) 1 else 0
        result = 31 * result + (models?.hashCode() ?: 0)
        // The padding slot always adds 0 because padding stores no value.
        result = 31 * result + 0
        result = 31 * result + if (hasFixedSize) 1 else 0
        // 0f contributes 0; any other value contributes its bit pattern from floatToIntBits.
        result =
            31 * result + if (numViewsToShowOnScreen != 0f) java.lang.Float.floatToIntBits(
                numViewsToShowOnScreen) else 0
        result = 31 * result + initialPrefetchItemCount
        result = 31 * result + paddingRes
        result = 31 * result + paddingDp
        return result
    }

    override fun toString(): String {
        return ("CarouselNoSnapModel_{"
                + "scrollTo0_Boolean=" + scrollToZero
                + ", itemDecoration_ItemDecoration=" + itemDecoration
                + ", models_List=" + models
                + ", padding_Padding=" + null
                + ", hasFixedSize_Boolean=" + hasFixedSize
                + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen
                + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount
                + ", paddingRes_Int=" + paddingRes
                + ", paddingDp_Int=" + paddingDp
                + "}"
                + super.toString())
    }

    /**
     * Bits are cleared first. Then every field goes back to its default, including paddingDp to
     * -1, and finally the base state is reset.
     */
    override fun reset(): EpoxyModel<CarouselNoSnap> {
        assignedBits.clear()
        scrollToZero = false
        itemDecoration = null
        models = null
        hasFixedSize = false
        numViewsToShowOnScreen = 0.0f
        initialPrefetchItemCount = 0
        paddingRes = 0
        paddingDp = -1
        super.reset()
        return this
    }

    override fun id(l: Long): EpoxyModel<CarouselNoSnap> {
        super.id(l)
        return this
    }

    override fun id(vararg ns: Number?): EpoxyModel<CarouselNoSnap> {
        super.id(*ns)
        return this
    }

    override fun id(l: Long, l2: Long): EpoxyModel<CarouselNoSnap> {
        super.id(l, l2)
        return this
    }

    override fun id(charSequence: CharSequence?): EpoxyModel<CarouselNoSnap> {
        super.id(charSequence)
        return this
    }

    override fun id(charSequence: CharSequence?, vararg charSequences: CharSequence?): EpoxyModel<CarouselNoSnap> {
        super.id(charSequence, *charSequences)
        return this
    }

    override fun id(charSequence: CharSequence?, l: Long): EpoxyModel<CarouselNoSnap> {
        super.id(charSequence, l)
        return this
    }

    /**
     * These withId and withSpanSizeOverride helpers set the base id or span callback but return
     * Unit, so unlike the id overrides they cannot be chained.
     */
    fun withId(l1: Long) {
        super.id(l1)
    }

    fun withId(l1: Long, l2: Long) {
        super.id(l1, l2)
    }

    fun withId(sequence: CharSequence?) {
        super.id(sequence)
    }

    fun withId(sequence: CharSequence?, l1: Long) {
        super.id(sequence, l1)
    }

    fun withId(sequence: CharSequence?, vararg sequences: CharSequence?) {
        super.id(sequence, *sequences)
    }

    fun withId(vararg numbers: Number?) {
        super.id(*numbers)
    }

    fun withSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?) {
        super.spanSizeOverride(callback)
    }

    // The builder calls: each sets its attribute, marks it assigned where bind reads the mark, and
    // returns this model.
    override fun models(models: List<EpoxyModel<*>>): CarouselNoSnapModel {
        // onMutation runs before the field changes, so Epoxy can reject edits to a model that has
        // already been added to a controller.
        assignedBits.set(1)
        onMutation()
        this.models = models
        return this
    }

    /**
     * hasFixedSize, itemDecoration and scrollTo0 mark no bit, because bind compares their values
     * directly.
     */
    override fun hasFixedSize(hasFixedSize: Boolean): CarouselNoSnapModel {
        onMutation()
        this.hasFixedSize = hasFixedSize
        return this
    }

    /**
     * This selects sizing by visible count. Bit 6 is cleared and initialPrefetchItemCount is
     * reset, so both bind paths use only this form.
     */
    override fun numViewsToShowOnScreen(count: Float): CarouselNoSnapModel {
        assignedBits.set(5)
        assignedBits.clear(6)
        initialPrefetchItemCount = 0
        onMutation()
        numViewsToShowOnScreen = count
        return this
    }

    /**
     * This mirrors numViewsToShowOnScreen: bit 5 is cleared and the count returns to 0.0f.
     */
    override fun initialPrefetchItemCount(count: Int): CarouselNoSnapModel {
        assignedBits.set(6)
        assignedBits.clear(5)
        numViewsToShowOnScreen = 0.0f
        onMutation()
        initialPrefetchItemCount = count
        return this
    }

    override fun itemDecoration(decoration: RecyclerView.ItemDecoration?): CarouselNoSnapModel {
        onMutation()
        itemDecoration = decoration
        return this
    }

    override fun scrollTo0(scrollToStart: Boolean): CarouselNoSnapModel {
        onMutation()
        scrollToZero = scrollToStart
        return this
    }

    /** Only "no padding" is kept (bind sets a null padding when bit 3 is marked). */
    override fun padding(padding: Carousel.Padding?): CarouselNoSnapModel {
        assignedBits.set(3)
        assignedBits.clear(7)
        paddingRes = 0
        assignedBits.clear(8)
        paddingDp = -1
        onMutation()
        return this
    }

    /**
     * This clears the other two padding forms. Example: paddingRes(r) followed by paddingDp(8)
     * leaves only bit 8 set and paddingRes back at 0.
     */
    override fun paddingDp(paddingDp: Int): CarouselNoSnapModel {
        assignedBits.set(8)
        assignedBits.clear(3)
        assignedBits.clear(7)
        paddingRes = 0
        onMutation()
        this.paddingDp = paddingDp
        return this
    }

    /**
     * This mirrors paddingDp: bits 3 and 8 are cleared and paddingDp returns to -1.
     */
    override fun paddingRes(paddingRes: Int): CarouselNoSnapModel {
        assignedBits.set(7)
        assignedBits.clear(3)
        assignedBits.clear(8)
        paddingDp = -1
        onMutation()
        this.paddingRes = paddingRes
        return this
    }

    /**
     * This is the full bind for a fresh view. Each group applies its assigned form; when no bit is
     * set, setPaddingDp(paddingDp) and setNumViewsToShowOnScreen(numViewsToShowOnScreen) are the
     * defaults.
     */
    fun bindSnap(snap: CarouselNoSnap) {
        if (assignedBits[3]) {
            snap.setPadding(null)
        } else if (assignedBits[7]) {
            snap.setPaddingRes(paddingRes)
        } else if (assignedBits[8]) {
            snap.setPaddingDp(paddingDp)
        } else {
            snap.setPaddingDp(paddingDp)
        }
        snap.setHasFixedSize(hasFixedSize)
        if (assignedBits[5]) {
            snap.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        } else if (assignedBits[6]) {
            snap.setInitialPrefetchItemCount(initialPrefetchItemCount)
        } else {
            snap.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        }
        // This throws NullPointerException if models was never set.
        snap.setModels(models!!)
        if (scrollToZero)
            snap.itemAnimator = null
        snap.flag = scrollToZero

        snap.setItemDecoration(itemDecoration)
    }

}
