/*
 * Describes one row of the reader's end page as a model holding an EndPageBook and an optional
 * Boolean callback, and builds an EndBookRecommendContentItem in code for it. The controller fills
 * the model through book() and visibleChangeListener(), and addTo() rejects a model whose book was
 * never set. bind copies both values onto the view, using a previous model, when there is one, to
 * skip values that did not change. a() then calls refreshContent so the view redraws from what
 * bind copied. Visibility state changes reach the view's listener as true or false, and unbind
 * clears that listener.
 */
package com.belvenix.app.ui.reader.end.epoxy_model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.model.EndPageBook;

public final class EndBookRecommendContentItemModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {

   /**
    * Bit 0 records that book() was called, even with null; addTo reads it and reset clears it.
    */
   public final BitSet assignedFlags = new BitSet(2);
   
   public EndPageBook book;
   /**
    * Only whether this is null counts in equals, hashCode and the diffing bind, never which lambda
    * it is.
    */
   public Function1 visibleChangeListener = null;

   @Override
   public final View buildView(ViewGroup parent) {
      // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the row spans
      // its parent and is as tall as its content.
      View view = new EndBookRecommendContentItem(parent.getContext());
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public final int getSpanSize(int i, int i1, int i2) {
      // Returns the first argument unchanged; Epoxy passes the total span count there, so in a
      // grid the row fills a full line.
      return i;
   }

   @Override
   public final EpoxyModel layout(int i) {
      // The view comes from buildView, so there is no layout resource to switch to and the call
      // fails at once.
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

   public final EndBookRecommendContentItemModel setDefaultId() {
      super.id("endBookRecommendContentItem");
      return this;
   }

  @Override
  public final void a(int position, Object object) {
    EndBookRecommendContentItem view = (EndBookRecommendContentItem)object;
    // Throws if the model changed after it was added; refreshContent runs only after bind has
    // copied book and the listener onto the view.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.refreshContent();
  }

  @Override
  public final void unbind(Object object) {
    EndBookRecommendContentItem view = (EndBookRecommendContentItem) object;
    super.unbind((Object)view);
    // Runs after the base unbind, so a recycled view no longer reports visibility to the callback
    // of a row it stopped showing.
    view.setVisibleChangeListener(null);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    EndBookRecommendContentItem view = (EndBookRecommendContentItem) object;
    // With no previous model of this type, every value is copied; otherwise only the values that
    // differ are copied.
    if (!(previousModel instanceof EndBookRecommendContentItemModel)) {
      view.setVisibleChangeListener(this.visibleChangeListener);
      view.book = this.book;
    } else {
      EndBookRecommendContentItemModel previous = (EndBookRecommendContentItemModel)previousModel;
      // The listener is set again only when it goes from null to non-null or back, so replacing
      // one non-null listener with another leaves the view holding the earlier one.
      if(this.visibleChangeListener == null ^ previous.visibleChangeListener == null) {
        view.setVisibleChangeListener(this.visibleChangeListener);
      }

      // Intrinsics.areEqual handles null, so two null books count as unchanged and the view keeps
      // its current book.
      if(!Intrinsics.areEqual(this.book, previous.book)) {
        view.book = this.book;
      }
    }
  }

  @Override
  public final void bind(Object object) {
    EndBookRecommendContentItem view = (EndBookRecommendContentItem)object;
    view.setVisibleChangeListener(this.visibleChangeListener);
    view.book = this.book;
  }

  @Override
  public final void b(int position, Object object) {
    EndBookRecommendContentItem view = (EndBookRecommendContentItem)object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("EndBookRecommendContentItemModel_{book_EndPageBook=");
    sb.append(this.book);
    sb.append("}");
    sb.append(super.toString());
    return sb.toString();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    EndBookRecommendContentItem view = (EndBookRecommendContentItem)object;
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object object) {
    EndBookRecommendContentItem view = (EndBookRecommendContentItem)object;
    // State 5 sends true and state 6 sends false; every other state only goes to the base class.
    // The listener is read from the view, so it is whichever one bind last set.
    if(visibilityState == 5) {
      Function1 listener = view.getVisibleChangeListener();
      if (listener != null) {
        listener.invoke(Boolean.TRUE);
      }
    } else if(visibilityState == 6) {
      Function1 listener = view.getVisibleChangeListener();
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
    } else if(!(other instanceof EndBookRecommendContentItemModel)) {
      return false;
    } else if(!super.equals(other)) {
      return false;
    } else {
      EndBookRecommendContentItemModel that = (EndBookRecommendContentItemModel)other;
      if (this.book != null ? !this.book.equals(that.book) : that.book != null) {
        return false;
      }
      // Two models that differ only in which non-null lambda they hold are equal, and diffing
      // treats them as unchanged.
      return (this.visibleChangeListener == null) == (that.visibleChangeListener == null);
    }
  }

  @Override
  public final int hashCode() {
    // Worked: with a super hash of 1, a null book and a non-null listener, the result is 28629151
    // * 31 + 1 = 887503682.
    int result = super.hashCode() * 28629151;
    int bookHash = this.book != null ? this.book.hashCode() : 0;
    return (result + bookHash) * 31 + (this.visibleChangeListener != null ? 1 : 0);
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override) {
    super.spanSizeOverride(override);
    return this;
  }

  @Override
  public final EpoxyModel reset() {
    // Clearing the flags means book() must be called again before the next addTo, or addTo throws.
    assignedFlags.clear();
    book = null;
    visibleChangeListener = null;
    super.reset();
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EndBookRecommendContentItemModel id(CharSequence key) {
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
  public final void addTo(EpoxyController controller) {
    // The model is added and debug-validated first; the book check comes after that and throws
    // when book() was never called.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if(!this.assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  // Builder setters under the names the end page's controller calls (as Epoxy generates them).
  public final EndBookRecommendContentItemModel book(EndPageBook book) {
    this.assignedFlags.set(0);
    onMutation();
    this.book = book;
    return this;
  }

  public final EndBookRecommendContentItemModel visibleChangeListener(Function1<Boolean, kotlin.Unit> listener) {
    onMutation();
    this.visibleChangeListener = listener;
    return this;
  }
}
