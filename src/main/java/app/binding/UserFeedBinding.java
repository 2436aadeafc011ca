/*
 * Binds a user feed screen whose coordinator root holds a header text, a toolbar in an app bar, a
 * list, a swipe refresh wrapper and a status layout. inflate creates the layout and hands its root
 * to bind. bind checks six ids in order and throws naming the first missing one. Only the app bar
 * is required without being stored.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

public final class UserFeedBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppCompatTextView feedHeaderText;

  public final Toolbar toolbar;

  public final RecyclerView userFeedList;

  public final ScrollChildSwipeRefreshLayout userFeedRefresh;

  public final StatusLayout userFeedStatus;

  /**
   * The parameter order differs from the field order: rootView comes third, after the header text
   * and the toolbar. bind passes the arguments in this order.
   */
  public UserFeedBinding(AppCompatTextView feedHeaderText, Toolbar toolbar,
      CoordinatorLayout rootView, RecyclerView userFeedList,
      ScrollChildSwipeRefreshLayout userFeedRefresh, StatusLayout userFeedStatus) {
    this.rootView = rootView;
    this.feedHeaderText = feedHeaderText;
    this.toolbar = toolbar;
    this.userFeedList = userFeedList;
    this.userFeedRefresh = userFeedRefresh;
    this.userFeedStatus = userFeedStatus;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.feed_header_text;
      AppCompatTextView feedHeaderText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (feedHeaderText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class. The app bar must exist but is not kept.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.user_feed_list;
      RecyclerView userFeedList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (userFeedList == null) {
        break missingId;
      }

      id = R.id.user_feed_refresh;
      ScrollChildSwipeRefreshLayout userFeedRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (userFeedRefresh == null) {
        break missingId;
      }

      id = R.id.user_feed_status;
      StatusLayout userFeedStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (userFeedStatus == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout. The arguments follow the constructor's own order,
      // not the field order.
      return new UserFeedBinding(feedHeaderText, toolbar, (CoordinatorLayout) rootView, userFeedList,
          userFeedRefresh, userFeedStatus);
    }
    // Reached only through a break, so id is the first missing id. For example, it is
    // user_feed_list when the header, toolbar and app bar were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates user_feed into parent (attached when asked) and binds its views. */
  @NonNull
  public static UserFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent without attaching lets the inflater give root layout params that suit parent;
    // attachment, if wanted, happens next. Because nothing is attached, inflate returns the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.user_feed, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root itself, which its CoordinatorLayout cast needs; had inflate
    // attached, it would have returned parent instead.
    return bind(root);
  }
}
