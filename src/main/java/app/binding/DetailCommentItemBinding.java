/*
 * Wraps an already-inflated comment row and hands out typed references to its child views. The
 * static bind method looks up seventeen ids one after another and keeps the current id in a local,
 * so a single error path can name whichever view was missing. Only after every lookup succeeds
 * does it cast the root and call the constructor, which just stores the references. Callers go
 * through bind, then read the public final fields. The fields never change after construction.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one comment row, covering both the comment and its reply area. All of them
 * must exist in every inflated row.
 */
public final class DetailCommentItemBinding implements ViewBinding {
  /**
   * The same view bind received, cast to LinearLayout only after every child lookup has succeeded;
   * getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView commentItemAuthor;

  @NonNull
  public final CircleImageView commentItemAvatar;

  @NonNull
  public final FrameLayout commentItemAvatarFl;

  @NonNull
  public final AppCompatImageView commentItemAvatarLevel;

  @NonNull
  public final TextView commentItemContent;

  @NonNull
  public final AppCompatTextView commentItemLikeNum;

  @NonNull
  public final TextView commentItemName;

  /**
   * The reply-area children below are looked up from the row root, not from inside this container,
   * so binding does not require them to be nested in it.
   */
  @NonNull
  public final RelativeLayout commentItemReplay;

  @NonNull
  public final AppCompatImageView commentItemReplayAuthorIv;

  @NonNull
  public final TextView commentItemReplayContent;

  @NonNull
  public final TextView commentItemReplayTime;

  @NonNull
  public final TextView commentItemReplayUserName;

  @NonNull
  public final TextView commentItemTime;

  @NonNull
  public final AppCompatImageView commentItemTopTag;

  @NonNull
  public final AppCompatImageButton commentMore;

  @NonNull
  public final AppCompatImageView userLevelIv;

  public DetailCommentItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView commentItemAuthor,
      @NonNull CircleImageView commentItemAvatar, @NonNull FrameLayout commentItemAvatarFl,
      @NonNull AppCompatImageView commentItemAvatarLevel, @NonNull TextView commentItemContent,
      @NonNull AppCompatTextView commentItemLikeNum, @NonNull TextView commentItemName,
      @NonNull RelativeLayout commentItemReplay, @NonNull AppCompatImageView commentItemReplayAuthorIv,
      @NonNull TextView commentItemReplayContent, @NonNull TextView commentItemReplayTime,
      @NonNull TextView commentItemReplayUserName, @NonNull TextView commentItemTime,
      @NonNull AppCompatImageView commentItemTopTag, @NonNull AppCompatImageButton commentMore,
      @NonNull AppCompatImageView userLevelIv) {
    this.rootView = rootView;
    this.commentItemAuthor = commentItemAuthor;
    this.commentItemAvatar = commentItemAvatar;
    this.commentItemAvatarFl = commentItemAvatarFl;
    this.commentItemAvatarLevel = commentItemAvatarLevel;
    this.commentItemContent = commentItemContent;
    this.commentItemLikeNum = commentItemLikeNum;
    this.commentItemName = commentItemName;
    this.commentItemReplay = commentItemReplay;
    this.commentItemReplayAuthorIv = commentItemReplayAuthorIv;
    this.commentItemReplayContent = commentItemReplayContent;
    this.commentItemReplayTime = commentItemReplayTime;
    this.commentItemReplayUserName = commentItemReplayUserName;
    this.commentItemTime = commentItemTime;
    this.commentItemTopTag = commentItemTopTag;
    this.commentMore = commentMore;
    this.userLevelIv = userLevelIv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same instance on every call, so it is the view to add to a parent or hand to a
    // list adapter.
    return rootView;
  }

  /**
   * Binds a comment row. The seventeen IDs are checked in order, and the first one absent throws.
   * rootView must be a LinearLayout. comment_item_comment is also checked but is not kept.
   */
  @NonNull
  public static DetailCommentItemBinding bind(@NonNull View rootView) {
    // Holds the ID under test, so the error names the view that actually failed.
    int id;
    // Breaking out of this block skips the constructor, so a binding never carries a null field.
    missingId: {
      // findChildViewById searches the subtrees of the root's children and gives null when
      // rootView is not a ViewGroup, so such a root already fails here, naming
      // comment_item_author.
      id = R.id.comment_item_author;
      AppCompatImageView commentItemAuthor = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemAuthor == null) {
        break missingId;
      }

      id = R.id.comment_item_avatar;
      // Must be a CircleImageView in the layout. A plain ImageView would fail the cast with
      // ClassCastException, not with the missing-view message.
      CircleImageView commentItemAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemAvatar == null) {
        break missingId;
      }

      id = R.id.comment_item_avatar_fl;
      FrameLayout commentItemAvatarFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentItemAvatarFl == null) {
        break missingId;
      }

      id = R.id.comment_item_avatar_level;
      AppCompatImageView commentItemAvatarLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemAvatarLevel == null) {
        break missingId;
      }

      // This container is checked for presence only and is not passed to the constructor.
      id = R.id.comment_item_comment;
      ConstraintLayout commentItemComment = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentItemComment == null) {
        break missingId;
      }

      id = R.id.comment_item_content;
      TextView commentItemContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemContent == null) {
        break missingId;
      }

      id = R.id.comment_item_like_num;
      AppCompatTextView commentItemLikeNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemLikeNum == null) {
        break missingId;
      }

      id = R.id.comment_item_name;
      TextView commentItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemName == null) {
        break missingId;
      }

      // The reply block is required even in rows that show no reply, because bind rejects the
      // layout without it.
      id = R.id.comment_item_replay;
      RelativeLayout commentItemReplay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentItemReplay == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_author_iv;
      AppCompatImageView commentItemReplayAuthorIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemReplayAuthorIv == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_content;
      TextView commentItemReplayContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemReplayContent == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_time;
      TextView commentItemReplayTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemReplayTime == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_user_name;
      TextView commentItemReplayUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemReplayUserName == null) {
        break missingId;
      }

      id = R.id.comment_item_time;
      TextView commentItemTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemTime == null) {
        break missingId;
      }

      id = R.id.comment_item_top_tag;
      AppCompatImageView commentItemTopTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemTopTag == null) {
        break missingId;
      }

      id = R.id.comment_more;
      // Must be an AppCompatImageButton for the cast to succeed.
      AppCompatImageButton commentMore = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (commentMore == null) {
        break missingId;
      }

      // This is the last of the seventeen checks; reaching the return below means every local is
      // non-null.
      id = R.id.user_level_iv;
      AppCompatImageView userLevelIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (userLevelIv == null) {
        break missingId;
      }

      // The root is cast only here, so a root of the wrong type that has all its children throws
      // ClassCastException, not the missing-view error.
      return new DetailCommentItemBinding((LinearLayout) rootView, commentItemAuthor, commentItemAvatar,
          commentItemAvatarFl, commentItemAvatarLevel, commentItemContent, commentItemLikeNum,
          commentItemName, commentItemReplay, commentItemReplayAuthorIv, commentItemReplayContent,
          commentItemReplayTime, commentItemReplayUserName, commentItemTime, commentItemTopTag,
          commentMore, userLevelIv);
    }
    // Reports the first missing view by resource name, not by integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only comment_item_time is absent, the first thirteen checks pass, id holds
    // R.id.comment_item_time, and the message ends with that resource's full
    // package:id/comment_item_time name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
