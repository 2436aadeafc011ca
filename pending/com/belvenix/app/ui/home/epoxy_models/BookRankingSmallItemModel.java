/*
 * Describes one full-width book ranking card to a RecyclerView driven by Epoxy. Callers fill the
 * public fields through the setters, the controller adds the model, and Epoxy then builds a
 * BookRankingSmallItem view in code and copies the fields onto it. Book, recommend and sensorData
 * must each be set before addTo, which checks them through assignedAttributes. When a recycled
 * view was last bound to another model of this class, the two-argument bind copies only the fields
 * that differ. Visibility-state callbacks go to the listeners already installed on the view, each
 * time passing the view's sensor data.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.GeneratedModel;
import com.belvenix.app.ui.exclusive.ExclusiveSpanSize;
import com.belvenix.app.ui.home.ItemSensorData;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import listener.ItemListener;
import app.model.Book;
import app.model.StoreRecommend;

public final class BookRankingSmallItemModel extends EpoxyModel<BookRankingSmallItem>
    implements GeneratedModel<BookRankingSmallItem> {
  /**
   * Records which setters have run: setBook, setRecommend and setSensorData set bits 1, 2 and 3,
   * addTo reads them, and reset clears them. Calling one of those setters with null still sets its
   * bit.
   */
  public final BitSet assignedAttributes = new BitSet(7);

  public int realPos_Int = 0;

  public Book book_Book;

  public StoreRecommend recommend_StoreRecommend;

  public ItemSensorData sensorData_ItemSensorData;

  /**
   * Installed on the view at bind; onVisibilityStateChanged later invokes the view's copy with
   * true for state 5 and false for state 6, and a null value means no call.
   */
  public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener_Function2 = null;

  /**
   * Follows the same path as the field above, but is invoked with false for state 3 and true for
   * state 4.
   */
  public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener_Function2 = null;

  public ItemListener listener_ItemListener = null;

  /**
   * Checks that the model was not mutated during the bind, then calls afterPropsSet on the view
   * once all its properties are assigned.
   */
  @Override
  public void a(int position, BookRankingSmallItem item) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    item.afterPropsSet();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Each required attribute must have had its setter called. For example, a model given setBook
    // and setSensorData but not setRecommend passes the first two checks and throws "A value is
    // required for recommend".
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for book");
    }
    if (!assignedAttributes.get(3)) {
      throw new IllegalStateException("A value is required for sensorData");
    }
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for recommend");
    }
  }

  @Override
  public void b(int position, BookRankingSmallItem item) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(BookRankingSmallItem item) {
    bindAttributes(item);
  }

  /**
   * The view comes from buildView, so there is no layout resource to return.
   */
  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public View buildView(ViewGroup parent) {
    BookRankingSmallItem view = new BookRankingSmallItem(parent.getContext());
    // WRAP_CONTENT in both dimensions lets the card size itself, and MarginLayoutParams lets
    // margins be set on it later.
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(params);
    return view;
  }

  /**
   * Copies every field onto the view; used for a first bind or when the previous model was of
   * another class. Listeners go through setters, while the data fields are assigned directly.
   */
  public void bindAttributes(BookRankingSmallItem item) {
    item.setVisibleChangeListener(visibleChangeListener_Function2);
    item.setFullVisibleChangeListener(fullVisibleChangeListener_Function2);
    item.book = book_Book;
    item.sensorData = sensorData_ItemSensorData;
    item.setListener(listener_ItemListener);
    item.recommend = recommend_StoreRecommend;
    item.realPos = realPos_Int;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  public void setIdString(String key) {
    super.id(key);
  }

  /**
   * Each setter marks its bit, then calls onMutation before the assignment so Epoxy can report a
   * change to a model that was already added to a controller.
   */
  public void setBook(Book book) {
    assignedAttributes.set(1);
    onMutation();
    this.book_Book = book;
  }

  public void setRecommend(StoreRecommend recommend) {
    assignedAttributes.set(2);
    onMutation();
    this.recommend_StoreRecommend = recommend;
  }

  public void setSensorData(ItemSensorData sensorData) {
    assignedAttributes.set(3);
    onMutation();
    this.sensorData_ItemSensorData = sensorData;
  }

  /**
   * ExclusiveSpanSize is passed straight on as the span override callback, so it takes the place
   * of the full-row default from getSpanSize.
   */
  public void setSpanSizeLookup(
  ExclusiveSpanSize spanSizeLookup) {
    super.spanSizeOverride(spanSizeLookup);
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> spanSizeOverride(
  SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  /**
   * The default span is the whole row: with 3 columns this returns 3. Epoxy uses it only when no
   * span override callback has been set.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> id(@androidx.annotation.Nullable CharSequence key,
      long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BookRankingSmallItem item) {
    // getBook() is dereferenced before forwarding, so the view must hold a non-null book by the
    // time visibility is reported.
    String bookName = item.getBook().name;
    int bookId = item.getBook().id;
    System.identityHashCode(item);
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BookRankingSmallItem item) {
    // Forwards impression changes to the item's visibility listeners
    switch (visibilityState) {
      case 0: {
        String bookName = item.getBook().name;
        int bookId = item.getBook().id;
        break;
      }
      case 1: {
        String bookName = item.getBook().name;
        int bookId = item.getBook().id;
        break;
      }
      case 2: {
        String bookName = item.getBook().name;
        int bookId = item.getBook().id;
        break;
      }
      case 3: {
        // The listener is read from the view, not from this model's field, so it is the one the
        // last bind installed; a null listener is skipped.
        Function2 fullVisibleListener = item.fullVisibleChangeListener;
        if (fullVisibleListener != null) {
          fullVisibleListener.invoke(Boolean.FALSE, item.getSensorData());
        }
        String bookName = item.getBook().name;
        int bookId = item.getBook().id;
        break;
      }
      case 4: {
        Function2 fullVisibleListener = item.fullVisibleChangeListener;
        if (fullVisibleListener != null) {
          fullVisibleListener.invoke(Boolean.TRUE, item.getSensorData());
        }
        String bookName = item.getBook().name;
        int bookId = item.getBook().id;
        break;
      }
      case 5: {
        Function2 visibleListener = item.visibleChangeListener;
        if (visibleListener != null) {
          visibleListener.invoke(Boolean.TRUE, item.getSensorData());
        }
        String bookName = item.getBook().name;
        int bookId = item.getBook().id;
        break;
      }
      case 6: {
        Function2 visibleListener = item.visibleChangeListener;
        if (visibleListener != null) {
          visibleListener.invoke(Boolean.FALSE, item.getSensorData());
        }
        String bookName = item.getBook().name;
        int bookId = item.getBook().id;
        break;
      }
      // A state outside 0 to 6 reaches the base call without invoking any listener.
      default:
        break;
    }
    // The base handler runs after the listeners, for every state.
    super.onVisibilityStateChanged(visibilityState, item);
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<BookRankingSmallItem> reset() {
    // Clearing the bits makes addTo demand book, recommend and sensorData again before the model
    // can be added once more.
    assignedAttributes.clear();
    realPos_Int = 0;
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
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BookRankingSmallItemModel)) return false;
    if (!super.equals(o)) return false;
    BookRankingSmallItemModel that = (BookRankingSmallItemModel) o;
    if (realPos_Int != that.realPos_Int) return false;
    if (book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null) return false;
    if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null) return false;
    if (sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null) return false;
    // Listeners are compared only by whether they are null. Two models that differ only in their
    // listener instances are therefore equal, and Epoxy's diffing treats the row as unchanged.
    if ((visibleChangeListener_Function2 == null) != (that.visibleChangeListener_Function2 == null)) return false;
    if ((fullVisibleChangeListener_Function2 == null) != (that.fullVisibleChangeListener_Function2 == null)) return false;
    if ((listener_ItemListener == null) != (that.listener_ItemListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int $result = super.hashCode();
    $result = 28629151 * $result + realPos_Int; // 28629151 == 31^5
    $result = 31 * $result + (book_Book != null ? book_Book.hashCode() : 0);
    $result = 31 * $result + (recommend_StoreRecommend != null ? recommend_StoreRecommend.hashCode() : 0);
    $result = 31 * $result + (sensorData_ItemSensorData != null ? sensorData_ItemSensorData.hashCode() : 0);
    // Listeners add 1 or 0 by presence alone, which matches equals, so equal models hash alike.
    $result = 31 * $result + (visibleChangeListener_Function2 != null ? 1 : 0);
    $result = 31 * $result + (fullVisibleChangeListener_Function2 != null ? 1 : 0);
    $result = 31 * $result + (listener_ItemListener != null ? 1 : 0);
    return $result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text; only the data fields and the base model's description
    // appear.
    return "BookRankingSmallItemModel_{" +
        "realPos_Int=" + realPos_Int +
        ", book_Book=" + book_Book +
        ", recommend_StoreRecommend=" + recommend_StoreRecommend +
        ", sensorData_ItemSensorData=" + sensorData_ItemSensorData +
        "}" + super.toString();
  }

  /**
   * Only the listeners are cleared, so a recycled view cannot call this model's handlers. Book,
   * sensorData, recommend and realPos stay on the view until the next bind overwrites them.
   */
  @Override
  public void unbind(BookRankingSmallItem object) {
    super.unbind(object);
    object.setVisibleChangeListener(null);
    object.setFullVisibleChangeListener(null);
    object.setListener(null);
  }

  @Override
  public void bind(BookRankingSmallItem item, EpoxyModel<?> previouslyBoundModel) {
    // Without a previous model of this class there is nothing to compare, so every field is
    // copied.
    if (!(previouslyBoundModel instanceof BookRankingSmallItemModel)) {
      bindAttributes(item);
      return;
    }
    BookRankingSmallItemModel that = (BookRankingSmallItemModel) previouslyBoundModel;
    // Listeners are only rebound when their presence changes
    if ((visibleChangeListener_Function2 == null) != (that.visibleChangeListener_Function2 == null)) {
      item.setVisibleChangeListener(visibleChangeListener_Function2);
    }
    if ((fullVisibleChangeListener_Function2 == null) != (that.fullVisibleChangeListener_Function2 == null)) {
      item.setFullVisibleChangeListener(fullVisibleChangeListener_Function2);
    }
    // Data fields are compared with equals, so an equal but different Book instance is not
    // reassigned and the view keeps the earlier object.
    if (book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null) {
      item.book = book_Book;
    }
    if (sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null) {
      item.sensorData = sensorData_ItemSensorData;
    }
    if ((listener_ItemListener == null) != (that.listener_ItemListener == null)) {
      item.setListener(listener_ItemListener);
    }
    if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null) {
      item.recommend = recommend_StoreRecommend;
    }
    if (realPos_Int != that.realPos_Int) {
      item.realPos = realPos_Int;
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
