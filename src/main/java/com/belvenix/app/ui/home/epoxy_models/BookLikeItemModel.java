/*
 * Describes one full-width row in an Epoxy list that shows a book, building its BookLikeItem view
 * in code rather than from a layout resource. A caller chains the book and sensorData setters and
 * the optional callback setters, and each setter reports the change through onMutation. addTo
 * refuses the model unless both book and sensorData were set. bind copies the values onto the
 * view; the form that takes a previous model copies only what differs, unbind strips the callbacks
 * from a recycled view, and the visibility hooks turn the view's visibility states into calls on
 * its listeners with its sensor data. equals and hashCode compare data by value but compare
 * callbacks only by whether they are present.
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

import app.model.Book;

public final class BookLikeItemModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {
   /**
    * Records which required setters have run: bit 1 for book and bit 2 for sensorData. addTo reads
    * these bits and reset clears them.
    */
   public final BitSet assignedFlags = new BitSet(7);
   public Book book;
   public ItemSensorData sensorData;
   /**
    * Callbacks are optional, default to null and reach the view only through bind.
    */
   public Function2 listener = null;
   public Function2 tagListener = null;
   public Function2 visibleChangeListener = null;

   @Override
   public void a(int position, Object object) {
      BookLikeItem item = (BookLikeItem) object;
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      item.bind();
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
      if (!assignedFlags.get(2)) {
         throw new IllegalStateException("A value is required for sensorData");
      }
   }

   /**
    * Each id overload forwards to the base class and returns this so calls can be chained.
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
    * This overload returns the concrete model type, so a chain such as id(key).book(b) reaches
    * this model's setters without a cast.
    */
   @NonNull
   public BookLikeItemModel id(@Nullable String key) { super.id(key);
      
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
    * Views are created in buildView, so any attempt to set a layout resource throws instead of
    * being stored.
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

   /**
    * Same as spanSizeOverride but typed to this model, so chaining can continue.
    */
   @NonNull
   public BookLikeItemModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) { super.spanSizeOverride(spanSizeCallback);
      
      return this;
   }

   @Override
   public int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   /**
    * Sets bit 1 so addTo accepts the model. onMutation runs before the field changes, so the base
    * class can reject a change to a model that may no longer be altered.
    */
   public BookLikeItemModel book(@NonNull Book Book) {
      this.assignedFlags.set(1);
      this.onMutation();
      this.book = Book;
      return this;
   }

   /**
    * Same pattern as book, with bit 2 marking sensorData as set.
    */
   public BookLikeItemModel sensorData(@NonNull ItemSensorData ItemSensorData) {
      this.assignedFlags.set(2);
      this.onMutation();
      this.sensorData = ItemSensorData;
      return this;
   }

   /**
    * Optional, so no flag is set, and null is accepted.
    */
   public BookLikeItemModel listener(@Nullable Function2 listener) {
      this.onMutation();
      this.listener = listener;
      return this;
   }

   public BookLikeItemModel tagListener(@Nullable Function2 tagListener) {
      this.onMutation();
      this.tagListener = tagListener;
      return this;
   }

   public BookLikeItemModel visibleChangeListener(@Nullable Function2 visibleChangeListener) {
      this.onMutation();
      this.visibleChangeListener = visibleChangeListener;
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
      this.bindFields((BookLikeItem) object);
   }

   /**
    * Copies every field onto the view. The view's full-visibility listener is set to null because
    * this model carries none of its own. The visibility listener, listener and tagListener come
    * from this model.
    */
   public void bindFields(BookLikeItem item) {
      item.setVisibleChangeListener(visibleChangeListener);
      item.setFullVisibleChangeListener(null);
      item.book = book;
      item.sensorData = sensorData;
      item.setListener(listener);
      item.setTagListener(tagListener);
   }

   @Override
   public View buildView(ViewGroup parent) {
      // Width fills the parent and height wraps the content, so the row spans the list while
      // sizing itself to the view.
      BookLikeItem view = new BookLikeItem(parent.getContext());
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return view;
   }

   @Override
   public void bind(Object object, EpoxyModel previousModel) {
      BookLikeItem ImageItemView = (BookLikeItem) object;
      // With no previous model of this type to diff against, every field is copied as in
      // bindFields.
      if (!(previousModel instanceof BookLikeItemModel)) {
         ImageItemView.setVisibleChangeListener(visibleChangeListener);
         ImageItemView.setFullVisibleChangeListener(null);
         ImageItemView.book = book;
         ImageItemView.sensorData = sensorData;
         ImageItemView.setListener(listener);
         ImageItemView.setTagListener(tagListener);
      } else {
         // Otherwise only values that differ from the previous model are written. Callbacks are
         // compared by presence, so replacing one non-null callback with another counts as no
         // change and the view keeps the one it already holds. The full-visibility listener is not
         // touched on this path.
         BookLikeItemModel that = (BookLikeItemModel) previousModel;
         if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            ImageItemView.setVisibleChangeListener(visibleChangeListener);
         }
         if (!Objects.equals(book, that.book)) {
            ImageItemView.book = book;
         }
         if (!Objects.equals(sensorData, that.sensorData)) {
            ImageItemView.sensorData = sensorData;
         }
         if ((listener == null) != (that.listener == null)) {
            ImageItemView.setListener(listener);
         }
         if ((tagListener == null) != (that.tagListener == null)) {
            ImageItemView.setTagListener(tagListener);
         }
      }
   }

   @Override
   public void unbind(Object object) {
      // Clears all four callbacks so a recycled view does not call the previous item's handlers.
      // book and sensorData stay on the view until the next bind overwrites them.
      super.unbind(object);
      BookLikeItem ImageItemView = (BookLikeItem) object;

      ImageItemView.setListener(null);
      ImageItemView.setTagListener(null);
      ImageItemView.setVisibleChangeListener(null);
      ImageItemView.setFullVisibleChangeListener(null);
   }

   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Every row takes the whole width of a grid: with 3 spans in total this returns 3.
      return totalSpanCount;
   }

   @Override
   public int getViewType() {
      return 0;
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, Object object) {
      // Each case from 0 to 6 reads getBook().name, so the view must hold a non-null book whenever
      // one of those states arrives. Listeners receive the Boolean state and the view's sensor
      // data; a null listener is skipped.
      BookLikeItem itemView = (BookLikeItem) object;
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
            // This model itself only ever hands the view null for this listener.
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
      // The base class is called after the listeners, with the cast view as the object.
      super.onVisibilityStateChanged(visibilityState, itemView);
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, Object object) {
      // Like the state hook, this reads the book's name and id from the view, so it also needs a
      // non-null book. The base class then receives the unchanged values.
      BookLikeItem itemView = (BookLikeItem) object;
      String name = itemView.getBook().name;
      int id = itemView.getBook().id;
      System.identityHashCode(itemView);
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, itemView);
   }

   @Override
   public EpoxyModel reset() {
      // Clears the required-value flags along with every field, so a reused model fails addTo
      // until book and sensorData are set again.
      this.assignedFlags.clear();
      book = null;
      sensorData = null;
      listener = null;
      tagListener = null;
      visibleChangeListener = null;
      super.reset();
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof BookLikeItemModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      BookLikeItemModel that = (BookLikeItemModel) o;
      if (!Objects.equals(book, that.book)) {
         return false;
      }
      if (!Objects.equals(sensorData, that.sensorData)) {
         return false;
      }
      if ((listener == null) != (that.listener == null)) {
         return false;
      }
      if ((tagListener == null) != (that.tagListener == null)) {
         return false;
      }
      return (visibleChangeListener == null) == (that.visibleChangeListener == null);
   }

   @Override
   public int hashCode() {
      // Folds each field into the base hash by adding it and multiplying by 31, with callbacks
      // counting as 1 if present and 0 if not. With a base hash of 0, null data and only listener
      // set, the steps give 31, then 961, then 29791.
      int result = super.hashCode() * 887503681;
      result = (result + (book != null ? book.hashCode() : 0)) * 31;
      result = (result + (sensorData != null ? sensorData.hashCode() : 0)) * 31;
      result = (result + (listener != null ? 1 : 0)) * 31;
      result = (result + (tagListener != null ? 1 : 0)) * 31;
      result = (result + (visibleChangeListener != null ? 1 : 0)) * 31;
      return result;
   }

   @Override
   public String toString() {
      // Lists book and sensorData followed by the base description. Callbacks are left out, and
      // the realPos_Int entry is a fixed 0.
      return "BookLikeItemModel_{"
              + "realPos_Int=0"
              + ", book_Book=" + book
              + ", sensorData_ItemSensorData=" + sensorData
              + "}"
              + super.toString();
   }
}
