package com.belvenix.app.ui.bookdetail.topfans;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;
import com.belvenix.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.mangacat.app.R;

/**
 * Epoxy model for the top-fans header; equality and hashing depend only on topList and the base
 * model state.
 */
public class TopFansTopItemModel_ extends TopFansTopItemModel implements m0_2<ViewBindingHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void a(int lastChange, ViewBindingHolder object) {
    // Throws if the model changed during bind, which Epoxy's diffing cannot tolerate.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", lastChange);
  }

  @Override
  public final void b(int lastChange, ViewBindingHolder object) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", lastChange);
  }

  @Override
  public int getDefaultLayout() {
    // The layout comes from item_top_fans_top_layout unless layout is called to override it.
    return R.layout.item_top_fans_top_layout;
  }

  public TopFansTopItemModel_ withId(String id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TopFansTopItemModel_)) return false;
    if (!super.equals(o)) return false;
    TopFansTopItemModel_ that = (TopFansTopItemModel_) o;
    // topList is compared with its own equals, so contents count rather than identity where that
    // type compares contents.
    if (topList != null ? !topList.equals(that.topList) : that.topList != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode() * 28629151;
    // A null topList adds 0, so it hashes the same as the base model alone.
    _result = _result + (topList != null ? topList.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "TopFansTopItemModel_{"
        + "topList=" + topList +
        "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel layout(int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel reset() {
    // Clears topList so a reused model holds no previous list.
    topList = null;
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
