/*
 * Models the end page's status row: the model holds a Book, a LastPageBookInfo and an optional
 * no-argument callback, and builds an EndBookStatusItem in code. The controller fills it through
 * lastPageBookInfo(), book() and listener(), and addTo() requires both data setters to have been
 * called. bind copies the three values onto the view, diffing against a previous model when one is
 * given. a() then calls bindStatus so the view draws from them, and unbind clears the listener.
 * Visibility events only pass through to the base class.
 */
package com.belvenix.app.ui.reader.end.epoxy_model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.model.Book;
import app.model.LastPageBookInfo;

public final class EndBookStatusItemModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {

  /**
   * Bit 0 marks lastPageBookInfo() and bit 1 marks book(), set even when the value is null; reset
   * clears both.
   */
  public final BitSet assignedFlags;

  public Book book;
  
  public LastPageBookInfo lastPageBookInfo;
   /**
    * Only whether this is null counts in equals, hashCode and the diffing bind.
    */
   public Function0 listener = null;

   @Override
   public final View buildView(ViewGroup parent) {
      View view = (View)(new EndBookStatusItem(parent.getContext()));
      // MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

  @Override
  public final int getSpanSize(int i, int i1, int i2) {
    // Returns the total span count passed in, so the row fills a whole grid line.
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

   public final EndBookStatusItemModel setDefaultId() {
      super.id("endBookStatusItem");
      return this;
   }

  @Override
  public final void a(int position, Object object) {
    EndBookStatusItem view = (EndBookStatusItem)object;
    // Throws if the model changed after it was added; bindStatus runs only after bind has set
    // book, listener and lastPageBookInfo.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.bindStatus();
  }

  @Override
  public final void unbind(Object object) {
    EndBookStatusItem view = (EndBookStatusItem)object;
    super.unbind((Object)view);
    // Runs after the base unbind, so a recycled view does not call this row's callback.
    view.setListener(null);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    EndBookStatusItem view = (EndBookStatusItem)object;
    // With no previous model of this type, all three values are copied; otherwise each value is
    // copied only when it differs.
    if(!(previousModel instanceof EndBookStatusItemModel)) {
      view.book = this.book;
      view.setListener(this.listener);
      view.lastPageBookInfo = this.lastPageBookInfo;
    } else {
      EndBookStatusItemModel previous = (EndBookStatusItemModel)previousModel;
      if(!Intrinsics.areEqual(this.book, previous.book)) {
        view.book = this.book;
      }

      // The listener is set again only when it flips between null and non-null; one non-null
      // listener replacing another leaves the view with the earlier one.
      if(this.listener == null ^ previous.listener == null) {
        view.setListener(this.listener);
      }

      // areEqual handles null, so two null infos count as unchanged.
      if(!Intrinsics.areEqual(this.lastPageBookInfo, previous.lastPageBookInfo)) {
        view.lastPageBookInfo = this.lastPageBookInfo;
      }

    }
  }

  @Override
  public final void bind(Object object) {
    EndBookStatusItem view = (EndBookStatusItem)object;
    view.book = this.book;
    view.setListener(this.listener);
    view.lastPageBookInfo = this.lastPageBookInfo;
  }

  @Override
  public final void b(int position, Object object) {
    EndBookStatusItem view = (EndBookStatusItem)object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("EndBookStatusItemModel_{lastPageBookInfo_LastPageBookInfo=");
    sb.append(this.lastPageBookInfo);
    sb.append(", ");
    sb.append("book_Book=");
    sb.append(this.book);
    sb.append("}");
    sb.append(super.toString());
    return sb.toString();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    EndBookStatusItem view = (EndBookStatusItem)object;
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object object) {
    EndBookStatusItem view = (EndBookStatusItem)object;
    // Unlike the recommendation rows, no listener is called here; the state only reaches the base
    // class.
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public final boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof EndBookStatusItemModel)) {
      return false;
    } else if(!super.equals(other)) {
      return false;
    } else {
      EndBookStatusItemModel that = (EndBookStatusItemModel)other;
      if(this.lastPageBookInfo != null?!this.lastPageBookInfo.equals(that.lastPageBookInfo):that.lastPageBookInfo != null) {
        return false;
      } else if(this.book != null?!this.book.equals(that.book):that.book != null) {
        return false;
      } else {
        // Which non-null lambda the models hold is ignored; only its presence has to match.
        boolean hasListener = this.listener != null;
        return hasListener == (that.listener != null);
      }
    }
  }

   @Override
   public final int hashCode() {
      // Worked: with a super hash of 1, null info and book and a non-null listener, 28629151 * 31
      // is 887503681. Multiplying by 31 again overflows and wraps to 1742810335, and adding 1
      // gives 1742810336.
      int result = super.hashCode() * 28629151;
      result = result + (this.lastPageBookInfo != null?this.lastPageBookInfo.hashCode():0);
      byte multiplier = 31;
      result *= multiplier;
      result += this.book != null?this.book.hashCode():0;
      return result * multiplier + (this.listener != null?1:0);
   }

   public EndBookStatusItemModel() {
      this.assignedFlags = new BitSet(3);
   }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override) {
    super.spanSizeOverride(override);
    return this;
  }

  @Override
  public final EpoxyModel reset() {
    // After reset, both book() and lastPageBookInfo() are needed again before addTo.
    assignedFlags.clear();
    lastPageBookInfo = null;
    book = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EndBookStatusItemModel id(CharSequence key) {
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
    // book is checked before lastPageBookInfo, so a model missing both reports the book.
    if(!this.assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for book");
    }
    if(!this.assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for lastPageBookInfo");
    }
  }

  // Builder setters under the names the end page's controller calls (as Epoxy generates them).
  public final EndBookStatusItemModel lastPageBookInfo(LastPageBookInfo lastPageBookInfo) {
    this.assignedFlags.set(0);
    // onMutation runs before the field changes, so Epoxy rejects a model already added to a
    // controller before its state moves.
    onMutation();
    this.lastPageBookInfo = lastPageBookInfo;
    return this;
  }

  public final EndBookStatusItemModel book(Book book) {
    this.assignedFlags.set(1);
    onMutation();
    this.book = book;
    return this;
  }

  public final EndBookStatusItemModel listener(Function0<kotlin.Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }
}
