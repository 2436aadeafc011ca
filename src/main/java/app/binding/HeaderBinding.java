/*
 * Binds a header made of a head row and four category rows, each a ConstraintLayout. bind walks a
 * fixed id array, throws for the first missing row, and passes the rows to the constructor by
 * array position. The constructor then looks inside four of the rows for their count labels.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

/**
 * The notification screen's header (header_root in message_list): the head row and one row per
 * message category, the ids MessageCenterBinding looks up.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clSystem;

  @NonNull
  public final ConstraintLayout clWriter;

  /** The unread-count badges of the four message types, one in each row. */
  public final TextView tvSystem;
  public final TextView tvComment;
  public final TextView tvFollow;
  public final TextView tvWriter;

  public HeaderBinding(@NonNull View rootView, @NonNull ConstraintLayout clComment,
      @NonNull ConstraintLayout clFollow, @NonNull ConstraintLayout clHead,
      @NonNull ConstraintLayout clSystem, @NonNull ConstraintLayout clWriter) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.clFollow = clFollow;
    this.clHead = clHead;
    this.clSystem = clSystem;
    this.clWriter = clWriter;
    // Each label is searched only under its own row, so a tv_system placed in another row is not
    // found here.
    this.tvSystem = clSystem.findViewById(R.id.tv_system);
    this.tvComment = clComment.findViewById(R.id.tv_comment);
    this.tvFollow = clFollow.findViewById(R.id.tv_follow);
    this.tvWriter = clWriter.findViewById(R.id.tv_writer);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // The array order must match the constructor's parameters: comment, follow, head, system,
    // writer. For example, views[3] is cl_system and becomes clSystem.
    int[] ids = {R.id.cl_comment, R.id.cl_follow, R.id.cl_head, R.id.cl_system, R.id.cl_writer};
    ConstraintLayout[] views = new ConstraintLayout[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Unlike findChildViewById, View.findViewById also matches the root itself, so a root
      // carrying one of these ids would count as that row.
      views[i] = (ConstraintLayout) rootView.findViewById(ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Every slot is non-null here, because any null throws inside the loop before this point.
    return new HeaderBinding(rootView, views[0], views[1], views[2], views[3], views[4]);
  }
}
