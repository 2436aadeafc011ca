/*
 * Holds typed references to a filter and sort panel's views: a root ConstraintLayout and nine
 * child views (wrappers, an arrow image and three labels). The static bind method looks up each
 * child by resource id beneath a given root. Only when every lookup succeeds does it pass them all
 * to the constructor, which stores them in final fields. If any child is absent, bind throws
 * instead of returning a partly filled object, so code holding an instance can use every field
 * without null checks.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class LibraryFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout libDownloadListWrap;

  @NonNull
  public final AppCompatImageView libDownloadListArrowDown;

  @NonNull
  public final ConstraintLayout libFilterWrap;

  @NonNull
  public final TextView libFilterTypeTv;

  @NonNull
  public final ConstraintLayout libMyUnlocked;

  @NonNull
  public final ConstraintLayout libRemoveMarkWrap;

  @NonNull
  public final ConstraintLayout libSortWrap;

  @NonNull
  public final TextView libSortTypeTv;

  @NonNull
  public final TextView libRemoveMarkTv;

  /**
   * Stores each argument as given. Only bind checks that the views exist, so code calling this
   * constructor directly must supply non-null views itself.
   */
  public LibraryFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout libDownloadListWrap,
      @NonNull AppCompatImageView libDownloadListArrowDown, @NonNull ConstraintLayout libFilterWrap,
      @NonNull TextView libFilterTypeTv, @NonNull ConstraintLayout libMyUnlocked,
      @NonNull ConstraintLayout libRemoveMarkWrap, @NonNull ConstraintLayout libSortWrap,
      @NonNull TextView libSortTypeTv, @NonNull TextView libRemoveMarkTv) {
    this.rootView = rootView;
    this.libDownloadListWrap = libDownloadListWrap;
    this.libDownloadListArrowDown = libDownloadListArrowDown;
    this.libFilterWrap = libFilterWrap;
    this.libFilterTypeTv = libFilterTypeTv;
    this.libMyUnlocked = libMyUnlocked;
    this.libRemoveMarkWrap = libRemoveMarkWrap;
    this.libSortWrap = libSortWrap;
    this.libSortTypeTv = libSortTypeTv;
    this.libRemoveMarkTv = libRemoveMarkTv;
  }

  /**
   * Returns the same ConstraintLayout held in rootView, which meets the ViewBinding contract.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryFilterBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When a lookup fails and control leaves the labelled
    // block, id therefore holds the id of the view that was missing.
    int id;
    // A null lookup breaks out of this block, so reaching the return at its end means all nine
    // views were found. Lookups run in a fixed order and stop at the first miss, so only one
    // missing view is reported. For example, if lib_filters is absent, the first two lookups
    // succeed, id is left as R.id.lib_filters, and the error names it.
    missingId: {
      // Some field names differ from their ids: this wrapper is found by lib_download_list, and
      // libRemoveMarkTv below is found by tv_remove_mark.
      id = R.id.lib_download_list;
      ConstraintLayout libDownloadListWrap = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (libDownloadListWrap == null) {
        break missingId;
      }

      id = R.id.lib_download_list_down;
      AppCompatImageView libDownloadListArrowDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (libDownloadListArrowDown == null) {
        break missingId;
      }

      id = R.id.lib_filters;
      ConstraintLayout libFilterWrap = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (libFilterWrap == null) {
        break missingId;
      }

      id = R.id.lib_filters_type;
      TextView libFilterTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (libFilterTypeTv == null) {
        break missingId;
      }

      id = R.id.lib_my_unlocked;
      ConstraintLayout libMyUnlocked = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (libMyUnlocked == null) {
        break missingId;
      }

      id = R.id.lib_remove_mark;
      ConstraintLayout libRemoveMarkWrap = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (libRemoveMarkWrap == null) {
        break missingId;
      }

      id = R.id.lib_sort;
      ConstraintLayout libSortWrap = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (libSortWrap == null) {
        break missingId;
      }

      id = R.id.lib_sort_type;
      TextView libSortTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (libSortTypeTv == null) {
        break missingId;
      }

      id = R.id.tv_remove_mark;
      TextView libRemoveMarkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (libRemoveMarkTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other View type raises
      // ClassCastException here even after every child is found.
      return new LibraryFilterBinding((ConstraintLayout) rootView, libDownloadListWrap,
          libDownloadListArrowDown, libFilterWrap, libFilterTypeTv, libMyUnlocked,
          libRemoveMarkWrap, libSortWrap, libSortTypeTv, libRemoveMarkTv);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
