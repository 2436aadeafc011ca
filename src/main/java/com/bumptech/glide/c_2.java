package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** The view-binding and Moshi type helpers that the bindings and adapters call under this name. */
public final class c_2 {
  private c_2() {}

  /** Finds the view with the given id among the root's descendants. */
  @SuppressWarnings("unchecked")
  public static <T extends View> T h(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View view = group.getChildAt(i).findViewById(id);
      if (view != null) {
        return (T) view;
      }
    }
    return null;
  }

  public static ParameterizedType t(Type rawType, Type... typeArguments) {
    return Types.newParameterizedType(rawType, typeArguments);
  }
}
