/*
 * Binds the book-detail fans block. bind looks up seven children of the given root by ID in a
 * fixed order and keeps five of them, together with the root, which must be a ConstraintLayout.
 * The three avatar slots, the gift button and the count text become public fields, and the other
 * looked-up views only have to exist. Binding stops at the first absent ID, which is reported by
 * name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belvenix.app.widgets.FansCircleImageView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookDetailFansBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView sendGift;

  @NonNull
  public final AppCompatTextView sendNum;

  @NonNull
  public final FansCircleImageView userHead1;

  @NonNull
  public final FansCircleImageView userHead2;

  @NonNull
  public final FansCircleImageView userHead3;

  public BookDetailFansBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView sendGift,
      @NonNull AppCompatTextView sendNum,
      @NonNull FansCircleImageView userHead1,
      @NonNull FansCircleImageView userHead2,
      @NonNull FansCircleImageView userHead3) {
    this.rootView = rootView;
    this.sendGift = sendGift;
    this.sendNum = sendNum;
    this.userHead1 = userHead1;
    this.userHead2 = userHead2;
    this.userHead3 = userHead3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailFansBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after this labeled block name the missing view.
    // Falling out of any nested if lands there.
    missingId: {
      id = R.id.book_detail_fans_iv;
      // book_detail_fans_iv, and book_encouragement_author_title further down, are cast and
      // checked only to confirm they exist. Neither is passed to the constructor.
      ConstraintLayout bookDetailFansIv = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailFansIv != null) {
        id = R.id.book_detail_send_gift;
        AppCompatTextView sendGift = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (sendGift != null) {
          id = R.id.book_encouragement_author_title;
          TextView bookEncouragementAuthorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (bookEncouragementAuthorTitle != null) {
            id = R.id.send_num;
            AppCompatTextView sendNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (sendNum != null) {
              id = R.id.user_head1;
              FansCircleImageView userHead1 = (FansCircleImageView) ViewBindings.findChildViewById(rootView, id);
              if (userHead1 != null) {
                id = R.id.user_head2;
                FansCircleImageView userHead2 = (FansCircleImageView) ViewBindings.findChildViewById(rootView, id);
                if (userHead2 != null) {
                  id = R.id.user_head3;
                  FansCircleImageView userHead3 = (FansCircleImageView) ViewBindings.findChildViewById(rootView, id);
                  if (userHead3 != null) {
                    // This is reached only when all seven lookups succeeded. The root is cast
                    // rather than looked up, so a root of another type throws ClassCastException
                    // here.
                    return new BookDetailFansBinding((ConstraintLayout) rootView, sendGift, sendNum,
                        userHead1, userHead2, userHead3);
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
