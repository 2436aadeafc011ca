/*
 * Holds typed references to the account-center header views so callers need not look them up
 * again. The static bind searches the given root's children by ID in a fixed order and requires
 * every one of them. It passes the views it finds to the constructor, and the first ID that is
 * absent is named in a thrown NullPointerException. The root must itself be a FrameLayout and is
 * stored twice, as rootView and as accountRoot. Two layouts are also exposed under second field
 * names that point at the same objects.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class AccountCenterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView userId;

  @NonNull
  public final AppCompatTextView signIn;

  @NonNull
  public final ConstraintLayout signInLayout;
  /** The same view as signInLayout, under the name the item code uses. */
  public final ConstraintLayout clSignIn;

  @NonNull
  public final ConstraintLayout signOutLayout;
  /** The same view as signOutLayout, under the name the item code uses. */
  public final ConstraintLayout clNotSignIn;

  @NonNull
  public final FrameLayout accountRoot;

  @NonNull
  public final AppCompatImageView loginMethodBg;

  /**
   * The parameter order differs from the field order. bind passes the root FrameLayout for both
   * rootView and accountRoot, so those two fields name one view.
   */
  public AccountCenterBinding(
      @NonNull FrameLayout rootView,
      @NonNull CircleImageView avatar,
      @NonNull TextView userId,
      @NonNull TextView nickname,
      @NonNull AppCompatImageView loginMethodBg,
      @NonNull ConstraintLayout signInLayout,
      @NonNull FrameLayout accountRoot,
      @NonNull ConstraintLayout signOutLayout,
      @NonNull AppCompatTextView signIn) {
    this.rootView = rootView;
    this.signIn = signIn;
    this.signInLayout = signInLayout;
    this.clSignIn = this.signInLayout;
    this.signOutLayout = signOutLayout;
    this.clNotSignIn = this.signOutLayout;
    this.accountRoot = accountRoot;
    this.loginMethodBg = loginMethodBg;
    this.avatar = avatar;
    this.nickname = nickname;
    this.userId = userId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup. When a lookup returns null, the nested ifs
    // fall out of this labeled block with id still naming the view that was not found. For
    // example, if the avatar is found but account_center_header_id is absent, id keeps that ID and
    // the message names it.
    missingId: {
      id = R.id.account_center_header_avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar != null) {
        id = R.id.account_center_header_id;
        TextView userId = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (userId != null) {
          id = R.id.account_center_header_nick;
          TextView nickname = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (nickname != null) {
            id = R.id.account_center_out;
            // account_center_out, and ll_copy further down, must be present but are not kept in
            // the binding. A missing one still aborts binding.
            ConstraintLayout account = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (account != null) {
              id = R.id.bg_login_method;
              AppCompatImageView loginMethodBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
              if (loginMethodBg != null) {
                id = R.id.cl_sign_in;
                ConstraintLayout signInLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (signInLayout != null) {
                  // The root is cast rather than looked up, so any root that is not a FrameLayout
                  // throws ClassCastException here.
                  FrameLayout actRoot = (FrameLayout) rootView;
                  id = R.id.ll_copy;
                  LinearLayout copyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                  if (copyLayout != null) {
                    id = R.id.ll_sign_out;
                    ConstraintLayout signOutLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (signOutLayout != null) {
                      id = R.id.sign_in;
                      AppCompatTextView signIn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                      if (signIn != null) {
                        return new AccountCenterBinding(actRoot, avatar, userId, nickname,
                            loginMethodBg, signInLayout, actRoot, signOutLayout, signIn);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
