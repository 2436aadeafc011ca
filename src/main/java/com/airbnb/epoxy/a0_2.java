package com.airbnb.epoxy;

/**
 * Epoxy's span size callback ({@link EpoxyModel.SpanSizeOverrideCallback}) under the name the
 * models use: getSpanSize(totalSpanCount, position, itemCount) gives a model's span on the grid.
 */
public interface a0_2 extends EpoxyModel.SpanSizeOverrideCallback {
}
