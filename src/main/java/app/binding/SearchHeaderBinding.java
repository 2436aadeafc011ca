/*
 * Binds a header rooted at a ConstraintLayout, keeping the root and the fl_search container.
 * bind() requires three children in order, fl_search, iv_arrow and tv_search_more, and throws
 * naming the first one missing. The arrow and the more-text must exist for success, but no field
 * holds them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class SearchHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSearch;

  // tvSearchMore is required by bind() but not kept as a field
  public SearchHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flSearch,
      @NonNull TextView tvSearchMore) {
    this.rootView = rootView;
    this.flSearch = flSearch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw reports the failing id; if iv_arrow is absent,
    // tv_search_more is never searched.
    int id;
    missingId: {
      id = R.id.fl_search;
      FrameLayout flSearch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_search_more;
      TextView tvSearchMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchMore == null) {
        break missingId;
      }

      // This cast is the only check on the root's type and throws ClassCastException for anything
      // but a ConstraintLayout.
      return new SearchHeaderBinding((ConstraintLayout) rootView, flSearch, tvSearchMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
