/*
 * Gives typed access to a layout with a close button and an EpoxyRecyclerView. bind finds both by
 * id, throws with the missing one's resource name, and casts the root to ConstraintLayout only
 * after both lookups succeed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dmw.mangacat.app.R;

public final class RecommendDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final EpoxyRecyclerView recommendList;
  /** The same view as recommendList, under the name the screen code uses. */
  public final EpoxyRecyclerView rvRecommendBookList;

  /**
   * The alias is assigned from recommendList after it is set, so the two fields cannot differ.
   */
  public RecommendDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull EpoxyRecyclerView recommendList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recommendList = recommendList;
    this.rvRecommendBookList = this.recommendList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton closeButton =
          (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The id carries the alias field's name, while the constructor parameter and main field are
      // recommendList.
      id = R.id.rv_recommend_book_list;
      EpoxyRecyclerView recommendList = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      // A root that is no ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new RecommendDialogBinding((ConstraintLayout) rootView, closeButton, recommendList);
    }
    // Reached only through a break, with id still naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
