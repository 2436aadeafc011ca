/*
 * Describes an error row in a ranking list to an Epoxy-driven RecyclerView. Setters store index,
 * select, the error image, rankTitle and a listener, and Epoxy builds a RankErrorItem in code and
 * pushes those values onto it. Only rankTitle is required, and addTo enforces this through
 * assignedAttributes bit 4. The view's background depends on whether bit 2 is set, and the
 * two-argument bind copies only the values that differ from the previously bound model of this
 * class.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.GeneratedModel;

import dmw.mangacat.app.R;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.model.RankTitle;

public final class RankErrorItemModel extends EpoxyModel<RankErrorItem>
    implements GeneratedModel<RankErrorItem> {
  /**
   * Bit 4 is set by rankTitle and bit 2 selects the background colour. Index, select, listener and
   * the error image are not tracked here, so they fall back to 0 or null.
   */
  public final BitSet assignedAttributes = new BitSet(6);

  public int index_Int = 0;

  public int select_Int = 0;

  public int errorImage_Int = 0;

  public RankTitle rankTitle_RankTitle;

  /**
   * Handed to the view through setListener. In equals, hashCode and the diffing bind it counts
   * only by whether it is null.
   */
  public Function2<? super View, ? super Integer, Unit> listener_Function2 = null;

  /**
   * Checks that the model was not mutated during the bind, then calls afterPropsSet on the view
   * once its properties are assigned.
   */
  @Override
  public void a(int position, RankErrorItem item) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    item.afterPropsSet();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model built with index and select but no rankTitle call throws here. Calling
    // rankTitle(null) still passes, because only the bit is checked.
    if (!assignedAttributes.get(4)) {
      throw new IllegalStateException("A value is required for rankTitle");
    }
  }

  @Override
  public void b(int position, RankErrorItem item) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(RankErrorItem item) {
    bindAttributes(item);
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public View buildView(ViewGroup parent) {
    RankErrorItem view = new RankErrorItem(parent.getContext());
    // The width fills the parent while the height wraps the content, so the error row spans the
    // list.
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(params);
    return view;
  }

  public void bindAttributes(RankErrorItem item) {
    // Attribute 2 is the color, which is always 0 (transparent); unset means white
    if (assignedAttributes.get(2)) {
      item.setBackgroundColor(0);
    } else {
      item.setBackgroundColor(-1);
    }
    // Values are applied in the order background, select, index, listener, rankTitle, error image;
    // rankTitle is a direct field write rather than a setter.
    item.setSelect(select_Int);
    item.setIndex(index_Int);
    item.setListener(listener_Function2);
    item.rankTitle = rankTitle_RankTitle;
    item.setErrorImage(errorImage_Int);
  }

  @Override
  public EpoxyModel<RankErrorItem> layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  public RankErrorItemModel setIdString(String key) {
    super.id(key);
    return this;
  }

  public RankErrorItemModel index(int index) {
    onMutation();
    this.index_Int = index;
    return this;
  }

  public RankErrorItemModel select(int select) {
    onMutation();
    this.select_Int = select;
    return this;
  }

  /**
   * Stores the ranking error drawable; without this call the view receives 0 through
   * setErrorImage.
   */
  public RankErrorItemModel useRecommendErrorImage() {
    onMutation();
    this.errorImage_Int = R.drawable.ic_recommend_ranking_state_error;
    return this;
  }

  /**
   * The only setter that marks a bit, and that bit is what satisfies the addTo check.
   */
  public RankErrorItemModel rankTitle(RankTitle rankTitle) {
    assignedAttributes.set(4);
    onMutation();
    this.rankTitle_RankTitle = rankTitle;
    return this;
  }

  public RankErrorItemModel listener(Function2<? super View, ? super Integer, Unit> listener) {
    onMutation();
    this.listener_Function2 = listener;
    return this;
  }

  @Override
  public EpoxyModel<RankErrorItem> spanSizeOverride(SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  /**
   * Does the same as spanSizeOverride but returns this class, so it can be chained with the other
   * setters.
   */
  public RankErrorItemModel setSpanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * The default span is the whole row (4 columns gives 4) unless an override callback was set.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public EpoxyModel<RankErrorItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<RankErrorItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<RankErrorItem> id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<RankErrorItem> id(@androidx.annotation.Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public EpoxyModel<RankErrorItem> id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<RankErrorItem> id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RankErrorItem item) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RankErrorItem item) {
    super.onVisibilityStateChanged(visibilityState, item);
  }

  @Override
  public EpoxyModel<RankErrorItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<RankErrorItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<RankErrorItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<RankErrorItem> reset() {
    assignedAttributes.clear();
    index_Int = 0;
    select_Int = 0;
    errorImage_Int = 0;
    rankTitle_RankTitle = null;
    listener_Function2 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RankErrorItemModel)) return false;
    if (!super.equals(o)) return false;
    RankErrorItemModel that = (RankErrorItemModel) o;
    if (index_Int != that.index_Int) return false;
    if (select_Int != that.select_Int) return false;
    if (errorImage_Int != that.errorImage_Int) return false;
    if (rankTitle_RankTitle != null ? !rankTitle_RankTitle.equals(that.rankTitle_RankTitle) : that.rankTitle_RankTitle != null) return false;
    // Only the listener's presence counts, so swapping one non-null listener for another leaves
    // the models equal.
    if ((listener_Function2 == null) != (that.listener_Function2 == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int $result = super.hashCode();
    $result = 28629151 * $result + index_Int; // 28629151 == 31^5
    $result = 31 * $result + select_Int;
    $result = 31 * $result; // color_Int, always 0
    $result = 31 * $result + errorImage_Int;
    $result = 31 * $result + (rankTitle_RankTitle != null ? rankTitle_RankTitle.hashCode() : 0);
    $result = 31 * $result + (listener_Function2 != null ? 1 : 0);
    return $result;
  }

  @Override
  public String toString() {
    // color_Int is printed as the literal 0 because no field holds it.
    return "RankErrorItemModel_{" +
        "index_Int=" + index_Int +
        ", select_Int=" + select_Int +
        ", color_Int=" + 0 +
        ", errorImage_Int=" + errorImage_Int +
        ", rankTitle_RankTitle=" + rankTitle_RankTitle +
        "}" + super.toString();
  }

  /**
   * Clearing the listener stops a recycled view from calling this model's handler; the other
   * values stay on the view until the next bind.
   */
  @Override
  public void unbind(RankErrorItem object) {
    super.unbind(object);
    object.setListener(null);
  }

  @Override
  public void bind(RankErrorItem item, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof RankErrorItemModel)) {
      bindAttributes(item);
      return;
    }
    RankErrorItemModel that = (RankErrorItemModel) previouslyBoundModel;
    if (assignedAttributes.get(2)) {
      // color_Int is always 0, so it never differs from the previous model
    } else if (that.assignedAttributes.get(2)) {
      // Going from a model that had bit 2 to one that does not restores the white background (-1).
      item.setBackgroundColor(-1);
    }
    // Int values are compared directly: select 1 after select 1 skips setSelect, while select 2
    // after select 1 calls it.
    if (select_Int != that.select_Int) {
      item.setSelect(select_Int);
    }
    if (index_Int != that.index_Int) {
      item.setIndex(index_Int);
    }
    if ((listener_Function2 == null) != (that.listener_Function2 == null)) {
      item.setListener(listener_Function2);
    }
    // rankTitle is compared with equals, and null on both sides also counts as unchanged.
    if (rankTitle_RankTitle != null ? !rankTitle_RankTitle.equals(that.rankTitle_RankTitle) : that.rankTitle_RankTitle != null) {
      item.rankTitle = rankTitle_RankTitle;
    }
    if (errorImage_Int != that.errorImage_Int) {
      item.setErrorImage(errorImage_Int);
    }
  }

  /**
   * Returning 0 declares no fixed view type for this model.
   */
  @Override
  public int getViewType() {
    return 0;
  }
}
