/*
 * Holds one Book with its ItemSensorData and three optional callbacks in an Epoxy model, and
 * copies them onto a BookMoreListItem view built in code. Each fluent setter calls onMutation, and
 * the book and sensorData setters also set a bit in assignedAttributes. addTo refuses the model
 * unless both bits are set, so the non-null assertions in bind hold. equals and hashCode compare
 * book and sensorData by value but compare callbacks only by whether they are set, and the diffing
 * bind uses the same rule to decide which view fields to rewrite. Visibility states 5 and 6 call
 * the view's visibleChangeListener with true or false, and unbind clears the callback slots on the
 * view.
 */
package com.belvenix.app.ui.home.more

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.m0_2 as GeneratedModel
import com.belvenix.app.ui.home.ItemSensorData
import kotlin.jvm.internal.Lambda
import listener.ItemListener
import app.model.Book
import java.util.BitSet

class BookMoreListItemModel : EpoxyModel<BookMoreListItem>(), GeneratedModel<BookMoreListItem> {

  // Bit 1 marks book as set, bit 2 marks sensorData as set
  val assignedAttributes = BitSet(6)

  /**
   * Nullable only so that reset can clear it; bind asserts it is non-null, which the bit 1 check
   * in addTo ensures.
   */
  var book: Book? = null

  /**
   * Same rule as book, checked through bit 2.
   */
  var sensorData: ItemSensorData? = null

  /**
   * Not required by addTo; equals looks only at whether it is set, not at which lambda it holds.
   */
  var itemClickListener: ((Book) -> Unit)? = null

  /**
   * Typed as ItemListener; the public setter wraps a (Boolean, Book, ItemSensorData) lambda to fit
   * this type.
   */
  var visibleChangeListener: ItemListener? = null

  var clickListener: ((String) -> Unit)? = null

  /**
   * Throws if the model was mutated during binding, then calls the view's own bind so the view
   * renders the values already assigned to it.
   */
  override fun a(position: Int, view: BookMoreListItem) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    view.bind()
  }

  /**
   * Runs super and debug validation first, then throws IllegalStateException for a missing book or
   * sensorData, which keeps the !! in bind from failing later.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    if (!assignedAttributes.get(1)) {
      throw IllegalStateException("A value is required for book")
    }
    if (!assignedAttributes.get(2)) {
      throw IllegalStateException("A value is required for sensorData")
    }
  }

  /**
   * Only validates, throwing if the model changed after being added.
   */
  override fun b(position: Int, view: BookMoreListItem) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * Full bind, used when there is no earlier model of this type to diff against.
   */
  override fun bind(view: BookMoreListItem) {
    view.mFlItemClick = clickListener
    view.visibleChangeListener = visibleChangeListener
    view.book = book!!
    view.sensorData = sensorData!!
    @Suppress("UNCHECKED_CAST")
    view.listener = itemClickListener as ((Book) -> Unit)?
  }

  /**
   * Full width and wrapped height; because the view is made in code, the layout-resource methods
   * throw instead.
   */
  override fun buildView(parent: ViewGroup): View {
    val view: View = BookMoreListItem(parent.context)
    view.layoutParams =
        ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  fun id(key: String): BookMoreListItemModel {
    super.id(key)
    return this
  }

  /**
   * Sets bit 1 so addTo accepts the model; onMutation runs before the field changes so Epoxy can
   * reject a change to a model it already holds.
   */
  fun book(book: Book): BookMoreListItemModel {
    assignedAttributes.set(1)
    onMutation()
    this.book = book
    return this
  }

  /**
   * Sets bit 2, required by addTo in the same way as book.
   */
  fun sensorData(sensorData: ItemSensorData): BookMoreListItemModel {
    assignedAttributes.set(2)
    onMutation()
    this.sensorData = sensorData
    return this
  }

  fun itemClickListener(itemClickListener: (Book) -> Unit): BookMoreListItemModel {
    onMutation()
    this.itemClickListener = itemClickListener
    return this
  }

  fun clickListener(clickListener: (String) -> Unit): BookMoreListItemModel {
    onMutation()
    this.clickListener = clickListener
    return this
  }

  fun visibleChangeListener(
      visibleChangeListener: (Boolean, Book, ItemSensorData) -> Unit
  ): BookMoreListItemModel {
    onMutation()
    // A new wrapper is made on each call; since equals compares only presence, this alone does not
    // make the model differ.
    this.visibleChangeListener = { visible, book, data ->
      visibleChangeListener(visible as Boolean, book as Book, data as ItemSensorData)
    }
    return this
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is BookMoreListItemModel) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (book != other.book) {
      return false
    }
    if (sensorData != other.sensorData) {
      return false
    }
    // Callbacks count only as set or unset, so swapping one non-null lambda for another leaves the
    // models equal.
    if ((itemClickListener == null) != (other.itemClickListener == null)) {
      return false
    }
    if ((visibleChangeListener == null) != (other.visibleChangeListener == null)) {
      return false
    }
    return (clickListener == null) == (other.clickListener == null)
  }

  public override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.")
  }

  override fun hashCode(): Int {
    // Each field is folded in with a factor of 31, and each callback adds 1 or 0, keeping hashCode
    // in step with equals; two models that differ only because one has clickListener set differ by
    // 1 in the last term.
    val base = super.hashCode() * 887503681
    val withBook = (base + (book?.hashCode() ?: 0)) * 31
    return (((withBook + (sensorData?.hashCode() ?: 0)) * 31 +
        (if (itemClickListener != null) 1 else 0)) * 31 +
        (if (visibleChangeListener != null) 1 else 0)) * 31 +
        (if (clickListener != null) 1 else 0)
  }

  override fun hide(): EpoxyModel<BookMoreListItem> {
    super.hide()
    return this
  }

  override fun id(id: Long): EpoxyModel<BookMoreListItem> {
    super.id(id)
    return this
  }

  override fun layout(layoutRes: Int): EpoxyModel<BookMoreListItem> {
    throw UnsupportedOperationException(
        "Layout resources are unsupported with programmatic views.")
  }

  override fun onVisibilityChanged(
      percentVisibleHeight: Float,
      percentVisibleWidth: Float,
      visibleTop: Int,
      visibleBottom: Int,
      view: BookMoreListItem
  ) {
    val bookName = view.book.name
    System.identityHashCode(view)
    super.onVisibilityChanged(
        percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, view)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: BookMoreListItem) {
    // Only 5 and 6 notify the listener, passing the view's current book and sensorData; 0 to 4
    // only read the name, and any state is then forwarded to super.
    when (visibilityState) {
      0, 1, 2, 3, 4 -> {
        val bookName = view.book.name
      }
      // Item became visible
      5 -> {
        view.visibleChangeListener?.invoke(true, view.book, view.sensorData)
        val bookName = view.book.name
      }
      // Item stopped being visible
      6 -> {
        view.visibleChangeListener?.invoke(false, view.book, view.sensorData)
        val bookName = view.book.name
      }
    }
    super.onVisibilityStateChanged(visibilityState, view)
  }

  /**
   * Clearing the bits makes a reused model pass the required-field checks again before it can be
   * added.
   */
  override fun reset(): EpoxyModel<BookMoreListItem> {
    assignedAttributes.clear()
    book = null
    sensorData = null
    itemClickListener = null
    visibleChangeListener = null
    clickListener = null
    super.reset()
    return this
  }

  override fun show(): EpoxyModel<BookMoreListItem> {
    super.show()
    return this
  }

  override fun spanSizeOverride(
      spanSizeCallback: SpanSizeOverrideCallback?
  ): EpoxyModel<BookMoreListItem> {
    super.spanSizeOverride(spanSizeCallback)
    return this
  }

  override fun toString(): String {
    return "BookMoreListItemModel_{realPos_Int=0, book_Book=" + book +
        ", sensorData_ItemSensorData=" + sensorData + "}" + super.toString()
  }

  /**
   * Clears only the three callback slots; book and sensorData stay on the view.
   */
  override fun unbind(holder: BookMoreListItem) {
    super.unbind(holder)
    holder.listener = null
    holder.visibleChangeListener = null
    holder.mFlItemClick = null
  }

  override fun id(vararg ids: Number?): EpoxyModel<BookMoreListItem> {
    super.id(*ids)
    return this
  }

  override fun show(show: Boolean): EpoxyModel<BookMoreListItem> {
    super.show(show)
    return this
  }

  override fun id(id1: Long, id2: Long): EpoxyModel<BookMoreListItem> {
    super.id(id1, id2)
    return this
  }

  override fun id(key: CharSequence?): EpoxyModel<BookMoreListItem> {
    super.id(key)
    return this
  }

  override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<BookMoreListItem> {
    super.id(key, *otherKeys)
    return this
  }

  override fun id(key: CharSequence?, id: Long): EpoxyModel<BookMoreListItem> {
    super.id(key, id)
    return this
  }

  /**
   * Writes only the fields that changed; a callback is rewritten only when its presence changes,
   * so if the previous model had clickListener A and this one has B, the view keeps A.
   */
  override fun bind(view: BookMoreListItem, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is BookMoreListItemModel) {
      bind(view)
    } else {
      if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
        view.mFlItemClick = clickListener
      }
      if ((visibleChangeListener == null) != (previouslyBoundModel.visibleChangeListener == null)) {
        view.visibleChangeListener = visibleChangeListener
      }
      if (book != previouslyBoundModel.book) {
        view.book = book!!
      }
      if (sensorData != previouslyBoundModel.sensorData) {
        view.sensorData = sensorData!!
      }
      if ((itemClickListener == null) != (previouslyBoundModel.itemClickListener == null)) {
        @Suppress("UNCHECKED_CAST")
        view.listener = itemClickListener as ((Book) -> Unit)?
      }
    }
  }

  /**
   * Returns the full span count, so with 3 spans the item takes 3 and fills its row.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  public override fun getViewType(): Int {
    return 0
  }
}
