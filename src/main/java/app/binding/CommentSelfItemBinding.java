/*
 * Binds a comment row. bind looks up seven child views by ID in a fixed order, keeping the current
 * ID in id so that the exception after the labeled block names the first one that is absent.
 * Otherwise it passes them with the cast root to the constructor. The constructor only stores its
 * arguments, and getRoot returns the stored ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

/**
 * Holds the views of one comment row. Every one of the seven child views is required.
 */
public final class CommentSelfItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton deleteButton;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final AppCompatTextView likeCount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final AppCompatImageButton report;

  public CommentSelfItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton deleteButton, @NonNull CircleImageView avatar,
      @NonNull TextView content, @NonNull AppCompatTextView likeCount, @NonNull TextView name,
      @NonNull TextView time, @NonNull AppCompatImageButton report) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.avatar = avatar;
    this.content = content;
    this.likeCount = likeCount;
    this.name = name;
    this.time = time;
    this.report = report;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Checks ids in a fixed order and reports only the first one missing. Casting the root to
   * ConstraintLayout happens before the remaining lookups, so a wrong root type fails with
   * ClassCastException even when later views are missing.
   */
  @NonNull
  public static CommentSelfItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // findChildViewById searches only the descendants of rootView, so an ID set on the root itself
    // counts as missing.
    missingId: {
      // Checked first, so a layout missing every view reports comment_delete.
      id = R.id.comment_delete;
      AppCompatImageButton deleteButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // avatar must be the CircleImageView type in the layout, and another image view type throws
      // ClassCastException instead.
      id = R.id.comment_item_avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups, so it runs before content, like count, name,
      // time and report are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Example: with a FrameLayout root and comment_item_name missing, the cast above throws
      // ClassCastException first. With a FrameLayout root and comment_delete missing, the
      // NullPointerException for comment_delete comes first.
      id = R.id.comment_item_content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The like count is an AppCompatTextView while content, name and time are plain TextViews,
      // so the layout's types must match each cast.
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
      AppCompatImageButton report = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // The constructor argument order differs from the lookup order; deleteButton comes right
      // after the root.
      return new CommentSelfItemBinding(root, deleteButton, avatar, content,
          likeCount, name, time, report);
    }
    // Reached only through a break, since the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
