/*
 * Holds the views of one comment row under a ConstraintLayout root: avatar, name, time, content,
 * like count, and delete and report buttons. bind resolves each required child id in turn and
 * keeps the last id it tried in a local, so the first missing view can be named in the
 * NullPointerException. The constructor only stores what it is given and makes no checks of its
 * own.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class CommentItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageButton deleteButton;

  public final CircleImageView avatar;

  public final TextView content;

  public final AppCompatTextView likeCount;

  public final TextView name;

  public final TextView time;

  public final AppCompatImageButton reportButton;

  public CommentItemBinding(ConstraintLayout rootView,
      AppCompatImageButton deleteButton, CircleImageView avatar,
      TextView content, AppCompatTextView likeCount, TextView name,
      TextView time, AppCompatImageButton reportButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.avatar = avatar;
    this.content = content;
    this.likeCount = likeCount;
    this.name = name;
    this.time = time;
    this.reportButton = reportButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so at the break it holds exactly the id whose view came back
    // null.
    int id;
    missingId: {
      id = R.id.comment_delete;
      AppCompatImageButton commentDelete = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (commentDelete == null) {
        break missingId;
      }

      id = R.id.comment_item_avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root is cast here, ahead of the remaining lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException even when later ids are also missing.
      ConstraintLayout commentItemRoot = (ConstraintLayout) rootView;

      id = R.id.comment_item_content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.comment_item_like_num;
      AppCompatTextView likeCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.comment_item_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.comment_item_time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.comment_report;
      AppCompatImageButton commentReport = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReport == null) {
        break missingId;
      }

      // Argument order follows the constructor, not the order of the id lookups; the two buttons
      // come from comment_delete and comment_report even though their fields are named
      // deleteButton and reportButton.
      return new CommentItemBinding(commentItemRoot, commentDelete, avatar,
          content, likeCount, name, time, commentReport);
    }
    // getResourceName yields the full package:type/entry form, so an absent comment_item_time
    // gives a message that ends in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
