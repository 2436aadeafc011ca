/*
 * Describes a list row for a failed load that has no data of its own and takes its view from the
 * app's base_load_failed layout. Every override forwards to the base class, and id, show, hide and
 * similar calls return this for chaining. Equality and hashing depend only on the base class.
 */
package com.belvenix.app.ui.home.epoxy_models;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import dmw.mangacat.app.R;

public final class LoadMoreFailedItemModel extends EpoxyModel implements com.airbnb.epoxy.m0_2 {

   /**
    * Both constructors leave all state to the base class.
    */
   public LoadMoreFailedItemModel() {
   }

   public LoadMoreFailedItemModel(int i) {
   }

   @Override
   public void a(int position, Object object) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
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
   }

   @NonNull
   public LoadMoreFailedItemModel id(@Nullable String key) {
      super.id(key);
      return this;
   }

   @NonNull
   public LoadMoreFailedItemModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
      super.spanSizeOverride(spanSizeCallback);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof LoadMoreFailedItemModel)) {
         return false;
      }
      return super.equals(o);
   }

   @Override
   public int hashCode() {
      // Takes the base hash scaled by a fixed factor. With no fields of its own, nothing else is
      // mixed in.
      return super.hashCode() * 923521;
   }

   @Override
   public EpoxyModel hide() {
      super.hide();
      return this;
   }

   @Override
   public EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public EpoxyModel layout(int layoutRes) {
      super.layout(layoutRes);
      return this;
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, Object object) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, (View) object);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, Object object) {
      super.onVisibilityStateChanged(visibilityState, (View) object);
   }

   @Override
   public EpoxyModel reset() {
      super.reset();
      return this;
   }

   @Override
   public EpoxyModel show() {
      super.show();
      return this;
   }

   @Override
   public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
      super.spanSizeOverride(spanSizeCallback);
      return this;
   }

   @Override
   public String toString() {
      return "LoadMoreFailedItem_{}" + super.toString();
   }

   @Override
   public void unbind(Object object) {
      super.unbind((View) object);
   }

   @Override
   public EpoxyModel id(@Nullable Number[] idValues) {
      super.id(idValues);
      return this;
   }

   @Override
   public EpoxyModel show(boolean show) {
      super.show(show);
      return this;
   }

   @Override
   public EpoxyModel id(long id1, long id2) {
      super.id(id1, id2);
      return this;
   }

   @Override
   public EpoxyModel id(@Nullable CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
      super.id(key, otherKeys);
      return this;
   }

   @Override
   public EpoxyModel id(@Nullable CharSequence key, long id) {
      super.id(key, id);
      return this;
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.base_load_failed;
   }
   
}
