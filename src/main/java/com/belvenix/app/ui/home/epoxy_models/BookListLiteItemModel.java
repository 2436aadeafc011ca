/*
 * Describes one full-width row in an Epoxy list that shows a book with its store recommendation,
 * building a BookListLiteItem view in code. The book, recommend and sensorData setters each record
 * a required flag, and addTo refuses the model until all three are set. bind copies values and
 * callbacks onto the view, and the two-argument form copies only what changed against a previous
 * model. unbind removes the callbacks, and the visibility hooks forward visibility states to the
 * view's listeners with its sensor data. realPos is a plain int that takes part in equals,
 * hashCode and toString but is never written to the view.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

import com.belvenix.app.ui.home.ItemSensorData;

import listener.BookClickListener;
import app.model.Book;
import app.model.StoreRecommend;

public final class BookListLiteItemModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {
   /**
    * Bit 1 marks book, bit 2 recommend and bit 3 sensorData as set. addTo checks these bits and
    * reset clears them.
    */
   public final BitSet assignedFlags = new BitSet(7);
   public Book book;
   public StoreRecommend recommend;
   public ItemSensorData sensorData;
   /**
    * Defaults to 0 and is restored to 0 by reset.
    */
   public int realPos = 0;
   public Function2 visibleChangeListener = null;
   public Function2 fullVisibleChangeListener = null;
   public BookClickListener listener = null;

   @Override
   public void a(int position, Object object) {
      BookListLiteItem item = (BookListLiteItem) object;
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      item.bindBook();
   }

   @Override
   public void b(int position, Object object) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
              position);
   }

   @Override
   public void addTo(@NonNull EpoxyController controller) {
      super.addTo(controller);
      addWithDebugValidation(controller);
      if (!assignedFlags.get(1)) {
         throw new IllegalStateException("A value is required for book");
      }
      if (!assignedFlags.get(3)) {
         throw new IllegalStateException("A value is required for sensorData");
      }
      if (!assignedFlags.get(2)) {
         throw new IllegalStateException("A value is required for recommend");
      }
   }

   /**
    * Each id overload forwards to the base class and returns this for chaining.
    */
   @NonNull
   @Override
   public EpoxyModel id(long id) { super.id(id);
      
      return this;
   }

   @NonNull
   @Override
   public EpoxyModel id(long id1, long id2) { super.id(id1, id2);
      
      return this;
   }

   @NonNull
   @Override
   public EpoxyModel id(@Nullable CharSequence key) { super.id(key);
      
      return this;
   }

   /**
    * Returns the concrete type, so setters such as book can follow in a chain.
    */
   @NonNull
   public BookListLiteItemModel id(@Nullable String key) { super.id(key);
      
      return this;
   }

   @NonNull
   @Override
   public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) { super.id(key, otherKeys);
      
      return this;
   }

   @NonNull
   @Override
   public EpoxyModel id(@Nullable CharSequence key, long id) { super.id(key, id);
      
      return this;
   }

   @NonNull
   @Override
   public EpoxyModel id(@Nullable Number[] idValues) { super.id(idValues);
      
      return this;
   }

   /**
    * The view comes from buildView, so setting a layout resource throws.
    */
   @NonNull
   @Override
   public EpoxyModel layout(@LayoutRes int layoutRes) { throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

   @NonNull
   @Override
   public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) { super.spanSizeOverride(spanSizeCallback);
      
      return this;
   }

   @NonNull
   public BookListLiteItemModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) { super.spanSizeOverride(spanSizeCallback);
      
      return this;
   }

   @Override
   public int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   /**
    * Sets bit 1 and lets the base class check through onMutation that the model may still change,
    * then stores the book.
    */
   public BookListLiteItemModel book(@NonNull Book Book) {
      this.assignedFlags.set(1);
      this.onMutation();
      this.book = Book;
      return this;
   }

   /**
    * Same pattern as book, marking bit 2.
    */
   public BookListLiteItemModel recommend(@NonNull StoreRecommend StoreRecommend) {
      this.assignedFlags.set(2);
      this.onMutation();
      this.recommend = StoreRecommend;
      return this;
   }

   /**
    * Same pattern as book, marking bit 3.
    */
   public BookListLiteItemModel sensorData(@NonNull ItemSensorData ItemSensorData) {
      this.assignedFlags.set(3);
      this.onMutation();
      this.sensorData = ItemSensorData;
      return this;
   }

   /**
    * Optional callbacks set no flag, and null is accepted.
    */
   public BookListLiteItemModel visibleChangeListener(@Nullable Function2 visibleChangeListener) {
      this.onMutation();
      this.visibleChangeListener = visibleChangeListener;
      return this;
   }

   public BookListLiteItemModel fullVisibleChangeListener(@Nullable Function2 fullVisibleChangeListener) {
      this.onMutation();
      this.fullVisibleChangeListener = fullVisibleChangeListener;
      return this;
   }

   public BookListLiteItemModel listener(@Nullable BookClickListener listener) { this.onMutation();
      this.listener = listener;
      return this;
   }

   /**
    * Any int is accepted; the value only affects equality, hashing and toString.
    */
   public BookListLiteItemModel realPos(int realPos) { this.onMutation();
      this.realPos = realPos;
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
   public void bind(Object object) {
      BookListLiteItem item = (BookListLiteItem) object;
      item.setVisibleChangeListener(visibleChangeListener);
      item.setFullVisibleChangeListener(fullVisibleChangeListener);
      item.book = book;
      item.sensorData = sensorData;
      item.setListener(listener);
      item.recommend = recommend;
   }

   @Override
   public View buildView(ViewGroup parent) {
      // Fills the parent's width and wraps its height.
      BookListLiteItem view = new BookListLiteItem(parent.getContext());
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return view;
   }

   @Override
   public void bind(Object object, EpoxyModel previousModel) {
      BookListLiteItem item = (BookListLiteItem) object;
      // With no previous model of this type to compare against, every value is copied as in bind.
      if (!(previousModel instanceof BookListLiteItemModel)) {
         item.setVisibleChangeListener(visibleChangeListener);
         item.setFullVisibleChangeListener(fullVisibleChangeListener);
         item.book = book;
         item.sensorData = sensorData;
         item.setListener(listener);
         item.recommend = recommend;
      } else {
         // Callbacks are compared only by presence, so a different non-null callback replacing an
         // existing one is not passed to the view on this path. book, sensorData and recommend are
         // compared with equals.
         BookListLiteItemModel that = (BookListLiteItemModel) previousModel;
         if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            item.setVisibleChangeListener(visibleChangeListener);
         }

         if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            item.setFullVisibleChangeListener(fullVisibleChangeListener);
         }
         if (!Objects.equals(book, that.book)) {
            item.book = book;
         }
         if (!Objects.equals(sensorData, that.sensorData)) {
            item.sensorData = sensorData;
         }
         if ((listener == null) != (that.listener == null)) {
            item.setListener(listener);
         }
         if (!Objects.equals(recommend, that.recommend)) {
            item.recommend = recommend;
         }
      }
   }

   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      return totalSpanCount;
   }

   @Override
   public int getViewType() {
      return 0;
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, Object object) {
      // Each listed state reads getBook().name, so the view needs a non-null book whenever states
      // 0 to 6 arrive. fullVisibleChangeListener reaches the view through bind, and each listener
      // is skipped if null.
      BookListLiteItem itemView = (BookListLiteItem) object;
      // States 3/4 report full visibility lost/gained, 5/6 partial visibility gained/lost
      switch (visibilityState) {
         case 0:
         case 1:
         case 2: {
            String name = itemView.getBook().name;
            int id = itemView.getBook().id;
            break;
         }
         case 3: {
            Function2 fullListener = itemView.getFullVisibleChangeListener();
            if (fullListener != null) {
               fullListener.invoke(Boolean.FALSE, itemView.getSensorData());
            }
            String name = itemView.getBook().name;
            int id = itemView.getBook().id;
            break;
         }
         case 4: {
            Function2 fullListener = itemView.getFullVisibleChangeListener();
            if (fullListener != null) {
               fullListener.invoke(Boolean.TRUE, itemView.getSensorData());
            }
            String name = itemView.getBook().name;
            int id = itemView.getBook().id;
            break;
         }
         case 5: {
            Function2 visibleListener = itemView.getVisibleChangeListener();
            if (visibleListener != null) {
               visibleListener.invoke(Boolean.TRUE, itemView.getSensorData());
            }
            String name = itemView.getBook().name;
            int id = itemView.getBook().id;
            break;
         }
         case 6: {
            Function2 visibleListener = itemView.getVisibleChangeListener();
            if (visibleListener != null) {
               visibleListener.invoke(Boolean.FALSE, itemView.getSensorData());
            }
            String name = itemView.getBook().name;
            int id = itemView.getBook().id;
            break;
         }
         default:
            break;
      }
      super.onVisibilityStateChanged(visibilityState, itemView);
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, Object object) {
      // Reads the view's book, so a null book fails here before the base class gets the call.
      BookListLiteItem itemView = (BookListLiteItem) object;
      String name = itemView.getBook().name;
      int id = itemView.getBook().id;
      System.identityHashCode(itemView);
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, itemView);
   }

   @Override
   public void unbind(Object object) {
      // Removes the three callbacks so a recycled view holds none of them. book, recommend and
      // sensorData remain until the next bind.
      super.unbind(object);
      BookListLiteItem ImageItemView = (BookListLiteItem) object;
      ImageItemView.setVisibleChangeListener(null);
      ImageItemView.setFullVisibleChangeListener(null);
      ImageItemView.setListener(null);
   }

   @Override
   public EpoxyModel reset() {
      // Returns every field to its default and clears the flags, so addTo fails until the three
      // required values are set again.
      this.assignedFlags.clear();
      realPos = 0;
      book = null;
      recommend = null;
      sensorData = null;
      visibleChangeListener = null;
      fullVisibleChangeListener = null;
      listener = null;
      super.reset();
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof BookListLiteItemModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      BookListLiteItemModel that = (BookListLiteItemModel) o;
      if (realPos != that.realPos) {
         return false;
      }
      if (!Objects.equals(book, that.book)) {
         return false;
      }
      if (!Objects.equals(recommend, that.recommend)) {
         return false;
      }
      if (!Objects.equals(sensorData, that.sensorData)) {
         return false;
      }
      if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
         return false;
      }
      if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
         return false;
      }
      return (listener == null) == (that.listener == null);
   }

   @Override
   public int hashCode() {
      // Starts from the base hash and realPos, then adds each field and multiplies by 31, with
      // callbacks counting as 1 or 0. The last term is added without a multiply. With a base hash
      // of 0, realPos 2 and every other field null, the steps give 62, 1922, 59582, 1847042,
      // 57258302, 1775007362, plus 0. Larger inputs wrap as int arithmetic does.
      int result = (super.hashCode() * 28629151 + realPos) * 31;
      result = (result + (book != null ? book.hashCode() : 0)) * 31;
      result = (result + (recommend != null ? recommend.hashCode() : 0)) * 31;
      result = (result + (sensorData != null ? sensorData.hashCode() : 0)) * 31;
      result = (result + (visibleChangeListener != null ? 1 : 0)) * 31;
      result = (result + (fullVisibleChangeListener != null ? 1 : 0)) * 31;
      return result + (listener != null ? 1 : 0);
   }

   @Override
   public String toString() {
      // Shows realPos and the three data values before the base description; callbacks are
      // omitted.
      return "BookListLiteItemModel_{"
              + "realPos_Int=" + realPos
              + ", book_Book=" + book
              + ", recommend_StoreRecommend=" + recommend
              + ", sensorData_ItemSensorData=" + sensorData
              + "}"
              + super.toString();
   }
}
