/*
 * Binds a message list screen with a CoordinatorLayout root: a nested header binding, a toolbar,
 * an Epoxy list inside a swipe-refresh container, and two StatusLayouts for list and page state.
 * bind finds each required child in order, builds the header's own binding as soon as its root
 * view is found, and reports the first absent id by resource name in a NullPointerException. An
 * AppBarLayout under topPanel must be present but is kept in no field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBindings;
import com.belvenix.app.widgets.ScrollChildSwipeRefreshLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class MessageListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final HeaderBinding header;

  public final EpoxyRecyclerView messageList;

  public final ScrollChildSwipeRefreshLayout messageListRefresh;

  public final StatusLayout messageListState;

  public final StatusLayout messagePageState;

  public final Toolbar toolbar;

  public MessageListBinding(CoordinatorLayout rootView, HeaderBinding header,
      EpoxyRecyclerView messageList,
      ScrollChildSwipeRefreshLayout messageListRefresh,
      StatusLayout messageListState, StatusLayout messagePageState,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.messageList = messageList;
    this.messageListRefresh = messageListRefresh;
    this.messageListState = messageListState;
    this.messagePageState = messagePageState;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_root;
      // Kept as a plain View and handed to HeaderBinding.bind, which receives the header's root
      // rather than rootView.
      View headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }
      // Runs before message_list and the later ids are checked, so any exception thrown by
      // HeaderBinding.bind leaves this method before a missing-view error for those ids can be
      // raised.
      HeaderBinding header = HeaderBinding.bind(headerRoot);

      id = R.id.message_list;
      EpoxyRecyclerView messageList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.message_list_refresh;
      ScrollChildSwipeRefreshLayout messageListRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageListRefresh == null) {
        break missingId;
      }

      id = R.id.message_list_state;
      StatusLayout messageListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageListState == null) {
        break missingId;
      }

      id = R.id.message_page_state;
      StatusLayout messagePageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (messagePageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Looked up with another package's R id; if the view is absent, bind still throws.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The header binding is stored rather than its root view, so callers reach the header's
      // children through header.
      return new MessageListBinding((CoordinatorLayout) rootView, header, messageList,
          messageListRefresh, messageListState, messagePageState, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
