package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;
import v1.ViewBinding;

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

  public HeaderBinding(@NonNull View rootView, @NonNull ConstraintLayout clComment,
      @NonNull ConstraintLayout clFollow, @NonNull ConstraintLayout clHead,
      @NonNull ConstraintLayout clSystem, @NonNull ConstraintLayout clWriter) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.clFollow = clFollow;
    this.clHead = clHead;
    this.clSystem = clSystem;
    this.clWriter = clWriter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.cl_comment, R.id.cl_follow, R.id.cl_head, R.id.cl_system, R.id.cl_writer};
    ConstraintLayout[] views = new ConstraintLayout[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = (ConstraintLayout) rootView.findViewById(ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new HeaderBinding(rootView, views[0], views[1], views[2], views[3], views[4]);
  }
}
