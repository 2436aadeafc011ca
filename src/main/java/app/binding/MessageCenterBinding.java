/*
 * Gives typed access to a layout of five ConstraintLayouts, four icons and four text views whose
 * ids end in _unread. bind looks up all thirteen children in a fixed order and throws with the
 * resource name of the first one missing. It then builds the binding from the five layouts and
 * four texts; the four icons are only checked for presence and are not kept. The binding has no
 * state beyond these final references.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

public final class MessageCenterBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under cl_comment; each layout field drops the cl_ prefix of its id and adds Layout.
   */
  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final ConstraintLayout followLayout;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ConstraintLayout systemLayout;

  @NonNull
  public final ConstraintLayout writerLayout;

  /**
   * Found under tv_comment_unread; each unread field drops the tv_ prefix of its id.
   */
  @NonNull
  public final TextView commentUnread;

  @NonNull
  public final TextView followUnread;

  @NonNull
  public final TextView systemUnread;

  @NonNull
  public final TextView writerUnread;

  /**
   * Five ConstraintLayout and then four TextView parameters in a row, so callers must keep this
   * exact order; swapped arguments would still compile and bind the wrong views.
   */
  public MessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentLayout, @NonNull ConstraintLayout followLayout,
      @NonNull ConstraintLayout headLayout, @NonNull ConstraintLayout systemLayout,
      @NonNull ConstraintLayout writerLayout, @NonNull TextView commentUnread,
      @NonNull TextView followUnread, @NonNull TextView systemUnread,
      @NonNull TextView writerUnread) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.followLayout = followLayout;
    this.headLayout = headLayout;
    this.systemLayout = systemLayout;
    this.writerLayout = writerLayout;
    this.commentUnread = commentUnread;
    this.followUnread = followUnread;
    this.systemUnread = systemUnread;
    this.writerUnread = writerUnread;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCenterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id whose view was not found.
    int id;
    // A break from this labelled block skips the return and reaches the throw; for example, with
    // the five layouts found and ic_comment absent, id is R.id.ic_comment.
    missingId: {
      id = R.id.cl_comment;
      ConstraintLayout clComment = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_follow;
      ConstraintLayout clFollow = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout clHead = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_system;
      ConstraintLayout clSystem = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clSystem == null) {
        break missingId;
      }

      id = R.id.cl_writer;
      ConstraintLayout clWriter = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clWriter == null) {
        break missingId;
      }

      // The four icons are looked up only so that bind fails when one is absent; none of them
      // reaches the constructor.
      id = R.id.ic_comment;
      AppCompatImageView icComment = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icComment == null) {
        break missingId;
      }

      id = R.id.ic_follow;
      AppCompatImageView icFollow = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icFollow == null) {
        break missingId;
      }

      id = R.id.ic_system;
      AppCompatImageView icSystem = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icSystem == null) {
        break missingId;
      }

      id = R.id.ic_writer;
      AppCompatImageView icWriter = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icWriter == null) {
        break missingId;
      }

      // The texts are passed in the same comment, follow, system, writer order as the layouts.
      id = R.id.tv_comment_unread;
      TextView tvCommentUnread = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCommentUnread == null) {
        break missingId;
      }

      id = R.id.tv_follow_unread;
      TextView tvFollowUnread = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUnread == null) {
        break missingId;
      }

      id = R.id.tv_system_unread;
      TextView tvSystemUnread = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSystemUnread == null) {
        break missingId;
      }

      id = R.id.tv_writer_unread;
      TextView tvWriterUnread = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvWriterUnread == null) {
        break missingId;
      }

      // The root is cast here, after all thirteen lookups, so a root that is no ConstraintLayout
      // throws ClassCastException only once every child was found.
      return new MessageCenterBinding((ConstraintLayout) rootView, clComment, clFollow, clHead,
          clSystem, clWriter, tvCommentUnread, tvFollowUnread, tvSystemUnread, tvWriterUnread);
    }
    // Reached only through a break; getResourceName turns the stored id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
