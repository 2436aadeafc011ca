/*
 * Binds a comment list screen with a CoordinatorLayout root: a toolbar, an add-comment image, two
 * sort choices, a count label, a swipe-refresh container around a RecyclerView, and a
 * StatusLayout. bind checks nine child ids in a fixed order and returns a binding only if all of
 * them are found. The first absent id is turned into its resource name and thrown in a
 * NullPointerException. An AppBarLayout under topPanel is required but kept in no field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBindings;
import com.belvenix.app.widgets.ScrollChildSwipeRefreshLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps pointing at the
 * views of the tree it was built from.
 */
public final class CommentListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppCompatImageView addComment;

  public final ScrollChildSwipeRefreshLayout commentRefresh;

  public final RecyclerView commentList;

  public final StatusLayout commentListState;

  public final AppCompatTextView commentSortLatest;

  public final AppCompatTextView commentSortLiked;

  public final AppCompatTextView commentsSize;

  public final Toolbar toolbar;

  public CommentListBinding(CoordinatorLayout rootView,
      AppCompatImageView addComment,
      ScrollChildSwipeRefreshLayout commentRefresh, RecyclerView commentList,
      StatusLayout commentListState, AppCompatTextView commentSortLatest,
      AppCompatTextView commentSortLiked, AppCompatTextView commentsSize,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.commentRefresh = commentRefresh;
    this.commentList = commentList;
    this.commentListState = commentListState;
    this.commentSortLatest = commentSortLatest;
    this.commentSortLiked = commentSortLiked;
    this.commentsSize = commentsSize;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.add_comment;
      AppCompatImageView addComment = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.comment_list_refresh;
      // Each cast assumes the layout declares that exact type; a view found under the id but of
      // another class throws ClassCastException rather than the missing-view error.
      ScrollChildSwipeRefreshLayout commentRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentRefresh == null) {
        break missingId;
      }

      id = R.id.comment_list_rv;
      RecyclerView commentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.comment_list_state;
      StatusLayout commentListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentListState == null) {
        break missingId;
      }

      id = R.id.comment_sort_latest;
      AppCompatTextView commentSortLatest = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentSortLatest == null) {
        break missingId;
      }

      id = R.id.comment_sort_liked;
      AppCompatTextView commentSortLiked = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentSortLiked == null) {
        break missingId;
      }

      id = R.id.comments_size;
      AppCompatTextView commentsSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentsSize == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id is taken from another package's R class rather than the app's own, yet the lookup
      // still searches under rootView and requires an AppBarLayout there.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported
      // before a root of the wrong type.
      return new CommentListBinding((CoordinatorLayout) rootView, addComment, commentRefresh,
          commentList, commentListState, commentSortLatest, commentSortLiked, commentsSize,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
