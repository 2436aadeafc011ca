/*
 * Binds the comment screen's views: the comment list, a status layout, a close control, a tappable
 * tip group and a group holding the real text input with its flag image. bind looks up eleven
 * required ids in a fixed order and either returns the binding or throws an exception naming the
 * first absent id. Four views are also exposed under a second field name. Each alias is assigned
 * from its primary field in the constructor, so both names always point to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class CommentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final AppCompatTextView commentPost;
  /** The same view as commentPost, under the name the screen code uses. */
  public final AppCompatTextView sendButton;

  @NonNull
  public final FrameLayout icClose;
  /** The same view as icClose, under the name the screen code uses. */
  public final FrameLayout closeIcon;

  @NonNull
  public final AppCompatTextView inputClick;
  /** The same view as inputClick, under the name the screen code uses. */
  public final AppCompatTextView clickTip;

  @NonNull
  public final ConstraintLayout inputGroup;
  /** The same view as inputGroup, under the name the screen code uses. */
  public final ConstraintLayout inputTipLayout;

  @NonNull
  public final AppCompatEditText realInput;

  @NonNull
  public final AppCompatImageView realInputFlag;

  @NonNull
  public final ConstraintLayout realInputGroup;
  /** The same view as realInputGroup, under the name the screen code uses. */
  public final ConstraintLayout inputLayout;

  @NonNull
  public final StatusLayout statusLayout;

  /**
   * inputClick is the last parameter, which follows the order in which bind finds it, not the
   * order in which the fields are declared.
   */
  public CommentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView commentList,
      @NonNull AppCompatTextView commentPost, @NonNull FrameLayout icClose,
      @NonNull ConstraintLayout inputGroup, @NonNull AppCompatEditText realInput,
      @NonNull AppCompatImageView realInputFlag, @NonNull ConstraintLayout realInputGroup,
      @NonNull StatusLayout statusLayout, @NonNull AppCompatTextView inputClick) {
    this.rootView = rootView;
    this.commentList = commentList;
    this.commentPost = commentPost;
    // The alias fields carry no @NonNull, but they receive the same non-null view as their primary
    // field. Because both are final, the two names can never come to refer to different views.
    this.sendButton = this.commentPost;
    this.icClose = icClose;
    this.closeIcon = this.icClose;
    this.inputClick = inputClick;
    this.clickTip = this.inputClick;
    this.inputGroup = inputGroup;
    this.inputTipLayout = this.inputGroup;
    this.realInput = realInput;
    this.realInputFlag = realInputFlag;
    this.realInputGroup = realInputGroup;
    this.inputLayout = this.realInputGroup;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a break leaves this block, id is the first id, in
    // this order, that the layout lacks.
    missingId: {
      id = R.id.comment_list;
      RecyclerView commentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.comment_post;
      AppCompatTextView commentPost = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentPost == null) {
        break missingId;
      }

      id = R.id.ic_close;
      FrameLayout icClose = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.input_group;
      ConstraintLayout inputGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputGroup == null) {
        break missingId;
      }

      // Both wrapper layouts are required. If either ll_input_group or ll_real_input is absent,
      // bind throws, even when every view the binding exposes exists.
      id = R.id.ll_input_group;
      LinearLayoutCompat llInputGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llInputGroup == null) {
        break missingId;
      }

      id = R.id.ll_real_input;
      LinearLayoutCompat llRealInput = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llRealInput == null) {
        break missingId;
      }

      id = R.id.real_input;
      AppCompatEditText realInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (realInput == null) {
        break missingId;
      }

      id = R.id.real_input_flag;
      AppCompatImageView realInputFlag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (realInputFlag == null) {
        break missingId;
      }

      id = R.id.real_input_group;
      ConstraintLayout realInputGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (realInputGroup == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_input_click;
      AppCompatTextView inputClick = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (inputClick == null) {
        break missingId;
      }

      // The root must be a FrameLayout. findChildViewById searches only below the root, so the
      // root view is never one of the children found above.
      return new CommentBinding((FrameLayout) rootView, commentList, commentPost, icClose,
          inputGroup, realInput, realInputFlag, realInputGroup, statusLayout, inputClick);
    }
    // Reached only by a break. The failing id is turned into its full resource name, for example
    // one ending in id/tv_input_click when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
