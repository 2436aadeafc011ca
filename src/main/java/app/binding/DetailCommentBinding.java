/*
 * Gives typed access to two views of a layout whose root is a ConstraintLayout. bind checks that
 * the children detail_comment_all and detail_comment_title both exist, then wraps the root and
 * detail_comment_all in an immutable holder. detail_comment_title must be present for binding to
 * succeed, but no field keeps it. A missing child stops the lookup with a NullPointerException
 * naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class DetailCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView detailCommentAll;

  public DetailCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailCommentAll) {
    this.rootView = rootView;
    this.detailCommentAll = detailCommentAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when both children exist.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.detail_comment_all;
      TextView detailCommentAll = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailCommentAll == null) {
        break missingId;
      }

      id = R.id.detail_comment_title;
      TextView detailCommentTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailCommentTitle == null) {
        break missingId;
      }

      return new DetailCommentBinding(rootView2, detailCommentAll);
    }
    // Reached only through break, with id still holding the last id tried. For example, if
    // detail_comment_all is found and detail_comment_title is not, the message names
    // detail_comment_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
