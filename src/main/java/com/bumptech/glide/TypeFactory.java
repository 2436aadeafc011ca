package com.bumptech.glide;

import android.view.View;

/** The child-view lookup that some bindings call under this name; the same as {@link c_2#h}. */
public final class TypeFactory {
  private TypeFactory() {}

  public static <T extends View> T findChildView(View rootView, int id) {
    return c_2.h(rootView, id);
  }
}
