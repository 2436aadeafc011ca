/*
 * Binds one recommended book row to a BookListItem view built in code. The row carries the book,
 * its StoreRecommend, ItemSensorData and up to three callbacks. addTo refuses the model unless the
 * book, sensorData and recommend bits in assignedAttributes are set. bind then copies the values
 * onto the view, either fully or only where they differ from the previously bound model. The
 * list's visibility callbacks become calls of the view's visible and full-visible listeners with
 * its sensorData, and unbind drops the listeners. Equality and hashing compare the data fields by
 * value and the callbacks by presence only.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.m0_2
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.belvenix.app.ui.home.ItemSensorData
import java.util.BitSet
import kotlin.jvm.internal.Lambda
import listener.BookClickListener
import app.model.Book
import app.model.StoreRecommend

@Suppress("UNCHECKED_CAST")
class BookListItemModel : EpoxyModel<BookListItem>(), m0_2<BookListItem> {
    // Bits 2, 3 and 4 mark book, recommend and sensorData as assigned
    @JvmField
    val assignedAttributes = BitSet(8)

    /**
     * Included in equals, hashCode and toString, but bind never pushes it to the view.
     */
    @JvmField
    var position = 0

    @JvmField
    var book: Book? = null

    @JvmField
    var recommend: StoreRecommend? = null

    @JvmField
    var sensorData: ItemSensorData? = null

    /**
     * Cast in bind to (Boolean, ItemSensorData) -> Unit, the shape the view's listener fields
     * expect.
     */
    @JvmField
    var visibleListener: Lambda<*>? = null

    @JvmField
    var fullVisibleListener: Lambda<*>? = null

    /**
     * Cast in bind to BookClickListener, so a non-null value that does not implement it throws
     * ClassCastException there.
     */
    @JvmField
    var listener: Lambda<*>? = null

    /**
     * Checks that the model was not changed while binding, then calls bindBook on the view.
     */
    override fun a(i: Int, item: BookListItem) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
        item.bindBook()
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // These checks run after the base addTo has already run. They report book first, then
        // sensorData, then recommend.
        if (!assignedAttributes.get(2)) {
            throw IllegalStateException("A value is required for book")
        }
        if (!assignedAttributes.get(4)) {
            throw IllegalStateException("A value is required for sensorData")
        }
        if (!assignedAttributes.get(3)) {
            throw IllegalStateException("A value is required for recommend")
        }
    }

    override fun b(i: Int, item: BookListItem) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            i
        )
    }

    /**
     * Requires book, sensorData and recommend to be non-null, since !! throws otherwise. The
     * listeners may be null and are copied as they are.
     */
    override fun bind(holder: BookListItem) {
        holder.visibleChangeListener = visibleListener as ((Boolean, ItemSensorData) -> Unit)?
        holder.fullVisibleChangeListener = fullVisibleListener as ((Boolean, ItemSensorData) -> Unit)?

        holder.book = book!!
        holder.sensorData = sensorData!!
        holder.listener = listener as BookClickListener?
        holder.recommend = recommend!!
    }

    override fun bind(holder: BookListItem, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is BookListItemModel) {
            bind(holder)
            return
        }
        // Only push the values that differ from the previously bound model
        if ((visibleListener == null) != (previouslyBoundModel.visibleListener == null)) {
            holder.visibleChangeListener = visibleListener as ((Boolean, ItemSensorData) -> Unit)?
        }
        if ((fullVisibleListener == null) != (previouslyBoundModel.fullVisibleListener == null)) {
            holder.fullVisibleChangeListener = fullVisibleListener as ((Boolean, ItemSensorData) -> Unit)?
        }
        // Data fields use equals: a new but equal Book leaves holder.book untouched.
        if (book != previouslyBoundModel.book) {
            holder.book = book!!
        }
        if (sensorData != previouslyBoundModel.sensorData) {
            holder.sensorData = sensorData!!
        }
        if ((listener == null) != (previouslyBoundModel.listener == null)) {
            holder.listener = listener as BookClickListener?
        }
        if (recommend != previouslyBoundModel.recommend) {
            holder.recommend = recommend!!
        }
    }

    override fun buildView(parent: ViewGroup): View {
        // Built in code with full width and content height; no layout resource is involved.
        val view: View = BookListItem(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    fun withId(id: String): BookListItemModel {
        super.id(id)
        return this
    }

    fun withSpanSizeOverride(callback: SpanSizeOverrideCallback?): BookListItemModel {
        super.spanSizeOverride(callback)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is BookListItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // position is compared even though it never reaches the view, so models that differ only
        // in position count as changed.
        if (position != other.position) {
            return false
        }
        if (book != other.book) {
            return false
        }
        if (recommend != other.recommend) {
            return false
        }
        if (sensorData != other.sensorData) {
            return false
        }
        // Callbacks count by presence only: two models whose listeners are both non-null are equal
        // even if the lambdas differ.
        if ((visibleListener == null) != (other.visibleListener == null)) {
            return false
        }
        if ((fullVisibleListener == null) != (other.fullVisibleListener == null)) {
            return false
        }
        return (listener == null) == (other.listener == null)
    }

    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun hashCode(): Int {
        // Mirrors equals. Each data field adds its hashCode, or 0 for null, and each listener adds
        // 1 if present, with a factor of 31 between steps. The 961 after position is 31 × 31.
        var result = (super.hashCode() * 28629151 + position) * 961
        result = (result + (book?.hashCode() ?: 0)) * 31
        result = (result + (recommend?.hashCode() ?: 0)) * 31
        return (((result + (sensorData?.hashCode() ?: 0)) * 31 + (if (visibleListener != null) 1 else 0)) * 31 +
                (if (fullVisibleListener != null) 1 else 0)) * 31 + (if (listener != null) 1 else 0)
    }

    override fun hide(): EpoxyModel<BookListItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<BookListItem> {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): EpoxyModel<BookListItem> {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<BookListItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<BookListItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<BookListItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<BookListItem> {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<BookListItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun unbind(holder: BookListItem) {
        super.unbind(holder)

        // Clears the callbacks so a recycled view does not call this model's listeners. Data
        // fields stay on the view until the next bind overwrites them.
        holder.visibleChangeListener = null
        holder.fullVisibleChangeListener = null
        holder.listener = null
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: BookListItem) {
        // Every branch reads view.book with !!, so this throws if the view has no book. States 3
        // and 4 call the full-visible listener with false and true, and 5 and 6 call the visible
        // listener with true and false, each with the view's sensorData. States 0 to 2 only read
        // the book.
        when (visibilityState) {
            0 -> {
                view.book!!.name
                view.book!!.id
            }
            1 -> {
                view.book!!.name
                view.book!!.id
            }
            2 -> {
                view.book!!.name
                view.book!!.id
            }
            3 -> {
                view.fullVisibleChangeListener?.invoke(false, view.sensorData)
                view.book!!.name
                view.book!!.id
            }
            4 -> {
                view.fullVisibleChangeListener?.invoke(true, view.sensorData)
                view.book!!.name
                view.book!!.id
            }
            5 -> {
                view.visibleChangeListener?.invoke(true, view.sensorData)
                view.book!!.name
                view.book!!.id
            }
            6 -> {
                view.visibleChangeListener?.invoke(false, view.sensorData)
                view.book!!.name
                view.book!!.id
            }
            else -> {
            }
        }
        // The base handler runs after the listeners, for every state.
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        totalViewHeight: Int,
        totalViewWidth: Int,
        view: BookListItem
    ) {
        // Throws if the view's book is null, before the base handler receives the visibility
        // percentages.
        view.book!!.name
        view.book!!.id
        System.identityHashCode(view)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, view)
    }

    override fun reset(): EpoxyModel<BookListItem> {
        // Returns the model to its unassigned state, so addTo throws until the book, sensorData
        // and recommend bits are set again.
        assignedAttributes.clear()
        position = 0
        book = null
        recommend = null
        sensorData = null
        visibleListener = null
        fullVisibleListener = null
        listener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<BookListItem> {
        super.show()
        return this
    }

    override fun show(show: Boolean): EpoxyModel<BookListItem> {
        super.show(show)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: SpanSizeOverrideCallback?): EpoxyModel<BookListItem> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun toString(): String {
        // Shows position and the three data fields; the listeners are left out.
        return "BookListItemModel_{realPos_Int=" + position + ", realIndexInPage_Int=0, book_Book=" + book +
                ", recommend_StoreRecommend=" + recommend + ", sensorData_ItemSensorData=" + sensorData + "}" +
                super.toString()
    }

    /**
     * Full row width: with 2 spans it returns 2.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        return 0
    }
}
