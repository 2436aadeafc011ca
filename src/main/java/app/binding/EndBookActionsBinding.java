/*
 * Binds the end-of-book actions row. bind checks that four children exist and then keeps three
 * image views, each under a single-letter field and a descriptive alias that points at the same
 * object. getRoot returns the cast root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class EndBookActionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final AppCompatImageView b;
  /** The same view as b, under the name the item code uses. */
  public final AppCompatImageView endBookSendGift;

  @NonNull
  public final AppCompatImageView c;
  /** The same view as c, under the name the item code uses. */
  public final AppCompatImageView endBookShare;

  @NonNull
  public final AppCompatImageView d;
  /** The same view as d, under the name the item code uses. */
  public final AppCompatImageView endBookVote;

  /**
   * The constructor takes the views in gift, share, vote order and sets each alias from its letter
   * field right after that field is set. Since the fields are final and set once,
   * b/endBookSendGift, c/endBookShare and d/endBookVote always hold one object per pair.
   */
  public EndBookActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView endBookSendGift, @NonNull AppCompatImageView endBookShare,
      @NonNull AppCompatImageView endBookVote) {
    this.a = rootView;
    this.b = endBookSendGift;
    this.endBookSendGift = this.b;
    this.c = endBookShare;
    this.endBookShare = this.c;
    this.d = endBookVote;
    this.endBookVote = this.d;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return a;
  }

  @NonNull
  public static EndBookActionsBinding bind(@NonNull View view) {
    int id;
    // id is updated before every lookup, so a null result breaks out with the id of the first
    // missing child. The code after the block turns that id into its resource name for the
    // exception.
    missingId: {
      // The gift text view is required here but not stored, so a layout without end_book_gift_tv
      // fails binding even though no field exposes it.
      id = R.id.end_book_gift_tv;
      AppCompatTextView endBookGiftTv = ViewBindings.findChildViewById(view, id);
      if (endBookGiftTv == null) {
        break missingId;
      }

      id = R.id.end_book_send_gift;
      AppCompatImageView endBookSendGift = ViewBindings.findChildViewById(view, id);
      if (endBookSendGift == null) {
        break missingId;
      }

      id = R.id.end_book_share;
      AppCompatImageView endBookShare = ViewBindings.findChildViewById(view, id);
      if (endBookShare == null) {
        break missingId;
      }

      id = R.id.end_book_vote;
      AppCompatImageView endBookVote = ViewBindings.findChildViewById(view, id);
      if (endBookVote == null) {
        break missingId;
      }

      return new EndBookActionsBinding((ConstraintLayout) view, endBookSendGift, endBookShare,
          endBookVote);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
