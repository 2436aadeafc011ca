package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.BookDetailViewPagerInfo;

/**
 * Epoxy model for a programmatically built DetailTopViewPagerItem; it has no layout resource, so
 * layout-based paths throw.
 */
public final class DetailTopViewPagerItemModel_ extends EpoxyModel<DetailTopViewPagerItem> implements m0_2<DetailTopViewPagerItem> {
  // Bit 0 is set once bookDetailViewPagerInfo has been given a value.
  public final BitSet requiredFieldFlags = new BitSet(3);

  public BookDetailViewPagerInfo bookDetailViewPagerInfo_BookDetailViewPagerInfo;

  public Function1<Integer, Unit> listenerSelect_HomeFunctionInt = null;

  @Override
  public void a(int lastChange, @NonNull DetailTopViewPagerItem object) {
    // Throws if the model was mutated after being added, since a changed model would break Epoxy's
    // diffing.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", lastChange);
    // Runs after bind, so the pager is set up with the info and listener already in place.
    object.setupViewPager();
  }

  @Override
  public void b(int lastChange, @NonNull DetailTopViewPagerItem object) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", lastChange);
  }

  @Override
  public void bind(@NonNull DetailTopViewPagerItem object) {
    object.bookDetailViewPagerInfo = bookDetailViewPagerInfo_BookDetailViewPagerInfo;
    // The plain listener is always cleared here; only the select listener is ever given a value.
    object.setListener(null);
    object.setListenerSelect(listenerSelect_HomeFunctionInt);
  }

  @Override
  public void bind(@NonNull DetailTopViewPagerItem object, @NonNull EpoxyModel<?> previousModel) {
    // A previous model of another type shares no state to diff against, so every field is bound in
    // full.
    if (!(previousModel instanceof DetailTopViewPagerItemModel_)) {
      object.bookDetailViewPagerInfo = bookDetailViewPagerInfo_BookDetailViewPagerInfo;
      object.setListener(null);
      object.setListenerSelect(listenerSelect_HomeFunctionInt);
      return;
    }
    DetailTopViewPagerItemModel_ that = (DetailTopViewPagerItemModel_) previousModel;
    // Null-safe compare: rebinding happens when exactly one side is null or the values differ.
    if (bookDetailViewPagerInfo_BookDetailViewPagerInfo != null
        ? !bookDetailViewPagerInfo_BookDetailViewPagerInfo.equals(that.bookDetailViewPagerInfo_BookDetailViewPagerInfo)
        : that.bookDetailViewPagerInfo_BookDetailViewPagerInfo != null) {
      object.bookDetailViewPagerInfo = bookDetailViewPagerInfo_BookDetailViewPagerInfo;
    }
    // Only a change between set and unset rebinds the listener.
    if ((listenerSelect_HomeFunctionInt == null) != (that.listenerSelect_HomeFunctionInt == null)) {
      object.setListenerSelect(listenerSelect_HomeFunctionInt);
    }
  }

  @Override
  public View buildView(@NonNull ViewGroup parent) {
    DetailTopViewPagerItem view = new DetailTopViewPagerItem(parent.getContext());
    // Full width, height from content; getSpanSize also takes all spans so the item fills the row.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public int getDefaultLayout() {
    // Never called for this model because buildView creates the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public DetailTopViewPagerItemModel_ useDetailTopViewPagerItemId() {
    // A fixed id means at most one of these models should be added per controller build.
    super.id("detailTopViewPagerItem");
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DetailTopViewPagerItemModel_)) return false;
    if (!super.equals(o)) return false;
    DetailTopViewPagerItemModel_ that = (DetailTopViewPagerItemModel_) o;
    if (bookDetailViewPagerInfo_BookDetailViewPagerInfo != null
        ? !bookDetailViewPagerInfo_BookDetailViewPagerInfo.equals(that.bookDetailViewPagerInfo_BookDetailViewPagerInfo)
        : that.bookDetailViewPagerInfo_BookDetailViewPagerInfo != null) {
      return false;
    }
    // Listeners count only as set or unset, since lambdas rarely compare equal; swapping one
    // non-null listener for another is not a change.
    if ((listenerSelect_HomeFunctionInt == null) != (that.listenerSelect_HomeFunctionInt == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The bookDetailViewPagerInfo hash is added without a 31 multiplier, unlike the listener term
    // below.
    int result = super.hashCode() * 28629151;
    result = result + (bookDetailViewPagerInfo_BookDetailViewPagerInfo != null ? bookDetailViewPagerInfo_BookDetailViewPagerInfo.hashCode() : 0);
    // The listener contributes 1 or 0, matching the null-only check in equals.
    result = 31 * result + (listenerSelect_HomeFunctionInt != null ? 1 : 0);
    result = 31 * result;
    return result;
  }

  @Override
  public String toString() {
    return "DetailTopViewPagerItemModel_{"
        + "bookDetailViewPagerInfo_BookDetailViewPagerInfo=" + bookDetailViewPagerInfo_BookDetailViewPagerInfo
         + "}"
        + super.toString();
  }

  @Override
  public void unbind(@NonNull DetailTopViewPagerItem object) {
    super.unbind(object);
    // Listeners are cleared on unbind so a recycled view cannot call back into this model.
    object.setListenerSelect(null);
    object.setListener(null);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  public DetailTopViewPagerItemModel_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanProvider) {
    super.spanSizeOverride(spanProvider);
    return this;
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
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
    // Calling layout would conflict with buildView, so it is refused outright.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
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
    // Clearing the flags makes a reset model fail addTo until bookDetailViewPagerInfo is set
    // again.
    requiredFieldFlags.clear();
    bookDetailViewPagerInfo_BookDetailViewPagerInfo = null;
    listenerSelect_HomeFunctionInt = null;
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, DetailTopViewPagerItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DetailTopViewPagerItem object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Validation runs after the model is added, so a missing bookDetailViewPagerInfo throws only
    // at that point.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFieldFlags.get(0)) {
      throw new IllegalStateException("A value is required for bookDetailViewPagerInfo");
    }
  }

  // Builder setters under the names the detail controller calls (as Epoxy generates them).
  public DetailTopViewPagerItemModel_ bookDetailViewPagerInfo(BookDetailViewPagerInfo bookDetailViewPagerInfo) {
    requiredFieldFlags.set(0);
    onMutation();
    this.bookDetailViewPagerInfo_BookDetailViewPagerInfo = bookDetailViewPagerInfo;
    return this;
  }

  public DetailTopViewPagerItemModel_ listenerSelect(Function1<Integer, Unit> listenerSelect) {
    onMutation();
    this.listenerSelect_HomeFunctionInt = listenerSelect;
    return this;
  }
}
