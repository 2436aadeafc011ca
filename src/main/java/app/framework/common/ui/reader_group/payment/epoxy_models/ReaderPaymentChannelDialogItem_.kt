/*
 * Concrete Epoxy model for the channel row. Its chained setters call onMutation before storing
 * each value. The validation hooks a and b compare the model's state at add time with its state
 * before and during the bind. hashCode and equals cover the listener and every bound field, so
 * Epoxy's diffing rebinds a row when any of them differs. reset returns most fields to defaults so
 * the model can be reused.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.m0_2 as GeneratedModel
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder
import dmw.mangacat.app.R

open class ReaderPaymentChannelDialogItem_ : ReaderPaymentChannelDialogItem(), GeneratedModel<ViewBindingHolder> {

  /**
   * Fails with the given message if a setter changed the model while the bind call itself was
   * running.
   */
  override fun a(position: Int, holder: ViewBindingHolder) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  /**
   * After the base add, the model is registered for the debug checks made later in a and b.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * Fails if the model changed after addTo and before this bind.
   */
  override fun b(position: Int, holder: ViewBindingHolder) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * Sets a string id through Epoxy's id(CharSequence).
   */
  fun assignId(id: String) {
    super.id(id)
  }

  // The attribute setters the reader's payment controller chains.
  fun idString(id: String) = apply { assignId(id) }
  /**
   * Each setter calls onMutation before writing, so a change made after the model was added gets
   * caught, and each returns this so calls can be chained.
   */
  fun isNightTheme(nightTheme: Boolean) = apply { onMutation(); this.nightTheme = nightTheme }
  fun themeId(themeId: String) = apply { onMutation(); this.themeId = themeId }
  fun paymentChannel(paymentChannel: app.model.PaymentChannel) = apply { onMutation(); this.paymentChannel = paymentChannel }
  fun orderType(orderType: Int) = apply { onMutation(); this.orderType = orderType }
  fun selected(selected: Boolean) = apply { onMutation(); this.selected = selected }
  fun onlyOneChannel(onlyOneChannel: Boolean) = apply { onMutation(); this.onlyOneChannel = onlyOneChannel }
  fun listener(listener: (app.model.PaymentChannel) -> Unit) = apply { onMutation(); this.listener = listener }

  /**
   * This layout is used unless a layout call overrides it.
   */
  public override fun getDefaultLayout(): Int = R.layout.payment_item_channel_dialog

  override fun unbind(p0: ViewBindingHolder) {
    super.unbind(p0)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: ViewBindingHolder) {
    super.onVisibilityStateChanged(visibilityState, view)
  }

  override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleTop: Int, visibleBottom: Int, view: ViewBindingHolder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, view)
  }

  /**
   * This and the overrides below only call the base method and return this, so chained calls keep
   * working.
   */
  override fun hide(): EpoxyModel<ViewBindingHolder> {
    super.hide()
    return this
  }

  override fun show(): EpoxyModel<ViewBindingHolder> {
    super.show()
    return this
  }

  override fun show(show: Boolean): EpoxyModel<ViewBindingHolder> {
    super.show(show)
    return this
  }

  override fun layout(layoutRes: Int): EpoxyModel<ViewBindingHolder> {
    super.layout(layoutRes)
    return this
  }

  override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<ViewBindingHolder> {
    super.spanSizeOverride(spanSizeCallback)
    return this
  }

  override fun id(id: Long): EpoxyModel<ViewBindingHolder> {
    super.id(id)
    return this
  }

  override fun id(vararg ids: Number?): EpoxyModel<ViewBindingHolder> {
    super.id(*ids)
    return this
  }

  override fun id(id1: Long, id2: Long): EpoxyModel<ViewBindingHolder> {
    super.id(id1, id2)
    return this
  }

  override fun id(key: CharSequence?): EpoxyModel<ViewBindingHolder> {
    super.id(key)
    return this
  }

  override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<ViewBindingHolder> {
    super.id(key, *otherKeys)
    return this
  }

  override fun id(key: CharSequence?, id: Long): EpoxyModel<ViewBindingHolder> {
    super.id(key, id)
    return this
  }

  /**
   * The listener is cleared too, so a reused model ignores taps until a new listener is set.
   */
  override fun reset(): EpoxyModel<ViewBindingHolder> {
    listener = null
    nightTheme = false
    // themeId and paymentChannel cannot hold null, so they keep their values until set again
    orderType = 0
    selected = false
    onlyOneChannel = false
    super.reset()
    return this
  }

  /**
   * Starts from the base model's hash, adds the listener's hash, then folds in each field with the
   * multiply-by-31 step. For example, toggling only selected changes the result by 31, because
   * only the onlyOneChannel step multiplies it again.
   */
  override fun hashCode(): Int {
    var result = super.hashCode() * 28629151
    result = result + (listener?.hashCode() ?: 0)
    result = 31 * result + (if (nightTheme) 1 else 0)
    result = 31 * result + (if (themeId != null) themeId.hashCode() else 0)
    result = 31 * result + (if (paymentChannel != null) paymentChannel.hashCode() else 0)
    result = 31 * result + orderType
    result = 31 * result + (if (selected) 1 else 0)
    result = 31 * result + (if (onlyOneChannel) 1 else 0)
    return result
  }

  /**
   * Mirrors hashCode field by field: the base model, the listener object and every bound field
   * must all match. Passing a different listener object therefore counts as a change.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReaderPaymentChannelDialogItem_) return false
    if (!super.equals(other)) return false
    if (listener != other.listener) return false
    if (nightTheme != other.nightTheme) return false
    if (themeId != null) {
      if (themeId != other.themeId) return false
    } else if (other.themeId != null) return false
    if (paymentChannel != null) {
      if (paymentChannel != other.paymentChannel) return false
    } else if (other.paymentChannel != null) return false
    if (orderType != other.orderType) return false
    if (selected != other.selected) return false
    if (onlyOneChannel != other.onlyOneChannel) return false
    return true
  }

  /**
   * Leaves out the listener and appends the base model's text after the closing brace.
   */
  override fun toString(): String {
    return "ReaderPaymentChannelDialogItem_{" +
        "nightTheme=" + nightTheme +
        ", themeId=" + themeId +
        ", paymentChannel=" + paymentChannel +
        ", orderType=" + orderType +
        ", selected=" + selected +
        ", onlyOneChannel=" + onlyOneChannel +
        "}" +
        super.toString()
  }
}
