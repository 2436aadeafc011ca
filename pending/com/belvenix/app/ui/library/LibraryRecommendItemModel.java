/*
 * An Epoxy model that passes a Book, a Recommend, an ItemSensorData and three callbacks into a
 * LibraryRecommendItem view, which it builds in code rather than from a layout. The controller
 * calls addTo, which requires the book, sensorData and recommend flags. Binding either copies
 * every field onto the view, or, when the previous model is of this type, copies only the fields
 * that differ. unbind clears the view's three callbacks. Visibility-state events are turned into
 * calls on the view's itemListener or sensorListener. equals and hashCode compare the data fields
 * by value but the callbacks only by whether they are null.
 */
package com.belvenix.app.ui.library;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import com.belvenix.app.ui.home.ItemSensorData;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

import listener.ItemListener;
import app.model.Book;
import app.model.Recommend;

public final class LibraryRecommendItemModel extends EpoxyModel implements m0_2 {

  public Book book;
  public Recommend recommend;
  public ItemSensorData sensorData;
  /**
   * addTo reads bit 1 for book, 2 for recommend and 3 for sensorData, and reset clears every bit.
   */
  public final BitSet changedFlags = new BitSet(7);

  /**
   * Compared only by null-ness in equals, hashCode and the diffing bind, so swapping one non-null
   * lambda for another counts as no change.
   */
  public Function2 listener = null;

  public Function2 visibleChangeListener = null;

  public ItemListener fullVisibleChangeListener = null;

  public LibraryRecommendItemModel() {
    super();
  }

  /**
   * Checks that the model was not changed while binding, then calls afterPropsSet on the view,
   * after bind has assigned all its fields.
   */
  @Override
  public final void a(int p1, Object p2) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p1);
    ((LibraryRecommendItem) p2).afterPropsSet();
  }

  /**
   * After registering, checks the required fields in the order book, sensorData, recommend and
   * throws IllegalStateException naming the first one missing. For example, with bits 1 and 2 set
   * but not 3, the message names sensorData.
   */
  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!changedFlags.get(1)) {
      throw new IllegalStateException("A value is required for book");
    } else if (!changedFlags.get(3)) {
      throw new IllegalStateException("A value is required for sensorData");
    } else if (!changedFlags.get(2)) {
      throw new IllegalStateException("A value is required for recommend");
    }
  }

  /**
   * Checks that the model was not mutated between being added to the controller and being bound.
   */
  @Override
  public final void b(int p1, Object p2) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        p1);
  }

  /**
   * Sets the callbacks first, then assigns the data fields directly; the view only reacts to them
   * later, when a() calls afterPropsSet.
   */
  @Override
  public final void bind(Object p1) {
    ((LibraryRecommendItem)p1).setVisibleChangeListener((Function2)this.visibleChangeListener);
    ((LibraryRecommendItem)p1).setFullVisibleChangeListener((ItemListener)this.fullVisibleChangeListener);
    ((LibraryRecommendItem)p1).book = this.book;
    ((LibraryRecommendItem)p1).sensorData = this.sensorData;
    ((LibraryRecommendItem)p1).setListener((Function2)this.listener);
    ((LibraryRecommendItem)p1).recommend = this.recommend;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    LibraryRecommendItem view = new LibraryRecommendItem(parent.getContext());
    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the item sizes itself to its content in both
    // directions.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2,-2));
    return view;
  }

  /**
   * Sets a string id and returns this concrete type so builder calls can chain.
   */
  public final LibraryRecommendItemModel withId(String str) {
    super.id(str);
    return this;
  }

  /**
   * Two models with different non-null callbacks are equal here, which is what lets the diffing
   * bind skip re-sending them.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LibraryRecommendItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LibraryRecommendItemModel that = (LibraryRecommendItemModel) o;
    if (this.book == null ? that.book != null : !this.book.equals(that.book)) {
      return false;
    }
    if (this.recommend == null ? that.recommend != null : !this.recommend.equals(that.recommend)) {
      return false;
    }
    if (this.sensorData == null ? that.sensorData != null : !this.sensorData.equals(that.sensorData)) {
      return false;
    }
    if ((this.listener == null) != (that.listener == null)) {
      return false;
    }
    if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      return false;
    }
    if ((this.fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * The view comes from buildView, so there is no layout resource to return.
   */
  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Mirrors equals: each callback adds only 0 or 1, so equal models hash equally. The multiplier
   * 887503681 is 31 to the sixth power.
   */
  @Override
  public final int hashCode() {
    int result = super.hashCode();
    result = result * 887503681;
    result += (book == null ? 0 : book.hashCode());
    result = 31 * result + (recommend == null ? 0 : recommend.hashCode());
    result = 31 * result + (sensorData == null ? 0 : sensorData.hashCode());
    result = 31 * result + (listener == null ? 0 : 1);
    result = 31 * result + (this.visibleChangeListener == null ? 0 : 1);
    result = 31 * result + (this.fullVisibleChangeListener == null ? 0 : 1);
    return result;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public final EpoxyModel id(long j) {
    super.id(j);
    return this;
  }

  @Override
  public final EpoxyModel layout(int i) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, Object j) {
    // The book name is read here without further use.
    String name = ((LibraryRecommendItem)j).getBook().name;
    System.identityHashCode(j);
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, j);
  }

  /**
   * States 3 and 4 call itemListener with false or true plus the book id and recommendId as
   * strings. States 5 and 6 call sensorListener with true or false and the sensor data. States 0
   * to 2 only read the book name, and any other value goes straight to super.
   */
  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object p) {
    LibraryRecommendItem recommendItem = (LibraryRecommendItem)p;
    switch (visibilityState) {
      case 0: {
        String name = recommendItem.getBook().name;
        break;
      }
      case 1: {
        String name = recommendItem.getBook().name;
        break;
      }
      case 2: {
        String name = recommendItem.getBook().name;
        break;
      }
      case 3: {
        ItemListener itemListener = recommendItem.itemListener;
        if (itemListener != null) {
          // String.valueOf turns the int book id into text; for example, book id 12 and
          // recommendId 7 reach the listener as false, "12", "7".
          itemListener.invoke(Boolean.FALSE, String.valueOf(recommendItem.getBook().id), String.valueOf(recommendItem.getRecommend().recommendId));
        }
        String name = recommendItem.getBook().name;
        break;
      }
      case 4: {
        ItemListener itemListener = recommendItem.itemListener;
        if (itemListener != null) {
          itemListener.invoke(Boolean.TRUE, String.valueOf(recommendItem.getBook().id), String.valueOf(recommendItem.getRecommend().recommendId));
        }
        String name = recommendItem.getBook().name;
        break;
      }
      case 5: {
        Function2 itemListener = recommendItem.sensorListener;
        if (itemListener != null) {
          itemListener.invoke(Boolean.TRUE, recommendItem.getSensorData());
        }
        String name = recommendItem.getBook().name;
        int id = recommendItem.getBook().id;
        break;
      }
      case 6: {
        Function2 itemListener = recommendItem.sensorListener;
        if (itemListener != null) {
          itemListener.invoke(Boolean.FALSE, recommendItem.getSensorData());
        }
        String name = recommendItem.getBook().name;
        break;
      }
    }
    // Runs for every state, after any callback has been invoked.
    super.onVisibilityStateChanged(visibilityState, p);
  }

  /**
   * Clears the required-field flags as well as the values, so a reused model must be filled again
   * before addTo will accept it.
   */
  @Override
  public final EpoxyModel reset() {
    this.changedFlags.clear();
    this.book = null;
    this.recommend = null;
    this.sensorData = null;
    this.listener = null;
    this.visibleChangeListener = null;
    this.fullVisibleChangeListener = null;
    super.reset();return this;
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public final String toString() {
    // realPos is printed as the constant 0.
    return "LibraryRecommendItemModel_{realPos_Int=" + 0 + ", book_Book=" + this.book + ", recommend_Recommend=" + this.recommend + ", sensorData_ItemSensorData=" + this.sensorData + "}" + super.toString();
  }

  /**
   * Only the callbacks are cleared; book, recommend and sensorData stay assigned on the view.
   */
  @Override
  public final void unbind(Object p1) {
    super.unbind(p1);
    ((LibraryRecommendItem)p1).setListener((Function2)null);
    ((LibraryRecommendItem)p1).setVisibleChangeListener((Function2)null);
    ((LibraryRecommendItem)p1).setFullVisibleChangeListener((ItemListener)null);
  }

  @Override
  public final EpoxyModel id(Number[] arr) {
    super.id(arr);
    return this;
  }

  @Override
  public final EpoxyModel show(boolean z) {
    super.show(z);
    return this;
  }

  @Override
  public final EpoxyModel id(long j, long j2) {
    super.id(j, j2);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence charSequence, CharSequence[] arr) {
    super.id(charSequence, arr);
    return this;
  }

  /**
   * Falls back to a full bind when the previous model is of another type. Otherwise it pushes only
   * what changed: data fields by equals, callbacks by null-ness. For example, a previous model
   * with a non-null listener and a new one with a different non-null listener leaves the old
   * listener on the view.
   */
  @Override
  public final void bind(Object p1, EpoxyModel previousModel) {
    if (!(previousModel instanceof LibraryRecommendItemModel)) {
      ((LibraryRecommendItem)p1).setVisibleChangeListener((Function2)this.visibleChangeListener);
      ((LibraryRecommendItem)p1).setFullVisibleChangeListener((ItemListener)this.fullVisibleChangeListener);
      ((LibraryRecommendItem)p1).book = this.book;
      ((LibraryRecommendItem)p1).sensorData = this.sensorData;
      ((LibraryRecommendItem)p1).setListener((Function2)this.listener);
      ((LibraryRecommendItem)p1).recommend = this.recommend;
      return;
    }
    LibraryRecommendItemModel that = (LibraryRecommendItemModel) previousModel;
    if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      ((LibraryRecommendItem)p1).setVisibleChangeListener((Function2)this.visibleChangeListener);
    }
    if ((this.fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
      ((LibraryRecommendItem)p1).setFullVisibleChangeListener((ItemListener)this.fullVisibleChangeListener);
    }
    if (this.book == null ? that.book != null : !this.book.equals(that.book)) {
      ((LibraryRecommendItem)p1).book = this.book;
    }
    if (this.sensorData == null ? that.sensorData != null : !this.sensorData.equals(that.sensorData)) {
      ((LibraryRecommendItem)p1).sensorData = this.sensorData;
    }
    if ((this.listener == null) != (that.listener == null)) {
      ((LibraryRecommendItem)p1).setListener((Function2)this.listener);
    }
    if (this.recommend == null ? that.recommend != null : !this.recommend.equals(that.recommend)) {
      ((LibraryRecommendItem)p1).recommend = this.recommend;
    }
  }

  @Override
  public final EpoxyModel id(CharSequence charSequence, long j) {
    super.id(charSequence, j);
    return this;
  }

  /**
   * Returns the first argument, the total span count, so the item fills a whole row of a grid.
   */
  @Override
  public final int getSpanSize(int i, int i1, int i2) {
    return i;
  }

  @Override
  public final int getViewType() {
    return 0;
  }
}
