/*
 * Wraps an inflated feed-detail layout, whose root must be a CoordinatorLayout, and exposes five
 * of its child views as final fields. The static bind method looks up each required child by id in
 * a fixed order, stops at the first one it cannot find and throws a NullPointerException naming
 * that id. Only when every lookup succeeds does it call the constructor, and getRoot then hands
 * the root back to the code that attaches the layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.belvenix.app.widgets.ScrollChildSwipeRefreshLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class FeedDetailBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final RecyclerView feedDetailList;

  public final ScrollChildSwipeRefreshLayout feedDetailRefresh;

  public final StatusLayout feedDetailStatus;

  public final AppCompatTextView feedReplySubmit;

  public final Toolbar toolbar;

  /**
   * Arguments come in a different order from the fields: the reply text view and toolbar first,
   * then the root, list, refresh layout and status layout. Callers must follow this parameter
   * order, not the field order.
   */
  public FeedDetailBinding(AppCompatTextView feedReplySubmit, Toolbar toolbar,
      CoordinatorLayout root, RecyclerView feedDetailList,
      ScrollChildSwipeRefreshLayout feedDetailRefresh, StatusLayout feedDetailStatus) {
    this.root = root;
    this.feedDetailList = feedDetailList;
    this.feedDetailRefresh = feedDetailRefresh;
    this.feedDetailStatus = feedDetailStatus;
    this.feedReplySubmit = feedReplySubmit;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FeedDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.feed_detail_list;
      RecyclerView feedDetailList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (feedDetailList == null) {
        break missingId;
      }

      id = R.id.feed_detail_refresh;
      ScrollChildSwipeRefreshLayout feedDetailRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedDetailRefresh == null) {
        break missingId;
      }

      id = R.id.feed_detail_status;
      StatusLayout feedDetailStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedDetailStatus == null) {
        break missingId;
      }

      id = R.id.feed_reply_submit;
      AppCompatTextView feedReplySubmit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (feedReplySubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar id is taken from a library's resource class
      id = com.appsflyer.R.id.topPanel;
      // The app bar is not kept in a field, but a layout without it still makes bind throw.
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new FeedDetailBinding(feedReplySubmit, toolbar, (CoordinatorLayout) rootView, feedDetailList, feedDetailRefresh, feedDetailStatus);
    }
    // If the list and refresh layout are found but the status layout is not, id equals
    // R.id.feed_detail_status here, and getResourceName turns it into the package-qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
