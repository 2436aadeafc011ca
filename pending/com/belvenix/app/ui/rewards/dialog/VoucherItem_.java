/*
 * Epoxy model over VoucherItem that is drawn with layout dialog_checkin_prize_item and brings the
 * premium value into equality, hashing, reset and its text form. Chainable overrides such as id,
 * show, hide and spanSizeOverride call the base and return this. addTo records the model's state,
 * and the a and b hooks check at bind time that this state has not changed. Because premium feeds
 * hashCode, changing premium after addTo is one of the changes those hooks report.
 */
package com.belvenix.app.ui.rewards.dialog;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.mangacat.app.R;

public class VoucherItem_ extends VoucherItem implements com.airbnb.epoxy.m0_2 {

  public final EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }
  
  /**
   * The base adds the model to the controller first; addWithDebugValidation then keeps the state
   * that the a and b checks compare against.
   */
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  /**
   * Runs after binding and throws, reporting position i, if the model changed since addTo.
   */
  public final void a(int i, Object o) {
    ViewBindingHolder holder = (ViewBindingHolder) o;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }
  
  /**
   * Runs before binding and catches changes made between addTo and bind.
   */
  public final void b(int i, Object o) {
    ViewBindingHolder holder = (ViewBindingHolder) o;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }
  
  /**
   * Beyond super.equals and the exact class, only premium is compared. Two vouchers with the same
   * base state but premiums 1 and 2 are therefore different models.
   */
  public final boolean equals(Object other) {
    if (other == this)
      return true; 
    if (!(other instanceof VoucherItem_))
      return false; 
    if (!super.equals(other))
      return false; 
    VoucherItem item = (VoucherItem_) other;
    item.getClass();
    return premium == item.premium;
  }
  
  public final int getDefaultLayout() {
    return R.layout.dialog_checkin_prize_item;
  }
  
  /**
   * Adds premium to the scaled base hash. With a base hash of 0 and a premium of 5 the result is
   * 5, and overflow wraps silently.
   */
  public final int hashCode() {
    return super.hashCode() * 28629151 + premium;
  }
  
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }
  
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
  
  public final EpoxyModel layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }
  
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EpoxyHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
  }
  
  public final void onVisibilityStateChanged(int visibilityState, EpoxyHolder holder) {
    super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
  }
  
  /**
   * Zeroes premium before the base reset, so a reused model carries no old value.
   */
  public final EpoxyModel reset() {
    this.premium = 0;
    super.reset();
    return this;
  }
  
  public final EpoxyModel show() {
    super.show();
    return this;
  }
  
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }
  
  /**
   * Puts premium first, e.g. VoucherItem_{premium=5}, followed by the base description.
   */
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("VoucherItem_{premium=");
    stringBuilder.append(this.premium);
    stringBuilder.append("}");
    stringBuilder.append(super.toString());
    return stringBuilder.toString();
  }
  
  public final void unbind(EpoxyHolder holder) {
    super.unbind((ViewBindingHolder) holder);
  }
  
  public final EpoxyModel id(Number[] ids) {
    super.id(ids);
    return this;
  }
  
  public final EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }
  
  /**
   * Sets the fixed id "voucherItem". Every model built this way shares that id, so Epoxy treats
   * two of them in one list as duplicates.
   */
  public final VoucherItem_ withVoucherId() {
    super.id("voucherItem");
    return this;
  }
  
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
  }
  
  public final void onVisibilityStateChanged(int visibilityState, Object holder) {
    super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
  }
  
  public final void unbind(Object holder) {
    super.unbind((ViewBindingHolder) holder);
  }
  
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }
  
  public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }
  
  public final EpoxyModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
