/*
 * Epoxy model that builds a DetailCopyRightItem view in code and supplies it a Book, a
 * one-argument Boolean callback and a no-argument report callback, plus a showMore flag. Values
 * arrive through book, showMore, listener and reportListener, and addTo rejects the model when
 * book was never set. bind writes the book and both callbacks to the view, a rebind writes only
 * those that changed, and a then calls view.bind. equals and hashCode cover showMore, book and the
 * null-ness of each callback; this is what Epoxy's diff and its debug check after adding compare.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import app.model.Book;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DetailCopyRightItemModel extends EpoxyModel<DetailCopyRightItem> implements m0_2<DetailCopyRightItem> {
   /**
    * Bit 0 marks that showMore was set and bit 1 that book was set; only bit 1 is required, in
    * addTo.
    */
   public final BitSet assignedFlags;
   /**
    * Neither bind method passes this to the view. It only takes part in equals, hashCode and
    * toString, so changing it makes Epoxy treat the model as changed.
    */
   public boolean showMore;
   public Book book;
   public Function1 listener;
   public Function0 reportListener;

   public DetailCopyRightItemModel() {
      this.assignedFlags = new BitSet(4);
      this.showMore = false;
      this.listener = null;
      this.reportListener = null;
   }

   // Runs after the view has been bound
   @Override
   public void a(int position, DetailCopyRightItem view) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // view.bind runs after the book and both callbacks have been written by bind.
      view.bind();
   }

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // book(null) still sets bit 1 and passes, so only a model whose book setter was never called
      // fails here.
      if(!this.assignedFlags.get(1)) {
         throw new IllegalStateException("A value is required for book");
      }
   }

   @Override
   public DetailCopyRightItem buildView(ViewGroup parent) {
      DetailCopyRightItem view = new DetailCopyRightItem(parent.getContext());
      // MATCH_PARENT width and WRAP_CONTENT height.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public void bind(DetailCopyRightItem it) {
      // A full bind writes the report callback, the book and the click callback unconditionally.
      it.setListenerReport(this.reportListener);
      it.book = this.book;
      it.setListener(this.listener);
   }

   // Runs before the view is bound
   @Override
   public void b(int position, DetailCopyRightItem view) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public void bind(DetailCopyRightItem it, EpoxyModel<?> previouslyBoundModel) {
      // After a model of another type the view's state is unknown, so all three values are
      // written.
      if(!(previouslyBoundModel instanceof DetailCopyRightItemModel)) {
         it.setListenerReport(this.reportListener);
         it.book = this.book;
         it.setListener(this.listener);
      } else {
         DetailCopyRightItemModel previous = (DetailCopyRightItemModel)previouslyBoundModel;
         // The report callback is re-set only when it switches between null and non-null.
         if((this.reportListener == null) != (previous.reportListener == null)) {
            it.setListenerReport(this.reportListener);
         }

         // The book write is skipped when both books are null or equal by Book.equals. For
         // example, an old non-null book and a new null one leads to the assignment.
         checkBook: {
            if(this.book != null) {
               if(this.book.equals(previous.book)) {
                  break checkBook;
               }
            } else if(previous.book == null) {
               break checkBook;
            }

            it.book = this.book;
         }

         // As with the report callback, a different non-null listener is not passed to the view.
         if((this.listener == null) != (previous.listener == null)) {
            it.setListener(this.listener);
         }

      }
   }

   @Override
   public int getViewType() {
      return 0;
   }

   public DetailCopyRightItemModel useDefaultId() {
      super.id("detailCopyRightItem");
      return this;
   }

   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Unless withSpanSize set an override, the row fills every column; with 2 columns it returns
      // 2.
      return totalSpanCount;
   }

   public DetailCopyRightItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizecallback) {
      super.spanSizeOverride(spanSizecallback);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof DetailCopyRightItemModel)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         DetailCopyRightItemModel other = (DetailCopyRightItemModel)o;
         // Fields are checked in the order showMore, book, listener null-ness and then
         // reportListener null-ness, and the first mismatch returns false.
         if(this.showMore != other.showMore) {
            return false;
         } else {
            checkBook: {
               if(this.book != null) {
                  if(this.book.equals(other.book)) {
                     break checkBook;
                  }
               } else if(other.book == null) {
                  break checkBook;
               }

               return false;
            }

            boolean fallback = false;
            boolean listenerNull;
            if(this.listener == null) {
               listenerNull = true;
            } else {
               listenerNull = false;
            }

            boolean sameListener = fallback;
            if(listenerNull == (other.listener == null)) {
               sameListener = true;
            }

            if(!sameListener) {
               return false;
            } else if((this.reportListener == null) != (other.reportListener == null)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   @Override
   public int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public int hashCode() {
      byte none = 0;
      // Example: with base hash h, showMore true, a null book and both callbacks set, the result
      // is (((h*28629151 + 1)*31 + 0)*31 + 1)*31 + 1, with int overflow wrapping around.
      int result = (super.hashCode() * 28629151 + (this.showMore?1:0)) * 31;
      int bookHash = none;
      if(this.book != null) {
         bookHash = this.book.hashCode();
      }

      return ((result + bookHash) * 31 + (this.listener != null?1:0)) * 31 + (this.reportListener != null?1:0);
   }

   @Override
   public EpoxyModel<DetailCopyRightItem> hide() {
      super.hide();
      return this;
   }

   @Override
   public EpoxyModel<DetailCopyRightItem> id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public EpoxyModel<DetailCopyRightItem> layout(int layoutRes) {
      // The view comes from buildView, so layout resources are rejected.
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DetailCopyRightItem view) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, DetailCopyRightItem view) {
      super.onVisibilityStateChanged(visibilityState, view);
   }

   @Override
   public EpoxyModel<DetailCopyRightItem> reset() {
      // Clearing the flags makes the book requirement in addTo apply again.
      this.assignedFlags.clear();
      this.showMore = false;
      this.book = null;
      this.listener = null;
      this.reportListener = null;
      super.reset();
      return this;
   }

   @Override
   public EpoxyModel<DetailCopyRightItem> show() {
      super.show();
      return this;
   }

   @Override
   public EpoxyModel<DetailCopyRightItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public String toString() {
      return "DetailCopyRightItemModel_{showMore_Boolean=" + this.showMore + ", book_Book=" + this.book + "}" + super.toString();
   }

   @Override
   public void unbind(DetailCopyRightItem view) {
      super.unbind(view);
      // Both callbacks are cleared from the recycled view, while its book stays until the next
      // bind.
      view.setListener((Function1)null);
      view.setListenerReport((Function0)null);
   }

   @Override
   public EpoxyModel<DetailCopyRightItem> id(Number... ids) {
      super.id(ids);
      return this;
   }

   @Override
   public EpoxyModel<DetailCopyRightItem> show(boolean show) {
      super.show(show);
      return this;
   }

   @Override
   public EpoxyModel<DetailCopyRightItem> id(long id1, long id2) {
      super.id(id1, id2);
      return this;
   }

   @Override
   public EpoxyModel<DetailCopyRightItem> id(CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public EpoxyModel<DetailCopyRightItem> id(CharSequence key, CharSequence... otherKeys) {
      super.id(key, otherKeys);
      return this;
   }

   @Override
   public EpoxyModel<DetailCopyRightItem> id(CharSequence key, long id) {
      super.id(key, id);
      return this;
   }

   // Builder setters under the names the detail controller calls (as Epoxy generates them).
   public DetailCopyRightItemModel book(Book book) {
      // Marks book as assigned for the check in addTo. onMutation runs before the store so Epoxy
      // can flag a change to an already-added model.
      this.assignedFlags.set(1);
      onMutation();
      this.book = book;
      return this;
   }

   public DetailCopyRightItemModel showMore(boolean showMore) {
      // Sets bit 0, which addTo does not check.
      this.assignedFlags.set(0);
      onMutation();
      this.showMore = showMore;
      return this;
   }

   public DetailCopyRightItemModel listener(kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> listener) {
      // The listener and report callback set no flags, so they are optional and may stay null.
      onMutation();
      this.listener = listener;
      return this;
   }

   public DetailCopyRightItemModel reportListener(kotlin.jvm.functions.Function0<kotlin.Unit> reportListener) {
      onMutation();
      this.reportListener = reportListener;
      return this;
   }
}
