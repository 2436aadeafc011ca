/*
 * Routes Epoxy's GeneratedModel bind hooks to two short methods with their arguments reordered.
 * handlePreBind calls b and handlePostBind calls a, both as (position, object), and the holder is
 * dropped.
 */
package com.airbnb.epoxy;

/**
 * The generated-model interface under the short name the generated models implement: a(position,
 * object) checks the model after binding, b(position, object) before it.
 */
public interface m0_2<T> extends GeneratedModel<T> {
  void a(int position, T objectToBind);

  void b(int position, T objectToBind);

  @Override
  default void handlePreBind(EpoxyViewHolder holder, T objectToBind, int position) {
    b(position, objectToBind);
  }

  @Override
  default void handlePostBind(T objectToBind, int position) {
    a(position, objectToBind);
  }
}
