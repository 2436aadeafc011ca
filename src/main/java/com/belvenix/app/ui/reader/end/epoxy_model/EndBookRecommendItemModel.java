/*
 * Handles a simpler recommendation row: the model holds a single EndPageBook and builds an
 * EndBookRecommendItem in code. The controller sets the book through book(), and addTo() rejects
 * the model when that setter was never called. bind copies the book onto the view and clears the
 * view's listener, skipping the copy when a previous model had an equal book. a() then calls
 * afterPropsSet on the view. The model carries no callback, so visibility changes reach a listener
 * only if the view holds one at that moment.
 */
package com.belvenix.app.ui.reader.end.epoxy_model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.model.EndPageBook;

public final class EndBookRecommendItemModel extends EpoxyModel implements m0_2 {

   /**
    * Bit 0 marks that book() was called, even with null; addTo requires it and reset clears it.
    */
   public final BitSet assignedFlags;
   
   public EndPageBook book;

  @Override
  public final void a(int position, Object object) {
    EndBookRecommendItem view = (EndBookRecommendItem)object;
    // Throws if the model changed after it was added; afterPropsSet runs once bind has already
    // copied the book.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.afterPropsSet();
  }

   @Override
   public final View buildView(ViewGroup parent) {
      View view = (View)(new EndBookRecommendItem(parent.getContext()));
      // MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

  @Override
  public final int getSpanSize(int i, int i1, int i2) {
    // Returns the first argument, the total span count Epoxy passes, so the row takes a whole grid
    // line.
    return i;
  }

   @Override
   public final EpoxyModel layout(int i) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

   @Override
   public final int getViewType() {
      return 0;
   }

   public final EndBookRecommendItemModel setDefaultId() {
      super.id("endBookRecommendItem");
      return this;
   }

  @Override
  public final void bind(Object object) {
    EndBookRecommendItem view = (EndBookRecommendItem)object;
    // The model has no listener to hand over, so a full bind always clears the one on the view.
    view.setVisibleChangeListener(null);
    view.book = this.book;
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    EndBookRecommendItem view = (EndBookRecommendItem) object;
    // With no previous model of this type, the full bind is repeated; with one, the listener is
    // left as it is and the book is copied only when it differs.
    if (!(previousModel instanceof EndBookRecommendItemModel)) {
      view.setVisibleChangeListener(null);
      view.book = this.book;
    } else {
      EndBookRecommendItemModel previous = (EndBookRecommendItemModel)previousModel;
      if(!Intrinsics.areEqual(this.book, previous.book)) {
        view.book = this.book;
      }
    }
  }

  @Override
  public final void unbind(Object object) {
    EndBookRecommendItem view = (EndBookRecommendItem)object;
    super.unbind((Object)view);
    // Runs after the base unbind, so a recycled view carries no callback into its next row.
    view.setVisibleChangeListener(null);
  }

  @Override
  public final void b(int position, Object object) {
    EndBookRecommendItem view = (EndBookRecommendItem)object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("EndBookRecommendItemModel_{book_EndPageBook=");
    sb.append(this.book);
    sb.append("}");
    sb.append(super.toString());
    return sb.toString();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    EndBookRecommendItem view = (EndBookRecommendItem)object;
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object object) {
    EndBookRecommendItem view = (EndBookRecommendItem)object;
    // State 5 passes true and state 6 passes false to the view's field; while that field is null,
    // as bind leaves it, nothing is called.
    if(visibilityState == 5) {
      Function1 listener = view.visibleChangeListener;
      if (listener != null) {
        listener.invoke(Boolean.TRUE);
      }
    } else if(visibilityState == 6) {
      Function1 listener = view.visibleChangeListener;
      if (listener != null) {
        listener.invoke(Boolean.FALSE);
      }
    }

    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public final boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof EndBookRecommendItemModel)) {
      return false;
    } else if(!super.equals(other)) {
      return false;
    } else {
      EndBookRecommendItemModel that = (EndBookRecommendItemModel)other;
      // Equality rests only on the base class and the book, compared with null-safe areEqual.
      return !Intrinsics.areEqual(this.book, that.book)?false:true;
    }
  }

   @Override
   public final int hashCode() {
      int bookHash = 0;
      // Worked: with a super hash of 1 and a null book, the result is 28629151 * 31 = 887503681.
      int result = super.hashCode() * 28629151;
      if(this.book != null) {
         bookHash = this.book.hashCode();
      }

      return (result + bookHash) * 31;
   }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override) {
    super.spanSizeOverride(override);
    return this;
  }

  @Override
  public final EpoxyModel reset() {
    // After reset, book() must be called again before addTo, or addTo throws.
    assignedFlags.clear();
    book = null;
    super.reset();
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EndBookRecommendItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key1, CharSequence[] key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public final EpoxyModel id(Number[] keys) {
    super.id(keys);
    return this;
  }

  @Override
  public final EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
     super.addTo(epoxyController);
     addWithDebugValidation(epoxyController);
    // The model is added and validated first; this check then throws if book() was never called.
    if(!this.assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

   public EndBookRecommendItemModel() {
      this.assignedFlags = new BitSet(2);
   }

  // The builder setter under the name the end page's controller calls (as Epoxy generates it).
  public final EndBookRecommendItemModel book(EndPageBook book) {
    this.assignedFlags.set(0);
    onMutation();
    this.book = book;
    return this;
  }
}
