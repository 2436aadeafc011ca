/*
 * Declares the setters shared by carousel models. Each one returns Object, so a caller must cast
 * the result to keep chaining calls.
 */
package com.belvenix.app.ui.home.epoxy_models;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

/**
 * The calls that build a carousel model (CarouselNoSnapModel and its builder): each sets one
 * attribute and returns the model.
 */
public interface ModelMarker {
  /**
   * The wildcard accepts a list of any EpoxyModel subtype, such as a List of one concrete model
   * class.
   */
  Object models(List<? extends EpoxyModel<?>> models);

  Object id(CharSequence key);

  Object id(CharSequence key, long id);

  Object id(CharSequence key, CharSequence... otherKeys);

  Object id(Number... ids);

  /**
   * These id overloads take the same arguments as those on EpoxyModel.
   */
  Object id(long id);

  Object id(long id1, long id2);

  Object hasFixedSize(boolean hasFixedSize);

  Object initialPrefetchItemCount(int count);

  Object numViewsToShowOnScreen(float count);

  Object itemDecoration(RecyclerView.ItemDecoration decoration);

  Object scrollTo0(boolean scrollToStart);

  Object spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  Object padding(Carousel.Padding padding);

  Object paddingDp(int paddingDp);

  Object paddingRes(int paddingRes);
}
