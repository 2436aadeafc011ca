/*
 * Holds typed references to the views of the book detail screen, whose root must be a
 * CoordinatorLayout. The static bind method resolves each required child ID in turn, stops at the
 * first one that is missing, and reports it by resource name. On success it passes the found views
 * to the constructor, which stores them in final public fields that callers read directly. getRoot
 * hands back the root so it can be placed in an activity or fragment.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class BookDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  public final AppCompatImageView bookDetailAdd;

  public final AppCompatImageView bookDetailDownload;

  public final EpoxyRecyclerView bookDetailList;

  public final StatusLayout bookDetailListStatus;

  public final AppCompatTextView bookDetailRead;

  public final ConstraintLayout bottomCard;

  public final FrameLayout giftSuccessFrame;

  public final AppCompatImageView giftSuccessImage;

  public final MaterialToolbar toolbar;

  /**
   * Stores the views as given, without any null check. Only instances built through bind are sure
   * to have every field set, so a direct caller must supply non-null views itself.
   */
  public BookDetailBinding(@NonNull CoordinatorLayout rootView, AppCompatImageView bookDetailAdd,
      AppCompatImageView bookDetailDownload, EpoxyRecyclerView bookDetailList,
      StatusLayout bookDetailListStatus, AppCompatTextView bookDetailRead,
      ConstraintLayout bottomCard, FrameLayout giftSuccessFrame,
      AppCompatImageView giftSuccessImage, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bookDetailAdd = bookDetailAdd;
    this.bookDetailDownload = bookDetailDownload;
    this.bookDetailList = bookDetailList;
    this.bookDetailListStatus = bookDetailListStatus;
    this.bookDetailRead = bookDetailRead;
    this.bottomCard = bottomCard;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and reaches the error path.
    int id;
    missingId:
    {
      id = R.id.book_detail_add;
      // The cast checks the found view's class. A view with this ID of another type raises
      // ClassCastException instead of the missing-view error.
      AppCompatImageView bookDetailAdd = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAdd == null) {
        break missingId;
      }

      id = R.id.book_detail_download;
      AppCompatImageView bookDetailDownload =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDownload == null) {
        break missingId;
      }

      id = R.id.book_detail_list;
      EpoxyRecyclerView bookDetailList = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDetailList == null) {
        break missingId;
      }

      id = R.id.book_detail_list_status;
      StatusLayout bookDetailListStatus = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDetailListStatus == null) {
        break missingId;
      }

      id = R.id.book_detail_read;
      AppCompatTextView bookDetailRead = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookDetailRead == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      ConstraintLayout bottomCard = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a CoordinatorLayout. Any other root
      // type fails here with ClassCastException, even after every child was found.
      return new BookDetailBinding((CoordinatorLayout) rootView, bookDetailAdd, bookDetailDownload,
          bookDetailList, bookDetailListStatus, bookDetailRead, bottomCard, giftSuccessFrame,
          giftSuccessImage, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
