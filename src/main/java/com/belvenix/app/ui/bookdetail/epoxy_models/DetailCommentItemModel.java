/*
 * Epoxy model that builds a DetailCommentItem view in code and feeds it a Comment, a row index and
 * a three-argument click callback. Callers set values through comment, index and listener, and
 * each of these calls onMutation before storing. addTo then rejects the model if comment was never
 * set. On bind every field is pushed into the view, on a rebind only the changed ones are, and
 * after binding a calls view.bindComment. equals and hashCode cover index, comment and only
 * whether listener is null; Epoxy's diffing and its debug check against the state at add time rely
 * on them.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import java.util.BitSet;

import app.domain.comment.Comment;
import kotlin.jvm.functions.Function3;

public final class DetailCommentItemModel extends EpoxyModel<DetailCommentItem> implements m0_2<DetailCommentItem> {
   /**
    * Bit 0 records that index was set and bit 1 that comment was set. Only bit 1 is checked, in
    * addTo.
    */
   public final BitSet assignedFlags;
   public int index;
   /**
    * Compared only by null-ness in equals, hashCode and the partial bind, so replacing one
    * non-null callback with another is not seen as a change.
    */
   public Function3 listener;
   public Comment comment;

   public DetailCommentItemModel() {
      this.assignedFlags = new BitSet(3);
      this.index = 0;
      this.listener = null;
   }

   // Runs after the view has been bound
   @Override
   public void a(int position, DetailCommentItem view) {
      // bindComment runs after bind has already set index, listener and comment on the view, so it
      // works with this model's values.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      view.bindComment();
   }

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // Setting comment(null) still sets bit 1, so a null comment passes this check. Only a model
      // whose comment setter was never called is rejected.
      if(!this.assignedFlags.get(1)) {
         throw new IllegalStateException("A value is required for comment");
      }
   }

   @Override
   public DetailCommentItem buildView(ViewGroup parent) {
      DetailCommentItem view = new DetailCommentItem(parent.getContext());
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the full width and is as
      // tall as its content.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public void bind(DetailCommentItem it) {
      it.setIndex(this.index);
      it.setListener(this.listener);
      it.comment = this.comment;
   }

   // Runs before the view is bound
   @Override
   public void b(int position, DetailCommentItem view) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public void bind(DetailCommentItem it, EpoxyModel<?> previouslyBoundModel) {
      // A view last bound by a model of another type may hold anything, so every field is written.
      if(!(previouslyBoundModel instanceof DetailCommentItemModel)) {
         it.setIndex(this.index);
         it.setListener(this.listener);
         it.comment = this.comment;
      } else {
         DetailCommentItemModel previous = (DetailCommentItemModel)previouslyBoundModel;
         if(this.index != previous.index) {
            it.setIndex(this.index);
         }

         // The callback is re-set only when it switches between null and non-null. When both are
         // non-null, the view keeps the callback it already has.
         if((this.listener == null) != (previous.listener == null)) {
            it.setListener(this.listener);
         }

         // The write is skipped when both comments are null or equal by Comment.equals. For
         // example, a null previous comment and a non-null new one leads to the assignment below.
         checkComment: {
            if(this.comment != null) {
               if(this.comment.equals(previous.comment)) {
                  break checkComment;
               }
            } else if(previous.comment == null) {
               break checkComment;
            }

            it.comment = this.comment;
         }

      }
   }

   @Override
   public int getViewType() {
      // The base model derives the view type from the layout, and this model has none, so it
      // returns a fixed 0 instead.
      return 0;
   }

   public DetailCommentItemModel withId(String id) {
      super.id(id);
      return this;
   }

   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Used when no override callback is set through withSpanSize. The row fills the whole row of
      // a grid; with 3 columns it returns 3.
      return totalSpanCount;
   }

   public DetailCommentItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizecallback) {
      super.spanSizeOverride(spanSizecallback);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof DetailCommentItemModel)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         DetailCommentItemModel other = (DetailCommentItemModel)o;
         if(this.index != other.index) {
            return false;
         } else {
            if(this.comment != null) {
               if(!this.comment.equals(other.comment)) {
                  return false;
               }
            } else if(other.comment != null) {
               return false;
            }

            // The result ends up true exactly when both listeners are null or both are non-null.
            boolean fallback = false;
            boolean listenerNull;
            if(this.listener == null) {
               listenerNull = true;
            } else {
               listenerNull = false;
            }

            boolean result = fallback;
            if(listenerNull == (other.listener == null)) {
               result = true;
            }

            return result;
         }
      }
   }

   @Override
   public int getDefaultLayout() {
      // The view comes from buildView, so there is no layout resource; layout() below throws for
      // the same reason.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public int hashCode() {
      byte none = 0;
      // Example: with base hash h, index 2, a null comment and a set listener, the result is
      // ((h*28629151 + 2)*31 + 0)*31 + 1. Int overflow simply wraps around.
      int result = (super.hashCode() * 28629151 + this.index) * 31;
      int commentHash = none;
      if(this.comment != null) {
         commentHash = this.comment.hashCode();
      }

      return (result + commentHash) * 31 + (this.listener != null?1:0);
   }

   @Override
   public EpoxyModel<DetailCommentItem> hide() {
      super.hide();
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentItem> id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentItem> layout(int layoutRes) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DetailCommentItem view) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, DetailCommentItem view) {
      super.onVisibilityStateChanged(visibilityState, view);
   }

   @Override
   public EpoxyModel<DetailCommentItem> reset() {
      // Clearing the flags makes the comment requirement in addTo apply again to a reused model.
      this.assignedFlags.clear();
      this.index = 0;
      this.comment = null;
      this.listener = null;
      super.reset();
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentItem> show() {
      super.show();
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public String toString() {
      return "DetailCommentItemModel_{index_Int=" + this.index + ", comment_Comment=" + this.comment + "}" + super.toString();
   }

   @Override
   public void unbind(DetailCommentItem view) {
      super.unbind(view);
      // Drops the callback so a recycled view no longer holds it. Comment and index stay on the
      // view until the next bind overwrites them.
      view.setListener((Function3)null);
   }

   @Override
   public EpoxyModel<DetailCommentItem> id(Number... ids) {
      super.id(ids);
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentItem> show(boolean show) {
      super.show(show);
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentItem> id(long id1, long id2) {
      super.id(id1, id2);
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentItem> id(CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentItem> id(CharSequence key, CharSequence... otherKeys) {
      super.id(key, otherKeys);
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentItem> id(CharSequence key, long id) {
      super.id(key, id);
      return this;
   }

   // Builder setters under the names the detail controller calls (as Epoxy generates them).
   public DetailCommentItemModel comment(Comment comment) {
      // Marks comment as assigned for the check in addTo. onMutation runs before the store, so
      // Epoxy can flag a change to a model that was already added.
      this.assignedFlags.set(1);
      onMutation();
      this.comment = comment;
      return this;
   }

   public DetailCommentItemModel index(int index) {
      this.assignedFlags.set(0);
      onMutation();
      this.index = index;
      return this;
   }

   public DetailCommentItemModel listener(Function3<android.view.View, Comment, Integer, kotlin.Unit> listener) {
      // No flag is set here, so the listener is optional and may stay null.
      onMutation();
      this.listener = listener;
      return this;
   }
}
