/*
 * Declares one callback, l, which takes a model, its view holder and a position.
 */
package com.airbnb.epoxy;

/** Told when a model is bound to its view holder, at a position (the short name the code uses). */
@SuppressWarnings("rawtypes")
public interface c0_2 {
    void l(EpoxyModel model, EpoxyViewHolder holder, int position);
}
