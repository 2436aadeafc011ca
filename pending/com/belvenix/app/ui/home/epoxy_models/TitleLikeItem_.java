/*
 * Extends TitleLikeItem with Epoxy model plumbing for a title row inflated from
 * item_home_recommend_title_like. setTitle stores the inherited title after onMutation, and equals
 * and hashCode add the title to the parent's comparison. The visibility and unbind hooks cast the
 * holder to ViewBindingHolder before delegating to TitleLikeItem. Unlike the programmatic models,
 * layout(int) is passed to the parent instead of throwing.
 */
package com.belvenix.app.ui.home.epoxy_models;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.m0_2;
import com.airbnb.epoxy.t_2;
import com.airbnb.epoxy.w_2;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.mangacat.app.R;

public class TitleLikeItem_ extends TitleLikeItem implements m0_2 {

  @Override
  public final void a(int position, Object object) {
    // Only throws if the model changed after being added for this position; no view work follows.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(t_2 controller) {
    // No fields are required, so adding never fails over a missing value.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void b(int position, Object object) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public final TitleLikeItem_ withStringId(String id) {
    super.id(id);
    return this;
  }

  public final TitleLikeItem_ withSpanSizeOverride(a0_2 spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * onMutation runs before the write, as in the other setters; a null title is accepted.
   */
  public final TitleLikeItem_ setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TitleLikeItem_)) return false;
    if (!super.equals(o)) return false;
    TitleLikeItem_ that = (TitleLikeItem_) o;
    // Null-safe: two null titles are equal, and null against a string is not.
    if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // For example, a parent hash of 1 and title "a" (hash 97) give 28629151 + 97 = 28629248; int
    // overflow wraps silently.
    int result = super.hashCode() * 28629151;
    result = result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public final b0_2 hide() {
    super.hide();
    return this;
  }

  @Override
  public final b0_2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final b0_2 layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, w_2 holder) {
    // Both overloads of each visibility and unbind hook cast to ViewBindingHolder, so a holder of
    // another type throws ClassCastException.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, w_2 holder) {
    super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
  }

  @Override
  public final b0_2 reset() {
    // The title is cleared before the parent reset, so a reused model starts with no title.
    title = null;
    super.reset();
    return this;
  }

  @Override
  public final b0_2 show() {
    super.show();
    return this;
  }

  @Override
  public final b0_2 spanSizeOverride(a0_2 spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public final String toString() {
    return "TitleLikeItem_{"
        + "title=" + title
        + "}" + super.toString();
  }

  @Override
  public final void unbind(w_2 holder) {
    super.unbind((ViewBindingHolder) holder);
  }

  @Override
  public final b0_2 id(Number[] ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final b0_2 show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final b0_2 id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, Object holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object holder) {
    super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
  }

  @Override
  public final void unbind(Object holder) {
    super.unbind((ViewBindingHolder) holder);
  }

  @Override
  public final b0_2 id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final b0_2 id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final b0_2 id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    // This is the layout Epoxy uses for the model unless layout(int) set another.
    return R.layout.item_home_recommend_title_like;
  }
}
