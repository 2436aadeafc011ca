/*
 * Wraps a FrameLayout root that holds the top ViewPager2 of the book detail item, found by
 * book_detail_item_top_vp.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookDetailTopPagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 topPager;

  public BookDetailTopPagerBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 topPager) {
    this.rootView = rootView;
    this.topPager = topPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailTopPagerBinding bind(@NonNull View rootView) {

    // With only one required view, the lookup is checked directly. An absent pager ends binding
    // with a NullPointerException naming its resource ID.
    ViewPager2 topPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.book_detail_item_top_vp);
    if (topPager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.book_detail_item_top_vp);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must itself be a FrameLayout, or this cast throws ClassCastException.
    return new BookDetailTopPagerBinding((FrameLayout) rootView, topPager);
  }

}
