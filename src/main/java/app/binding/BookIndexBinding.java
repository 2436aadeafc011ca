/*
 * Holds typed references to the views of a book index screen whose root is a CoordinatorLayout.
 * The static bind method looks up each required child by resource id in a fixed order, stops at
 * the first one not found and throws with that id's resource name. When all are found, it passes
 * eight of them to the constructor, which only stores them in final fields. getRoot hands back the
 * root so callers can attach it. Several looked-up views must be present for binding to succeed,
 * yet they get no field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.belvenix.app.widgets.ScrollChildSwipeRefreshLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class BookIndexBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to CoordinatorLayout; getRoot returns it.
   */
  public final CoordinatorLayout rootView;

  public final ConstraintLayout downloadBook;

  public final ShapeableImageView indexBookImage;

  public final TextView indexBookTitle;

  public final ImageView indexLeftBack;

  public final ListView indexListList;

  public final ScrollChildSwipeRefreshLayout indexListRefresh;

  public final StatusLayout indexListState;

  public BookIndexBinding(CoordinatorLayout rootView, ConstraintLayout downloadBook,
      ShapeableImageView indexBookImage, TextView indexBookTitle, ImageView indexLeftBack,
      ListView indexListList, ScrollChildSwipeRefreshLayout indexListRefresh,
      StatusLayout indexListState) {
    this.rootView = rootView;
    this.downloadBook = downloadBook;
    this.indexBookImage = indexBookImage;
    this.indexBookTitle = indexBookTitle;
    this.indexLeftBack = indexLeftBack;
    this.indexListList = indexListList;
    this.indexListRefresh = indexListRefresh;
    this.indexListState = indexListState;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookIndexBinding bind(@NonNull View rootView) {
    // Set before every lookup, so that after a break out of the labeled block it still holds the
    // id of the view that was missing.
    int id;
    // Any failed lookup breaks out of this block and falls through to the throw below, so only a
    // complete set of views reaches the return.
    missingId: {
      // btn_download, content_title, iv_download and topPanel must all exist for bind to succeed,
      // although no field keeps them.
      id = R.id.btn_download;
      TextView btnDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.download_book;
      ConstraintLayout downloadBook = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadBook == null) {
        break missingId;
      }

      id = R.id.index_book_image;
      ShapeableImageView indexBookImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (indexBookImage == null) {
        break missingId;
      }

      id = R.id.index_book_title;
      TextView indexBookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (indexBookTitle == null) {
        break missingId;
      }

      id = R.id.index_left_back;
      ImageView indexLeftBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (indexLeftBack == null) {
        break missingId;
      }

      id = R.id.index_list_list;
      ListView indexListList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (indexListList == null) {
        break missingId;
      }

      id = R.id.index_list_refresh;
      ScrollChildSwipeRefreshLayout indexListRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (indexListRefresh == null) {
        break missingId;
      }

      id = R.id.index_list_state;
      StatusLayout indexListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (indexListState == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from com.appsflyer.R rather than the app's own R
      // class, and it is searched for under the same rootView.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, and that can
      // only happen after all eleven children have been found.
      return new BookIndexBinding((CoordinatorLayout) rootView, downloadBook, indexBookImage,
          indexBookTitle, indexLeftBack, indexListList, indexListRefresh, indexListState);
    }
    // getResourceName returns the package:type/entry form, so a missing index_list_state view
    // yields a message ending in :id/index_list_state.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial object: it either returns with every field non-null or throws
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
