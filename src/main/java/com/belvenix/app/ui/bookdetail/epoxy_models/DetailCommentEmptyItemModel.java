/*
 * Describes an Epoxy list row that is inflated from the item_book_detail_comment_empty layout
 * resource and holds no data of its own. The controller adds it through addTo. Epoxy then calls b
 * before binding and a after binding, and each of these compares the model's hash code with the
 * one recorded when it was added. Equality and hash come only from the base model, so two
 * instances with the same id and settings count as the same item.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.m0_2;

import dmw.mangacat.app.R;

public final class DetailCommentEmptyItemModel extends EpoxyModel<View> implements m0_2<View> {
   // Runs after the view has been bound
   @Override
   public void a(int position, View view) {
      // With Epoxy's debug validation on, this fails when the hash code no longer matches the one
      // recorded at add time, which means something mutated the model while its view was being
      // bound.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void addTo(EpoxyController controller) {
      // After the normal add, addWithDebugValidation records the model's current state, so the
      // later checks in a and b have a reference to compare against.
      super.addTo(controller);
      this.addWithDebugValidation(controller);
   }

   // Runs before the view is bound
   @Override
   public void b(int position, View view) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.item_book_detail_comment_empty;
   }

   public DetailCommentEmptyItemModel useDefaultId() {
      // Every instance receives this same string id, so two of these rows in one build would share
      // an id.
      super.id("detailCommentEmptyItem");
      return this;
   }

   public DetailCommentEmptyItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizecallback) {
      super.spanSizeOverride(spanSizecallback);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof DetailCommentEmptyItemModel)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // There are no fields to mix in, so the hash is the base hash times a fixed multiplier. For
      // example, a base hash of 2 gives 1847042.
      return super.hashCode() * 923521;
   }

   /**
    * This override and the ones below only call the base method and return this, so chained calls
    * keep working on the model.
    */
   @Override
   public EpoxyModel<View> hide() {
      super.hide();
      return this;
   }

   @Override
   public EpoxyModel<View> id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public EpoxyModel<View> layout(int layoutRes) {
      super.layout(layoutRes);
      return this;
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View view) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, View view) {
      super.onVisibilityStateChanged(visibilityState, view);
   }

   @Override
   public EpoxyModel<View> reset() {
      super.reset();
      return this;
   }

   @Override
   public EpoxyModel<View> show() {
      super.show();
      return this;
   }

   @Override
   public EpoxyModel<View> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public String toString() {
      // The braces are empty because the model has no fields of its own to print.
      return "DetailCommentEmptyItem_{}" + super.toString();
   }

   @Override
   public void unbind(View view) {
      super.unbind(view);
   }

   @Override
   public EpoxyModel<View> id(Number... ids) {
      super.id(ids);
      return this;
   }

   @Override
   public EpoxyModel<View> show(boolean show) {
      super.show(show);
      return this;
   }

   @Override
   public EpoxyModel<View> id(long id1, long id2) {
      super.id(id1, id2);
      return this;
   }

   @Override
   public EpoxyModel<View> id(CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public EpoxyModel<View> id(CharSequence key, CharSequence... otherKeys) {
      super.id(key, otherKeys);
      return this;
   }

   @Override
   public EpoxyModel<View> id(CharSequence key, long id) {
      super.id(key, id);
      return this;
   }
}
