/*
 * Builds one full-width recommended-book row in the book detail list. Each row carries a
 * BookSetOtherBook, a BookSetEndRecommendList, an ItemSensorData and a position, plus a
 * three-argument listener and two visibility listeners. The controller fills it through chained
 * setters, which call onMutation and mark bits 0 to 3 of setFlags; addTo then requires book,
 * sensorData and recommend. On binding, bind writes the values into a DetailRecommendBookItem and
 * skips those equal to the previous model's, and unbind clears all three listeners. Visibility
 * events are passed to the view, and equals and hashCode use the same fields so the diff can spot
 * changed rows.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import com.belvenix.app.ui.home.ItemSensorData;

import bookset.BookSetEndRecommendList;
import bookset.BookSetOtherBook;
import kotlin.jvm.functions.Function3;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

public final class DetailRecommendBookItemModel
    extends EpoxyModel<DetailRecommendBookItem>
    implements m0_2<DetailRecommendBookItem> {
  /**
   * Bits in use: 0 is realPos, 1 is book, 2 is recommend and 3 is sensorData. addTo checks only
   * bits 1 to 3, and reset clears them all.
   */
  public final BitSet setFlags = new BitSet(7);
  /**
   * realPos is never written to the view. It only takes part in equals, hashCode and toString, so
   * a row whose position changes compares as changed.
   */
  public int realPos;
  public BookSetOtherBook book;
  public BookSetEndRecommendList recommend;
  public ItemSensorData sensorData;

  /**
   * All three listeners are compared only by whether they are null, so replacing one non-null
   * lambda with another does not count as a change.
   */
  public Function3 listener = null;

  public Function2 visibleChangeListener = null;

  public Function2 fullVisibleChangeListener = null;

  public DetailRecommendBookItemModel() {
    this.realPos = 0;
  }

  @Override
  public void a(int position, final DetailRecommendBookItem view) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Fails if the model was mutated during binding, then calls the view's own bind().
    view.bind();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The checks run in the order book, sensorData, recommend, so the first missing one is
    // reported. realPos defaults to 0 and is not required.
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for book");
    }
    if (!setFlags.get(3)) {
      throw new IllegalStateException("A value is required for sensorData");
    }
    if (!setFlags.get(2)) {
      throw new IllegalStateException("A value is required for recommend");
    }
  }

  /**
   * The caller supplies the string id, so distinct recommended books need distinct ids for the
   * diff to match each row with its earlier version.
   */
  public DetailRecommendBookItemModel withId(String id) {
    super.id(id);
    return this;
  }

  public DetailRecommendBookItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback value) {
    super.spanSizeOverride(value);
    return this;
  }

  @Override
  public void b(int position, DetailRecommendBookItem view) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(DetailRecommendBookItem object) {
    // The two visibility listeners are installed first. Then the data fields are assigned
    // directly, and the main listener goes through its setter.
    object.setVisibleChangeListener(visibleChangeListener);

    object.setFullVisibleChangeListener(fullVisibleChangeListener);

    object.book = book;

    object.sensorData = sensorData;

    object.setListener(listener);

    object.recommend = recommend;
  }

  @Override
  public void bind(DetailRecommendBookItem object, EpoxyModel<?> previousModel) {
    // If the previous model is of another type, every field is written, just as in bind(object).
    if (!(previousModel instanceof DetailRecommendBookItemModel)) {
      object.setVisibleChangeListener(visibleChangeListener);
      object.setFullVisibleChangeListener(fullVisibleChangeListener);
      object.book = book;
      object.sensorData = sensorData;
      object.setListener(listener);
      object.recommend = recommend;
      return;
    }
    DetailRecommendBookItemModel that = (DetailRecommendBookItemModel) previousModel;

    // Example: if the previous model had equal book, recommend and sensorData and both had the
    // same listeners set, nothing is written. If only sensorData differs, only object.sensorData
    // is replaced.
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      object.setVisibleChangeListener(visibleChangeListener);
    }
    if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
      object.setFullVisibleChangeListener(fullVisibleChangeListener);
    }
    if (book != null ? !book.equals(that.book) : that.book != null) {
      object.book = book;
    }
    if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
      object.sensorData = sensorData;
    }
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
      object.recommend = recommend;
    }
  }

  @Override
  public View buildView(ViewGroup parent) {
    // The view is built in code, so getDefaultLayout and layout(int) throw. Its width fills the
    // parent and its height follows its content.
    DetailRecommendBookItem v = new DetailRecommendBookItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public EpoxyModel<DetailRecommendBookItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<DetailRecommendBookItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<DetailRecommendBookItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<DetailRecommendBookItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<DetailRecommendBookItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<DetailRecommendBookItem> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<DetailRecommendBookItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<DetailRecommendBookItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<DetailRecommendBookItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<DetailRecommendBookItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyModel<DetailRecommendBookItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DetailRecommendBookItem object) {
    // The view's dumpState runs before the base handling on every visible-size change.
    object.dumpState();
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DetailRecommendBookItem object) {
    // The raw visibility state integer is passed to the view's reportEvent before the base
    // handling.
    object.reportEvent(visibilityState);
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EpoxyModel<DetailRecommendBookItem> reset() {
    // Because the flags are cleared, a reused instance must have book, recommend and sensorData
    // set again before addTo. realPos returns to 0.
    setFlags.clear();
    realPos = 0;
    book = null;
    recommend = null;
    sensorData = null;
    listener = null;
    visibleChangeListener = null;
    fullVisibleChangeListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DetailRecommendBookItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailRecommendBookItemModel that = (DetailRecommendBookItemModel) o;

    // The primitive realPos is compared by value, the object fields with null-safe equals, and the
    // listeners only by whether they are null.
    if (realPos != that.realPos) {
      return false;
    }
    if (book != null ? !book.equals(that.book) : that.book != null) {
      return false;
    }
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
      return false;
    }
    if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      return false;
    }
    if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // Example with a base hash of 0: realPos 2 gives 2. Then each null object field multiplies by
    // 31 and adds 0, giving 62, 1922 and 59582. Three set listeners give 59582*31+1 = 1847043,
    // then 57258334, then 1775008355.
    result = 31 * result + realPos;
    result = 31 * result + (book != null ? book.hashCode() : 0);
    result = 31 * result + (recommend != null ? recommend.hashCode() : 0);
    result = 31 * result + (sensorData != null ? sensorData.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DetailRecommendBookItemModel_{"
        + "realPos_Int=" + realPos
        + ", book_BookSetOtherBook=" + book
        + ", recommend_BookSetEndRecommendList=" + recommend
        + ", sensorData_ItemSensorData=" + sensorData
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(DetailRecommendBookItem object) {
    super.unbind(object);
    // Clearing the three listeners keeps a recycled view from holding this row's callbacks once it
    // shows another row; the data fields stay in place.
    object.setListener(null);
    object.setVisibleChangeListener(null);
    object.setFullVisibleChangeListener(null);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row takes the full width: in a 2-span grid this returns 2, unless a withSpanSize
    // callback overrides it.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  // Builder setters under the names the detail controller calls (as Epoxy generates them).
  public DetailRecommendBookItemModel book(BookSetOtherBook book) {
    setFlags.set(1);
    onMutation();
    this.book = book;
    return this;
  }

  public DetailRecommendBookItemModel recommend(BookSetEndRecommendList recommend) {
    setFlags.set(2);
    onMutation();
    this.recommend = recommend;
    return this;
  }

  public DetailRecommendBookItemModel sensorData(ItemSensorData sensorData) {
    setFlags.set(3);
    onMutation();
    this.sensorData = sensorData;
    return this;
  }

  public DetailRecommendBookItemModel realPos(int realPos) {
    setFlags.set(0);
    onMutation();
    this.realPos = realPos;
    return this;
  }

  public DetailRecommendBookItemModel listener(
      Function3<BookSetOtherBook, BookSetEndRecommendList, ItemSensorData, kotlin.Unit> listener) {
    // Setting a listener marks no flag, so every listener is optional and may stay null.
    onMutation();
    this.listener = listener;
    return this;
  }

  public DetailRecommendBookItemModel visibleChangeListener(Function2<Boolean, ItemSensorData, kotlin.Unit> listener) {
    onMutation();
    this.visibleChangeListener = listener;
    return this;
  }

  public DetailRecommendBookItemModel fullVisibleChangeListener(
      Function2<Boolean, ItemSensorData, kotlin.Unit> listener) {
    onMutation();
    this.fullVisibleChangeListener = listener;
    return this;
  }
}
