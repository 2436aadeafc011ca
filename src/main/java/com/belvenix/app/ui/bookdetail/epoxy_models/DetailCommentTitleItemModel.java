/*
 * Epoxy model that builds a DetailCommentTitleItem view in code and hands it a no-argument
 * callback. Its only state is listener, set through listener(). bind passes the callback to the
 * view, and a rebind passes it only when it switches between null and non-null. After binding, a
 * calls view.bindClickListener. equals and hashCode consider the listener only by null-ness, which
 * is all that Epoxy's diff and its check against the state at add time can detect; unbind clears
 * the view's callback again.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import kotlin.jvm.functions.Function0;

public final class DetailCommentTitleItemModel extends EpoxyModel<DetailCommentTitleItem> implements m0_2<DetailCommentTitleItem> {
   public Function0 listener;

   // Runs after the view has been bound
   @Override
   public void a(int position, DetailCommentTitleItem view) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // bindClickListener runs after bind has handed the view this model's listener.
      view.bindClickListener();
   }

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      // No field is required, so unlike the comment model nothing is checked after the add.
      this.addWithDebugValidation(controller);
   }

   @Override
   public DetailCommentTitleItem buildView(ViewGroup parent) {
      DetailCommentTitleItem view = new DetailCommentTitleItem(parent.getContext());
      // The row takes the full parent width (MATCH_PARENT) and the height of its content
      // (WRAP_CONTENT).
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public void bind(DetailCommentTitleItem it) {
      it.setListener(this.listener);
   }

   // Runs before the view is bound
   @Override
   public void b(int position, DetailCommentTitleItem view) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public void bind(DetailCommentTitleItem it, EpoxyModel<?> previouslyBoundModel) {
      // After a model of another type, the listener is always set. After a model of this type, it
      // is set only when its null-ness differs, so a different non-null callback is not passed on.
      if(!(previouslyBoundModel instanceof DetailCommentTitleItemModel)) {
         it.setListener(this.listener);
      } else {
         DetailCommentTitleItemModel previous = (DetailCommentTitleItemModel)previouslyBoundModel;
         if((this.listener == null) != (previous.listener == null)) {
            it.setListener(this.listener);
         }

      }
   }

   @Override
   public int getViewType() {
      return 0;
   }

   public DetailCommentTitleItemModel useDefaultId() {
      // Every instance uses this one string id, so two title rows in one build would share it.
      super.id("detailCommentTitleItem");
      return this;
   }

   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Applies unless withSpanSize installed an override. In a grid of 4 columns this returns 4,
      // which fills the row.
      return totalSpanCount;
   }

   public DetailCommentTitleItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizecallback) {
      super.spanSizeOverride(spanSizecallback);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof DetailCommentTitleItemModel)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         DetailCommentTitleItemModel other = (DetailCommentTitleItemModel)o;
         // equals becomes true exactly when both listeners are null or both are non-null.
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

   @Override
   public int getDefaultLayout() {
      // The view is created in buildView, so asking for a layout resource fails.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public int hashCode() {
      // Example: a base hash h with a listener set gives h*28629151 + 1, and h*28629151 without
      // one.
      return super.hashCode() * 28629151 + (this.listener != null?1:0);
   }

   @Override
   public EpoxyModel<DetailCommentTitleItem> hide() {
      super.hide();
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentTitleItem> id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentTitleItem> layout(int layoutRes) {
      // Rejected because the view is never inflated from a layout.
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DetailCommentTitleItem view) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, DetailCommentTitleItem view) {
      super.onVisibilityStateChanged(visibilityState, view);
   }

   @Override
   public EpoxyModel<DetailCommentTitleItem> reset() {
      // Resets the only field before the base settings, returning the model to its unset state.
      this.listener = null;
      super.reset();
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentTitleItem> show() {
      super.show();
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentTitleItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public String toString() {
      return "DetailCommentTitleItemModel_{}" + super.toString();
   }

   @Override
   public void unbind(DetailCommentTitleItem view) {
      super.unbind(view);
      // Removes the callback from the recycled view so it no longer refers to this model's
      // listener.
      view.setListener((Function0)null);
   }

   @Override
   public EpoxyModel<DetailCommentTitleItem> id(Number... ids) {
      super.id(ids);
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentTitleItem> show(boolean show) {
      super.show(show);
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentTitleItem> id(long id1, long id2) {
      super.id(id1, id2);
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentTitleItem> id(CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentTitleItem> id(CharSequence key, CharSequence... otherKeys) {
      super.id(key, otherKeys);
      return this;
   }

   @Override
   public EpoxyModel<DetailCommentTitleItem> id(CharSequence key, long id) {
      super.id(key, id);
      return this;
   }

   // The builder setter under the name the detail controller calls (as Epoxy generates it).
   public DetailCommentTitleItemModel listener(Function0<kotlin.Unit> listener) {
      // onMutation runs before the store so Epoxy can catch a change to an already-added model. No
      // flag is set because the listener is optional.
      onMutation();
      this.listener = listener;
      return this;
   }
}
