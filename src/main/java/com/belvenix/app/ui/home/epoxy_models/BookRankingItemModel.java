/*
 * Holds the state for one book-ranking row and writes it into a BookRankingItem view that it
 * builds in code, not from a layout resource. Callers fill the fields through setters such as
 * book, recommend and sensorData. Each setter calls onMutation, and the required ones also mark a
 * bit in assignedFlags_. addTo then rejects the model unless book, sensorData and recommend were
 * set. On binding, applyState copies every field to the view, while the two-argument bind copies
 * only the fields that differ from the previous model. Visibility callbacks forward state changes
 * to the listeners the view holds, and unbind removes those listeners again.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.belvenix.app.ui.exclusive.ExclusiveSpanSize;
import com.belvenix.app.ui.home.ItemSensorData;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.model.Book;
import app.model.StoreRecommend;

/**
 * Epoxy model for {@link BookRankingItem}.
 */
public final class BookRankingItemModel extends EpoxyModel<BookRankingItem> implements com.airbnb.epoxy.m0_2<BookRankingItem> {
  /**
   * Records which setters have run: bit 1 for showRankingNum, 2 for book, 3 for recommend and 4
   * for sensorData. A bit stays set even when its setter received null.
   */
  public final BitSet assignedFlags_ = new BitSet(8);

  public int realPos_Int = 0;
  public boolean showRankingNum_Boolean = false;
  public Book book_Book;
  public StoreRecommend recommend_StoreRecommend;
  public ItemSensorData sensorData_ItemSensorData;
  /**
   * Listener fields count in equals, hashCode and the diffing bind only by whether they are null,
   * so replacing one non-null listener with another is not seen as a change.
   */
  public Function2<Boolean, ItemSensorData, Unit> visibleChangeListener_Function2 = null;
  public Function2<Boolean, ItemSensorData, Unit> fullVisibleChangeListener_Function2 = null;
  public Function3 listener_ItemListener = null;


  @Override
  public final void a(int position, BookRankingItem target) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    target.bindBook();
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFlags_.get(2)) {
      throw new IllegalStateException("A value is required for book");
    }

    if (!assignedFlags_.get(4)) {
      throw new IllegalStateException("A value is required for sensorData");
    }

    if (!assignedFlags_.get(3)) {
      throw new IllegalStateException("A value is required for recommend");
    }
  }

  @Override
  public final void b(int position, BookRankingItem target) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(BookRankingItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof BookRankingItemModel)) {
      applyState(object);
      return;
    }

    BookRankingItemModel that = (BookRankingItemModel) previousModel;
    if (assignedFlags_.get(1)) {
      boolean showRankingNum = showRankingNum_Boolean;
      if (showRankingNum != that.showRankingNum_Boolean) {
        object.setShowRank(showRankingNum);
      }
    } else if (that.assignedFlags_.get(1)) {
      // Unset now but set on the previous model, so the view may still show the rank; it is reset
      // to false, the same default that applyState uses.
      object.setShowRank(false);
    }
    Function2<Boolean, ItemSensorData, Unit> function2 = visibleChangeListener_Function2;
    if ((function2 == null) != (that.visibleChangeListener_Function2 == null)) {
      object.setVisibleChangeListener(function2);
    }
    Function2<Boolean, ItemSensorData, Unit> fullVisibleChangeListener = fullVisibleChangeListener_Function2;
    if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener_Function2 == null)) {
      object.setFullVisibleChangeListener(fullVisibleChangeListener);
    }
    Book book = book_Book;
    // Null-safe comparison: book is written only when it differs by equals, and null against
    // non-null also counts as a difference.
    if (book != null ? !book.equals(that.book_Book) : that.book_Book != null) {
      object.book = book_Book;
    }
    ItemSensorData sensorData = sensorData_ItemSensorData;
    if (sensorData != null ? !sensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null) {
      object.sensorData = sensorData_ItemSensorData;
    }
    Function3 listener = listener_ItemListener;
    if ((listener == null) != (that.listener_ItemListener == null)) {
      object.setListener(listener);
    }
    StoreRecommend recommend = recommend_StoreRecommend;
    if (recommend != null ? !recommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null) {
      object.recommend = recommend_StoreRecommend;
    }
    int realPos = realPos_Int;
    if (realPos != that.realPos_Int) {
      object.setRank(realPos);
    }
  }

  @Override
  public final void bind(BookRankingItem object) {
    applyState(object);
  }

  /**
   * Creates the view in code from the parent's context, which is why getDefaultLayout and layout
   * both throw.
   */
  @Override
  public final View buildView(ViewGroup parent) {
    View view = new BookRankingItem(parent.getContext());
    // A ranking row fills the grid's row, as its span size (the whole row) gives it.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Full bind: writes every field, nulls and a rank of 0 included, so a reused view keeps nothing
   * from an earlier row; if showRankingNum was never called, the rank is hidden.
   */
  public final void applyState(BookRankingItem object) {
    if (assignedFlags_.get(1)) {
      object.setShowRank(showRankingNum_Boolean);
    } else {
      object.setShowRank(false);
    }
    object.setVisibleChangeListener(visibleChangeListener_Function2);
    object.setFullVisibleChangeListener(fullVisibleChangeListener_Function2);
    object.book = book_Book;
    object.sensorData = sensorData_ItemSensorData;
    object.setListener(listener_ItemListener);
    object.recommend = recommend_StoreRecommend;
    object.setRank(realPos_Int);
  }

  /**
   * Sets bit 2 even when book is null, and that satisfies the check in addTo.
   */
  public final void book(Book book) {
    assignedFlags_.set(2);
    onMutation();
    this.book_Book = book;
  }

  public final void fullVisibleChangeListener(
      Function2<Boolean, ItemSensorData, Unit> fullVisibleChangeListener) {
    onMutation();
    this.fullVisibleChangeListener_Function2 = fullVisibleChangeListener;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BookRankingItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BookRankingItemModel that = (BookRankingItemModel) o;
    if (realPos_Int != that.realPos_Int) {
      return false;
    }
    if (showRankingNum_Boolean != that.showRankingNum_Boolean) {
      return false;
    }
    if (book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null) {
      return false;
    }
    if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null) {
      return false;
    }
    if (sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null) {
      return false;
    }
    if ((visibleChangeListener_Function2 == null) != (that.visibleChangeListener_Function2 == null)) {
      return false;
    }
    if ((fullVisibleChangeListener_Function2 == null) != (that.fullVisibleChangeListener_Function2 == null)) {
      return false;
    }
    return (listener_ItemListener == null) == (that.listener_ItemListener == null);
  }

  public final void id(String key) {
    super.id(key);
  }

  public final void listener(Function3 listener) {
    onMutation();
    this.listener_ItemListener = listener;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public final void realPos(int realPos) {
    onMutation();
    this.realPos_Int = realPos;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + realPos_Int;
    result = 31 * result + (showRankingNum_Boolean ? 1 : 0);
    result = 31 * result + (book_Book != null ? book_Book.hashCode() : 0);
    result = 31 * result + (recommend_StoreRecommend != null ? recommend_StoreRecommend.hashCode() : 0);
    result = 31 * result + (sensorData_ItemSensorData != null ? sensorData_ItemSensorData.hashCode() : 0);
    result = 31 * result + (visibleChangeListener_Function2 != null ? 1 : 0);
    result = 31 * result + (fullVisibleChangeListener_Function2 != null ? 1 : 0);
    result = 31 * result + (listener_ItemListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final EpoxyModel<BookRankingItem> hide() {
    super.hide();
    return this;
  }

  public final void recommend(StoreRecommend recommend) {
    assignedFlags_.set(3);
    onMutation();
    this.recommend_StoreRecommend = recommend;
  }

  @Override
  public final EpoxyModel<BookRankingItem> id(long id) {
    super.id(id);
    return this;
  }

  public final void sensorData(ItemSensorData sensorData) {
    assignedFlags_.set(4);
    onMutation();
    this.sensorData_ItemSensorData = sensorData;
  }

  /**
   * Takes no argument and can only turn the rank number on; reset is what turns it back to false.
   */
  public final void showRankingNum() {
    assignedFlags_.set(1);
    onMutation();
    this.showRankingNum_Boolean = true;
  }

  /**
   * Passes the ExclusiveSpanSize to spanSizeOverride, where it serves as the span-size callback.
   */
  public final void spanSize(ExclusiveSpanSize spanSize) {
    super.spanSizeOverride(spanSize);
  }

  @Override
  public final EpoxyModel<BookRankingItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  public final void visibleChangeListener(
      Function2<Boolean, ItemSensorData, Unit> visibleChangeListener) {
    onMutation();
    this.visibleChangeListener_Function2 = visibleChangeListener;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BookRankingItem object) {
    String name = object.getBook().name;
    int id = object.getBook().id;
    System.identityHashCode(object);
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, BookRankingItem object) {
    switch (visibilityState) {
      case 0: {
        String name = object.getBook().name;
        int id = object.getBook().id;
        break;
      }
      case 1: {
        String name = object.getBook().name;
        int id = object.getBook().id;
        break;
      }
      case 2: {
        String name = object.getBook().name;
        int id = object.getBook().id;
        break;
      }
      case 3: {
        // The listener comes from the view, not the model, so it is whatever the last bind set and
        // unbind has not yet cleared.
        Function2<Boolean, ItemSensorData, Unit> callback = object.getFullVisibleChangeListener();
        if (callback != null) {
          callback.invoke(Boolean.FALSE, object.getSensorData());
        }
        String name = object.getBook().name;
        int id = object.getBook().id;
        break;
      }
      case 4: {
        Function2<Boolean, ItemSensorData, Unit> callback = object.getFullVisibleChangeListener();
        if (callback != null) {
          callback.invoke(Boolean.TRUE, object.getSensorData());
        }
        String name = object.getBook().name;
        int id = object.getBook().id;
        break;
      }
      case 5: {
        Function2<Boolean, ItemSensorData, Unit> callback = object.getVisibleChangeListener();
        if (callback != null) {
          callback.invoke(Boolean.TRUE, object.getSensorData());
        }
        String name = object.getBook().name;
        int id = object.getBook().id;
        break;
      }
      case 6: {
        Function2<Boolean, ItemSensorData, Unit> callback = object.getVisibleChangeListener();
        if (callback != null) {
          callback.invoke(Boolean.FALSE, object.getSensorData());
        }
        String name = object.getBook().name;
        int id = object.getBook().id;
        break;
      }
      default: {
        break;
      }
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public final EpoxyModel<BookRankingItem> reset() {
    assignedFlags_.clear();
    realPos_Int = 0;
    showRankingNum_Boolean = false;
    book_Book = null;
    recommend_StoreRecommend = null;
    sensorData_ItemSensorData = null;
    visibleChangeListener_Function2 = null;
    fullVisibleChangeListener_Function2 = null;
    listener_ItemListener = null;
    super.reset();
    return this;
  }

  @Override
  public final EpoxyModel<BookRankingItem> show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel<BookRankingItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public final String toString() {
    return "BookRankingItemModel_{"
        + "realPos_Int=" + realPos_Int
        + ", showRankingNum_Boolean=" + showRankingNum_Boolean
        + ", book_Book=" + book_Book
        + ", recommend_StoreRecommend=" + recommend_StoreRecommend
        + ", sensorData_ItemSensorData=" + sensorData_ItemSensorData
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(BookRankingItem object) {
    super.unbind(object);
    object.setVisibleChangeListener(null);
    object.setFullVisibleChangeListener(null);
    object.setListener(null);
  }

  @Override
  public final EpoxyModel<BookRankingItem> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final EpoxyModel<BookRankingItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel<BookRankingItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final EpoxyModel<BookRankingItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel<BookRankingItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel<BookRankingItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }
}
