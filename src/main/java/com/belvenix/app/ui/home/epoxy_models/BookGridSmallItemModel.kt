/*
 * An Epoxy model that builds a BookGridSmallItem view in code and copies its book, recommendation,
 * sensor data and click and visibility callbacks onto it. The controller adds it through addTo,
 * which rejects the model unless the bits for book, sensorData and recommend are set in
 * assignedAttributes. bind then pushes the fields to the view, and the overload that gets the
 * previous model writes only what differs. unbind clears the callbacks. Epoxy visibility states
 * are passed to the view's callbacks together with its sensor data. equals and hashCode compare
 * data fields by value but callbacks only by whether they are set.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.m0_2
import com.belvenix.app.ui.home.ItemSensorData
import java.util.BitSet
import listener.BookClickListener
import app.model.Book
import app.model.StoreRecommend

class BookGridSmallItemModel() :
    EpoxyModel<Any>(), m0_2<Any> {
    /**
     * Holds one bit per attribute: addTo requires bit 1 for book, bit 2 for recommend and bit 3
     * for sensorData. init sizes it to 7 and reset clears it.
     */
    @JvmField
    val assignedAttributes: BitSet
    @JvmField
    var book: Book? = null
    @JvmField
    var recommend: StoreRecommend? = null
    @JvmField
    var sensorData: ItemSensorData? = null
    /**
     * Takes part in equals, hashCode and toString, but neither bind overload copies it to the
     * view.
     */
    @JvmField
    var realPos = 0
    @JvmField
    var listener: BookClickListener? = null
    /**
     * Invoked through the view by onVisibilityStateChanged, with true on state 5 and false on
     * state 6, each time with the view's sensor data.
     */
    @JvmField
    var visibleChangeListener: ((visible: Boolean, ItemSensorData?) -> Unit)? =
        null
    /**
     * Invoked through the view with true on visibility state 4 and false on state 3.
     */
    @JvmField
    var fullVisibleChangeListener: ((visible: Boolean, ItemSensorData?) -> Unit)? =
        null


    /**
     * The model is added before the checks run. The checks go in the order book, sensorData,
     * recommend, so when several attributes are missing only the first one is named in the
     * IllegalStateException.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes[1]) {
            throw IllegalStateException("A value is required for book")
        }
        if (!assignedAttributes[3]) {
            throw IllegalStateException("A value is required for sensorData")
        }
        if (!assignedAttributes[2]) {
            throw IllegalStateException("A value is required for recommend")
        }
    }


    /**
     * No layout resource exists because buildView creates the view in code; layout(...) rejects
     * one as well.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * book, sensorData and recommend are written with !!, so binding while any of them is null
     * throws NullPointerException. listener and both visibility callbacks may be null.
     */
    override fun bind(`object`: Any) {
        val item = `object` as BookGridSmallItem
        item.visibleChangeListener = visibleChangeListener
        item.fullVisibleChangeListener = fullVisibleChangeListener
        item.book = book!!
        item.sensorData = sensorData!!
        item.listener = listener
        item.recommend = recommend!!
    }

    /**
     * When the view last held another BookGridSmallItemModel, only changed fields are written:
     * data fields are compared with equals, callbacks only by null-ness. Any other previous model
     * type falls through to the full copy at the end.
     */
    override fun bind(
        `object`: Any,
        previousModelMayBeUnbound: EpoxyModel<*>
    ) {
        val item = `object` as BookGridSmallItem
        if (previousModelMayBeUnbound is BookGridSmallItemModel) {
            val that: BookGridSmallItemModel =
                previousModelMayBeUnbound
            // For example, a callback going from null to set is written, but one set lambda
            // replaced by another set lambda is not. This matches equals, which treats those two
            // models as equal.
            if (visibleChangeListener == null != (that.visibleChangeListener == null)) {
                item.visibleChangeListener = visibleChangeListener
            }
            if (fullVisibleChangeListener == null != (that.fullVisibleChangeListener == null)) {
                item.fullVisibleChangeListener = fullVisibleChangeListener
            }
            if (book != that.book) {
                item.book = book!!
            }
            if (sensorData != that.sensorData) {
                item.sensorData = sensorData!!
            }
            if (listener == null != (that.listener == null)) {
                item.listener = listener
            }
            if (recommend != that.recommend) {
                item.recommend = recommend!!
            }
            return
        }
        item.visibleChangeListener = visibleChangeListener
        item.fullVisibleChangeListener = fullVisibleChangeListener
        item.book = book!!
        item.sensorData = sensorData!!
        item.listener = listener
        item.recommend = recommend!!
    }

    /**
     * After this, visibility events that reach the recycled view find null callbacks and invoke
     * nothing until the next bind. The book, recommendation and sensor data stay on the view.
     */
    override fun unbind(`object`: Any) {
        val item = `object` as BookGridSmallItem
        super.unbind(item)
        item.listener = null
        item.visibleChangeListener = null
        item.fullVisibleChangeListener = null
    }

    /**
     * The view fills the parent's width and wraps its content's height.
     */
    override fun buildView(parent: ViewGroup): View {
        val view: View = BookGridSmallItem(parent.context)
        view.layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }


    /**
     * These wrappers return this model's own type so that builder calls can chain without a cast.
     */
    fun withStringId(string: String?): BookGridSmallItemModel {
        super.id(string)
        return this
    }

    fun withSpanSize(getSpanSize: EpoxyModel.SpanSizeOverrideCallback?): BookGridSmallItemModel {
        super.spanSizeOverride(getSpanSize)
        return this
    }


    /**
     * Fails if the model was changed while it was being bound; otherwise asks the view to bind
     * itself, after its fields have been set.
     */
    override fun a(position: Int, `object`: Any?) {
        val item = `object` as BookGridSmallItem
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.",
            position
        )
        item.bind()
    }

    /**
     * Only performs the check that the model has not been changed between being added and being
     * bound.
     */
    override fun b(position: Int, `object`: Any?) {
        val item = `object` as BookGridSmallItem
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Always takes the whole row: with totalSpanCount 4 it returns 4, whatever the position or
     * item count.
     */
    override fun getSpanSize(
        totalSpanCount: Int,
        position: Int,
        itemCount: Int
    ): Int {
        return totalSpanCount
    }

    /**
     * States 3 and 4 report fully visible false and true, and states 5 and 6 report visible true
     * and false. States 0 to 2 and any other value invoke no callback.
     */
    override fun onVisibilityStateChanged(
        visibilityState: Int,
        view: Any
    ) {
        val item = view as BookGridSmallItem
        when (visibilityState) {
            0 -> {
                item.book.name
                item.book.id
            }
            1 -> {
                item.book.name
                item.book.id
            }
            2 -> {
                item.book.name
                item.book.id
            }
            3 -> {
                item.fullVisibleChangeListener?.invoke(false, item.sensorData)
                item.book.name
                item.book.id
            }

            4 -> {
                item.fullVisibleChangeListener?.invoke(true, item.sensorData)
                item.book.name
                item.book.id
            }

            5 -> {
                item.visibleChangeListener?.invoke(true, item.sensorData)
                item.book.name
                item.book.id
            }
            6 -> {
                item.visibleChangeListener?.invoke(false, item.sensorData)
                item.book.name
                item.book.id
            }
            else -> {
            }
        }
        // The base class is notified after the view's callbacks have run.
        super.onVisibilityStateChanged(visibilityState, item)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        totalHeightVisible: Int,
        totalWidthVisible: Int,
        view: Any
    ) {
        val item = view as BookGridSmallItem
        item.book.name
        item.book.id
        System.identityHashCode(view)
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            totalHeightVisible,
            totalWidthVisible,
            view
        )
    }


    /**
     * Two models with different but non-null listeners are equal here, since callbacks count only
     * as set or unset.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is BookGridSmallItemModel) return false
        if (!super.equals(o)) return false
        val that: BookGridSmallItemModel = o
        if (realPos != that.realPos) return false
        if (book != null) {
            if (book != that.book) return false
        } else if (that.book != null) {
            return false
        }
        if (recommend != null) {
            if (recommend != that.recommend) return false
        } else if (that.recommend != null) {
            return false
        }
        if (sensorData != null) {
            if (sensorData != that.sensorData) return false
        } else if (that.sensorData != null) {
            return false
        }
        if (listener == null != (that.listener == null)) return false
        if (visibleChangeListener == null != (that.visibleChangeListener == null)) return false
        return if (fullVisibleChangeListener == null != (that.fullVisibleChangeListener == null)) false else true
    }

    /**
     * Mirrors equals: each callback adds 1 when set and 0 when not, so models that equals treats
     * as equal also hash the same.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 28629151 * result + realPos
        result = 31 * result + if (book != null) book.hashCode() else 0
        result = 31 * result + if (recommend != null) recommend.hashCode() else 0
        result = 31 * result + if (sensorData != null) sensorData.hashCode() else 0
        result = 31 * result + if (listener != null) 1 else 0
        result = 31 * result + if (visibleChangeListener != null) 1 else 0
        result = 31 * result + if (fullVisibleChangeListener != null) 1 else 0
        return result
    }

    /**
     * The callbacks are left out of this text; only realPos and the data fields are shown.
     */
    override fun toString(): String {
        return "BookGridSmallItemModel_{" +
                "realPos_Int=" + realPos +
                ", book_Book=" + book +
                ", recommend_StoreRecommend=" + recommend +
                ", sensorData_ItemSensorData=" + sensorData +
                "}" +
                super.toString()
    }

    /**
     * This clears every attribute bit, so addTo fails again until book, sensorData and recommend
     * are marked as assigned once more.
     */
    override fun reset(): EpoxyModel<Any> {
        assignedAttributes.clear()
        realPos = 0
        book = null
        recommend = null
        sensorData = null
        listener = null
        visibleChangeListener = null
        fullVisibleChangeListener = null
        super.reset()
        return this
    }

    /**
     * These overrides only delegate to EpoxyModel and return this model, so chained calls keep
     * working.
     */
    override fun hide(): EpoxyModel<Any> {
        super.hide()
        return this
    }

    override fun show(): EpoxyModel<Any> {
        super.show()
        return this
    }

    override fun show(show: Boolean): EpoxyModel<Any> {
        super.show(show)
        return this
    }

    override fun spanSizeOverride(getSpanSize: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<Any> {
        super.spanSizeOverride(getSpanSize)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<Any> {
        super.id(id1, id2)
        return this
    }

    override fun id(id: Long): EpoxyModel<Any> {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): EpoxyModel<Any> {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?, vararg otherIds: CharSequence?): EpoxyModel<Any> {
        super.id(id, *otherIds)
        return this
    }

    override fun id(id: CharSequence?, idSuffix: Long): EpoxyModel<Any> {
        super.id(id, idSuffix)
        return this
    }

    override fun id(vararg ids: Number?): EpoxyModel<Any> {
        super.id(*ids)
        return this
    }

    /**
     * Views come only from buildView, so setting a layout resource is rejected.
     */
    override fun layout(layoutRes: Int): EpoxyModel<Any> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    /**
     * The BitSet starts with room for 7 bits and grows if a higher bit is set.
     */
    init {
        assignedAttributes = BitSet(7)
    }
}
