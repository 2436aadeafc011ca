/*
 * Holds the values for one DialogSixItem row in an Epoxy list, checks that the required ones are
 * present, and pushes them onto the view when it is bound. Each setter, such as title or book,
 * calls onMutation, marks a bit in assignedAttributes and stores the value. addTo refuses the
 * model unless book, sensorData, recommend and title were all given. Binding copies either every
 * property or, when the view last showed another DialogSixItemModel_, only the ones that changed.
 * Epoxy's visibility callbacks are forwarded to the item's onFullVisibleChange and onVisibleChange
 * hooks, and unbind and reset clear what was set.
 */
package com.belvenix.app.ui.library.dialog

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.belvenix.app.ui.home.ItemSensorData
import java.util.BitSet
import kotlin.jvm.internal.Lambda
import listener.BookClickListener
import listener.FullVisibleChangeListener
import app.model.Book
import app.model.Recommend

/**
 * Epoxy model that builds a [DialogSixItem] programmatically.
 */
class DialogSixItemModel_ : EpoxyModel<DialogSixItem>(), GeneratedModel<DialogSixItem> {
  /**
   * These four values stay null until their setters run; bindAllProps reads them with !!, relying
   * on the checks in addTo.
   */
  var title_String: String? = null
  var book_Book: Book? = null
  var recommend_Recommend: Recommend? = null
  var sensorData_ItemSensorData: ItemSensorData? = null
  /**
   * Bit 0 is inLib, 1 title, 2 book, 3 recommend and 4 sensorData; the three listeners have no bit
   * and are optional.
   */
  val assignedAttributes = BitSet(8)
  /**
   * Defaults to false, and addTo never requires it to be set.
   */
  var inLib_Boolean: Boolean = false
  /**
   * Held as an untyped Lambda and cast to BookClickListener? only when it is handed to the item.
   */
  var listener: Lambda<*>? = null
  var visibleChangeListener: ((visible: Boolean, data: ItemSensorData?) -> Unit)? = null
  var fullVisibleChangeListener: FullVisibleChangeListener? = null

  /**
   * Both Epoxy hooks forward to a and b, which take position first, the reverse of the hook's
   * order.
   */
  override fun handlePostBind(item: DialogSixItem, position: Int) = a(position, item)

  override fun handlePreBind(holder: EpoxyViewHolder, item: DialogSixItem, position: Int) = b(position, item)

  // Called after the item has been bound.
  fun a(position: Int, item: DialogSixItem) {
    // Throws with this message if the model was mutated during the bind; afterPropsSet then runs
    // once every prop is on the view.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    item.afterPropsSet()
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // The checks run in the order book, sensorData, recommend, title, so the first missing one is
    // reported. For example, a model with only title set fails with "A value is required for
    // book".
    if (!assignedAttributes.get(2)) {
      throw IllegalStateException("A value is required for book")
    }
    if (!assignedAttributes.get(4)) {
      throw IllegalStateException("A value is required for sensorData")
    }
    if (!assignedAttributes.get(3)) {
      throw IllegalStateException("A value is required for recommend")
    }
    if (!assignedAttributes.get(1)) {
      throw IllegalStateException("A value is required for title")
    }
  }

  // Called before the item is bound.
  fun b(position: Int, item: DialogSixItem) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position)
  }

  override fun bind(item: DialogSixItem) {
    bindAllProps(item)
  }

  /**
   * Creates the view in code with full parent width and content height; MarginLayoutParams lets
   * the parent apply margins.
   */
  override fun buildView(parent: ViewGroup): View {
    val view = DialogSixItem(parent.context)
    view.layoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  /**
   * Pushes every value unconditionally; used for a first bind and when the previous model was of
   * another type.
   */
  fun bindAllProps(item: DialogSixItem) {
    item.setVisibleChangeListener(visibleChangeListener)
    item.setFullVisibleChangeListener(fullVisibleChangeListener)
    item.book = book_Book!!
    item.setInLib(inLib_Boolean)
    item.sensorData = sensorData_ItemSensorData!!
    // The stored lambda reaches the item as a BookClickListener?, and null clears it.
    item.setListener(listener as BookClickListener?)
    item.recommend = recommend_Recommend!!
    item.title = title_String!!
  }

  /**
   * onMutation runs before the field changes, so Epoxy can reject edits to a model that has
   * already been added.
   */
  fun title(title: String): DialogSixItemModel_ {
    assignedAttributes.set(1)
    onMutation()
    title_String = title
    return this
  }

  fun book(book: Book): DialogSixItemModel_ {
    assignedAttributes.set(2)
    onMutation()
    book_Book = book
    return this
  }

  fun recommend(recommend: Recommend): DialogSixItemModel_ {
    assignedAttributes.set(3)
    onMutation()
    recommend_Recommend = recommend
    return this
  }

  fun sensorData(sensorData: ItemSensorData): DialogSixItemModel_ {
    assignedAttributes.set(4)
    onMutation()
    sensorData_ItemSensorData = sensorData
    return this
  }

  /**
   * Sets bit 0, which addTo does not check.
   */
  fun inLib(inLib: Boolean): DialogSixItemModel_ {
    assignedAttributes.set(0)
    onMutation()
    inLib_Boolean = inLib
    return this
  }

  /** The click on the item or its add-to-library button: (view, book, recommend, sensor data). */
  @Suppress("UNCHECKED_CAST")
  fun listener(listener: (View, Book, Recommend, ItemSensorData?) -> Unit): DialogSixItemModel_ {
    // The listener has no assigned-attribute bit, so leaving it unset never fails addTo.
    onMutation()
    this.listener = listener as Lambda<*>
    return this
  }

  fun visibleChangeListener(listener: (visible: Boolean, data: ItemSensorData?) -> Unit): DialogSixItemModel_ {
    onMutation()
    visibleChangeListener = listener
    return this
  }

  fun fullVisibleChangeListener(listener: FullVisibleChangeListener): DialogSixItemModel_ {
    onMutation()
    fullVisibleChangeListener = listener
    return this
  }

  /**
   * Returns the concrete type so the call can be chained with the setters.
   */
  fun id(id: String): DialogSixItemModel_ {
    super.id(id)
    return this
  }

  /**
   * Epoxy diffing relies on this, so any field compared here decides whether the row is rebound.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is DialogSixItemModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (inLib_Boolean != other.inLib_Boolean) {
      return false
    }
    if (title_String != other.title_String) {
      return false
    }
    if (book_Book != other.book_Book) {
      return false
    }
    if (recommend_Recommend != other.recommend_Recommend) {
      return false
    }
    if (sensorData_ItemSensorData != other.sensorData_ItemSensorData) {
      return false
    }
    // Listeners are compared only by whether they are null, so replacing one non-null listener
    // with another does not by itself make two models differ.
    if ((listener == null) != (other.listener == null)) {
      return false
    }
    if ((visibleChangeListener == null) != (other.visibleChangeListener == null)) {
      return false
    }
    if ((fullVisibleChangeListener == null) != (other.fullVisibleChangeListener == null)) {
      return false
    }
    return true
  }

  public override fun getDefaultLayout(): Int = throw UnsupportedOperationException(
      "Layout resources are unsupported for views created programmatically.")

  /**
   * Mixes the same fields as equals, so equal models produce equal hashes.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    // 28629151 is 31^5
    result = 28629151 * result + (if (inLib_Boolean) 1 else 0)
    result = 31 * result + (title_String?.hashCode() ?: 0)
    result = 31 * result + (book_Book?.hashCode() ?: 0)
    result = 31 * result + (recommend_Recommend?.hashCode() ?: 0)
    result = 31 * result + (sensorData_ItemSensorData?.hashCode() ?: 0)
    // A listener adds 1 when present and 0 when absent, matching the null-only comparison in
    // equals.
    result = 31 * result + (if (listener != null) 1 else 0)
    result = 31 * result + (if (visibleChangeListener != null) 1 else 0)
    result = 31 * result + (if (fullVisibleChangeListener != null) 1 else 0)
    return result
  }

  /**
   * These overrides only call super and narrow the return type so the calls can be chained.
   */
  override fun hide(): EpoxyModel<DialogSixItem> {
    super.hide()
    return this
  }

  override fun id(id: Long): EpoxyModel<DialogSixItem> {
    super.id(id)
    return this
  }

  /**
   * Setting a layout resource is refused because the view is always built in buildView.
   */
  override fun layout(layoutRes: Int): EpoxyModel<DialogSixItem> =
      throw UnsupportedOperationException(
          "Layout resources are unsupported with programmatic views.")

  /**
   * Requires item.book to be non-null; the values gathered here are not used, and the call is
   * passed on to super.
   */
  override fun onVisibilityChanged(
      percentVisibleHeight: Float,
      percentVisibleWidth: Float,
      visibleHeight: Int,
      visibleWidth: Int,
      item: DialogSixItem
  ) {
    val bookName = item.book!!.name
    System.identityHashCode(item)
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, item: DialogSixItem) {
    // State 3 sends false and state 4 sends true to onFullVisibleChange with the book and
    // recommend ids as strings. State 5 sends true and state 6 false to onVisibleChange with
    // sensorData. States 0 to 2 and any other value fire no item callback.
    when (visibilityState) {
      0 -> {
        val bookName = item.book!!.name
      }
      1 -> {
        val bookName = item.book!!.name
      }
      2 -> {
        val bookName = item.book!!.name
      }
      3 -> {
        item.onFullVisibleChange?.invoke(
            false, item.book!!.id.toString(), item.recommend!!.id.toString())
        val bookName = item.book!!.name
      }
      4 -> {
        item.onFullVisibleChange?.invoke(
            true, item.book!!.id.toString(), item.recommend!!.id.toString())
        val bookName = item.book!!.name
      }
      5 -> {
        item.onVisibleChange?.invoke(true, item.sensorData)
        val bookName = item.book!!.name
        val bookId = item.book!!.id
      }
      6 -> {
        item.onVisibleChange?.invoke(false, item.sensorData)
        val bookName = item.book!!.name
      }
      else -> {
      }
    }
    // Every state, handled or not, is still passed to the base class.
    super.onVisibilityStateChanged(visibilityState, item)
  }

  /**
   * Clearing the bit set makes addTo require the four values again before the model can be reused.
   */
  override fun reset(): EpoxyModel<DialogSixItem> {
    assignedAttributes.clear()
    inLib_Boolean = false
    title_String = null
    book_Book = null
    recommend_Recommend = null
    sensorData_ItemSensorData = null
    listener = null
    visibleChangeListener = null
    fullVisibleChangeListener = null
    super.reset()
    return this
  }

  override fun show(): EpoxyModel<DialogSixItem> {
    super.show()
    return this
  }

  override fun spanSizeOverride(
      spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?
  ): EpoxyModel<DialogSixItem> {
    super.spanSizeOverride(spanSizeCallback)
    return this
  }

  /**
   * The three listeners are left out of the text.
   */
  override fun toString(): String = "DialogSixItemModel_{" +
      "inLib_Boolean=" + inLib_Boolean +
      ", title_String=" + title_String +
      ", book_Book=" + book_Book +
      ", recommend_Recommend=" + recommend_Recommend +
      ", sensorData_ItemSensorData=" + sensorData_ItemSensorData +
      "}" + super.toString()

  /**
   * Clearing the callbacks keeps a recycled view from calling back into this model's handlers.
   */
  override fun unbind(item: DialogSixItem) {
    super.unbind(item)
    item.setListener(null)
    item.setVisibleChangeListener(null)
    item.setFullVisibleChangeListener(null)
  }

  /**
   * With a previous DialogSixItemModel_, only fields that differ are written. For example, if only
   * title changed, only item.title is set.
   */
  override fun bind(item: DialogSixItem, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is DialogSixItemModel_) {
      bindAllProps(item)
    } else {
      // Only push the properties that differ from the previously bound model.
      if ((visibleChangeListener == null) != (previouslyBoundModel.visibleChangeListener == null)) {
        item.setVisibleChangeListener(visibleChangeListener)
      }
      if ((fullVisibleChangeListener == null) != (previouslyBoundModel.fullVisibleChangeListener == null)) {
        item.setFullVisibleChangeListener(fullVisibleChangeListener)
      }
      // Compared with equals, so a different but equal Book instance is not re-bound.
      if (book_Book != previouslyBoundModel.book_Book) {
        item.book = book_Book!!
      }
      if (inLib_Boolean != previouslyBoundModel.inLib_Boolean) {
        item.setInLib(inLib_Boolean)
      }
      if (sensorData_ItemSensorData != previouslyBoundModel.sensorData_ItemSensorData) {
        item.sensorData = sensorData_ItemSensorData!!
      }
      if ((listener == null) != (previouslyBoundModel.listener == null)) {
        item.setListener(listener as BookClickListener?)
      }
      if (recommend_Recommend != previouslyBoundModel.recommend_Recommend) {
        item.recommend = recommend_Recommend!!
      }
      if (title_String != previouslyBoundModel.title_String) {
        item.title = title_String!!
      }
    }
  }

  override fun id(vararg ids: Number?): EpoxyModel<DialogSixItem> {
    super.id(*ids)
    return this
  }

  override fun show(show: Boolean): EpoxyModel<DialogSixItem> {
    super.show(show)
    return this
  }

  override fun id(id1: Long, id2: Long): EpoxyModel<DialogSixItem> {
    super.id(id1, id2)
    return this
  }

  override fun id(key: CharSequence?): EpoxyModel<DialogSixItem> {
    super.id(key)
    return this
  }

  override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<DialogSixItem> {
    super.id(key, *otherKeys)
    return this
  }

  override fun id(key: CharSequence?, id: Long): EpoxyModel<DialogSixItem> {
    super.id(key, id)
    return this
  }

  /**
   * Always spans the full row; with a grid of 3 spans this returns 3.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  /**
   * Every instance reports view type 0.
   */
  public override fun getViewType(): Int = 0
}
