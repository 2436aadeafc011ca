/*
 * Epoxy model over PrizeViewItem that is drawn with layout dialog_checkin_prize_item and adds no
 * fields of its own to equality, hashing or reset. Its id, show, hide, layout, reset and
 * spanSizeOverride overrides call the base and return this, so chained builder calls keep working.
 * Every visibility and unbind callback casts the holder to ViewBindingHolder before handing it to
 * the base. addTo must run first, because it records the state that the a and b checks later
 * compare against at bind time.
 */
package com.belvenix.app.ui.rewards.dialog;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.mangacat.app.R;

public class PrizeViewItem_ extends PrizeViewItem implements com.airbnb.epoxy.m0_2 {

  public final EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }
  
  /**
   * Adds the model through the base, then registers it for debug validation, which keeps the
   * model's state at this moment so a and b can compare against it later.
   */
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  /**
   * Runs after binding and throws through validateStateHasNotChangedSinceAdded, reporting position
   * i, if the model differs from what addTo recorded. The cast throws ClassCastException for any
   * holder that is not a ViewBindingHolder.
   */
  public final void a(int i, Object o) {
    ViewBindingHolder holder = (ViewBindingHolder) o;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }
  
  /**
   * Counterpart of a that runs before binding, so it catches changes made between addTo and bind.
   */
  public final void b(int i, Object o) {
    ViewBindingHolder holder = (ViewBindingHolder) o;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }
  
  /**
   * Equality rests on super.equals plus the exact class, and no field of this class takes part, so
   * any two instances that are equal under the base are equal here.
   */
  public final boolean equals(Object other) {
    if (other == this)
      return true; 
    if (!(other instanceof PrizeViewItem_))
      return false; 
    if (!super.equals(other))
      return false; 
    ((PrizeViewItem_) other).getClass();
    return true;
  }
  
  public final int getDefaultLayout() {
    return R.layout.dialog_checkin_prize_item;
  }
  
  /**
   * Scales the base hash by a fixed multiplier and adds nothing else, which matches equals. Int
   * overflow wraps silently: a base hash of 100 gives 2862915100, which wraps to -1432052196.
   */
  public final int hashCode() {
    return super.hashCode() * 28629151;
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
  
  /**
   * Both onVisibilityChanged overloads cast the holder before forwarding it, so a holder of
   * another type throws ClassCastException.
   */
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EpoxyHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
  }
  
  public final void onVisibilityStateChanged(int visibilityState, EpoxyHolder holder) {
    super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
  }
  
  public final EpoxyModel reset() {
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
  
  public final String toString() {
    StringBuilder h = new StringBuilder();
    h.append("PrizeViewItem_{prize=null}");
    h.append(super.toString());
    return h.toString();
  }
  
  /**
   * Forwards unbinding with the holder as a ViewBindingHolder; the Object overload below does the
   * same.
   */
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
