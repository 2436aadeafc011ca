/*
 * Binds a message item that shows a book. bind looks up thirteen children in a fixed order, stops
 * at the first missing one and throws with its resource name. Otherwise it passes eleven of them,
 * with the ConstraintLayout root, to the constructor. Two lookups, the book info block and the
 * cover card, only check that those views exist and are not kept. Fields are single letters
 * assigned in constructor order, so a through l follow the parameters from rootView to totalPv.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belvenix.app.ui.bookdetail.FolderTextView;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class MessageBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final ImageView b;

  @NonNull
  public final AppCompatTextView c;

  @NonNull
  public final ConstraintLayout d;

  @NonNull
  public final FolderTextView e;

  @NonNull
  public final AppCompatTextView f;

  @NonNull
  public final FolderTextView g;

  @NonNull
  public final ImageView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final AppCompatTextView l;

  /**
   * Two parameters share the type FolderTextView, and several share TextView or AppCompatTextView.
   * Swapping arguments of the same type compiles but binds the wrong widget, so keep the order
   * used by bind.
   */
  public MessageBookItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionMore,
      @NonNull AppCompatTextView bookScore, @NonNull ConstraintLayout content,
      @NonNull FolderTextView itemMessageDesc, @NonNull AppCompatTextView itemMessageHint,
      @NonNull FolderTextView itemMessageTitle, @NonNull ImageView messageBookCover,
      @NonNull TextView messageBookTitle, @NonNull TextView messageCreateTime,
      @NonNull TextView messageMore, @NonNull AppCompatTextView totalPv) {
    this.a = rootView;
    this.b = actionMore;
    this.c = bookScore;
    this.d = content;
    this.e = itemMessageDesc;
    this.f = itemMessageHint;
    this.g = itemMessageTitle;
    this.h = messageBookCover;
    this.i = messageBookTitle;
    this.j = messageCreateTime;
    this.k = messageMore;
    this.l = totalPv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return a;
  }

  @NonNull
  public static MessageBookItemBinding bind(@NonNull View view) {
    int id;
    // id is overwritten before each search, so the value left when a break fires is the id of the
    // failed lookup. For example, if cl_content is absent, the exception names cl_content and no
    // later child is searched.
    missingId: {
      id = R.id.action_more;
      ImageView actionMore = ViewBindings.findChildViewById(view, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView bookScore = ViewBindings.findChildViewById(view, id);
      if (bookScore == null) {
        break missingId;
      }

      // The content layout is found under cl_content, passed as content, and ends up in field d.
      id = R.id.cl_content;
      ConstraintLayout content = ViewBindings.findChildViewById(view, id);
      if (content == null) {
        break missingId;
      }

      // This lookup and the next are checks only: a missing item_book_info or item_message_book_cv
      // still fails the bind, but their results are dropped once found.
      id = R.id.item_book_info;
      ConstraintLayout itemBookInfo = ViewBindings.findChildViewById(view, id);
      if (itemBookInfo == null) {
        break missingId;
      }

      id = R.id.item_message_book_cv;
      CardView itemMessageBookCv = ViewBindings.findChildViewById(view, id);
      if (itemMessageBookCv == null) {
        break missingId;
      }

      id = R.id.item_message_desc;
      FolderTextView itemMessageDesc = ViewBindings.findChildViewById(view, id);
      if (itemMessageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint = ViewBindings.findChildViewById(view, id);
      if (itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      FolderTextView itemMessageTitle = ViewBindings.findChildViewById(view, id);
      if (itemMessageTitle == null) {
        break missingId;
      }

      id = R.id.message_book_cover;
      ImageView messageBookCover = ViewBindings.findChildViewById(view, id);
      if (messageBookCover == null) {
        break missingId;
      }

      id = R.id.message_book_title;
      TextView messageBookTitle = ViewBindings.findChildViewById(view, id);
      if (messageBookTitle == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = ViewBindings.findChildViewById(view, id);
      if (messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_more;
      TextView messageMore = ViewBindings.findChildViewById(view, id);
      if (messageMore == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView totalPv = ViewBindings.findChildViewById(view, id);
      if (totalPv == null) {
        break missingId;
      }

      // Casting view to ConstraintLayout assumes the item's root type. The argument order here
      // must follow the constructor; for the kept views it also matches the lookup order.
      return new MessageBookItemBinding((ConstraintLayout) view, actionMore, bookScore, content,
          itemMessageDesc, itemMessageHint, itemMessageTitle, messageBookCover, messageBookTitle,
          messageCreateTime, messageMore, totalPv);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
