/*
 * Holds direct references to the views of one inflated layout: a toolbar, an email row, and five
 * rows that each have a name label and a switch. The static bind method looks up every required id
 * under rootView in a fixed order. It stops at the first id it cannot find and throws with that
 * id's resource name; otherwise it passes the found views to the constructor, which stores them in
 * final fields. getRoot then hands back the CoordinatorLayout that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class BindAccountBinding implements ViewBinding {
  /**
   * The view that bind received, cast to CoordinatorLayout; getRoot returns it, so this is the
   * view to attach to a window or parent.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView appleName;

  @NonNull
  public final SwitchCompat appleSwitch;

  @NonNull
  public final FrameLayout bindEmail;

  @NonNull
  public final TextView emailName;
  /** The same view as emailName, under the name the screen code uses. */
  public final TextView emailText;

  @NonNull
  public final TextView facebookName;

  @NonNull
  public final SwitchCompat facebookSwitch;

  @NonNull
  public final TextView googleName;

  @NonNull
  public final SwitchCompat googleSwitch;

  @NonNull
  public final TextView lineName;

  @NonNull
  public final SwitchCompat lineSwitch;

  @NonNull
  public final ConstraintLayout linkToApple;

  @NonNull
  public final ConstraintLayout linkToFacebook;

  @NonNull
  public final ConstraintLayout linkToGoogle;

  @NonNull
  public final ConstraintLayout linkToLine;

  @NonNull
  public final ConstraintLayout linkToWechat;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView wechatName;

  @NonNull
  public final SwitchCompat wechatSwitch;

  /**
   * Stores each argument as given, with no checks; bind is the path that ensures none of them is
   * null. Arguments must follow the parameter order, because many neighbours share a type, such as
   * the five TextView and SwitchCompat pairs, so two swapped arguments would still compile.
   */
  public BindAccountBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView appleName,
      @NonNull SwitchCompat appleSwitch, @NonNull FrameLayout bindEmail,
      @NonNull TextView emailName, @NonNull TextView facebookName,
      @NonNull SwitchCompat facebookSwitch, @NonNull TextView googleName,
      @NonNull SwitchCompat googleSwitch, @NonNull TextView lineName,
      @NonNull SwitchCompat lineSwitch, @NonNull ConstraintLayout linkToApple,
      @NonNull ConstraintLayout linkToFacebook, @NonNull ConstraintLayout linkToGoogle,
      @NonNull ConstraintLayout linkToLine, @NonNull ConstraintLayout linkToWechat,
      @NonNull Toolbar toolbar, @NonNull TextView wechatName, @NonNull SwitchCompat wechatSwitch) {
    this.rootView = rootView;
    this.appleName = appleName;
    this.appleSwitch = appleSwitch;
    this.bindEmail = bindEmail;
    this.emailName = emailName;
    // Set after emailName, so it reads the reference already stored rather than null; both fields
    // then point at one TextView object.
    this.emailText = this.emailName;
    this.facebookName = facebookName;
    this.facebookSwitch = facebookSwitch;
    this.googleName = googleName;
    this.googleSwitch = googleSwitch;
    this.lineName = lineName;
    this.lineSwitch = lineSwitch;
    this.linkToApple = linkToApple;
    this.linkToFacebook = linkToFacebook;
    this.linkToGoogle = linkToGoogle;
    this.linkToLine = linkToLine;
    this.linkToWechat = linkToWechat;
    this.toolbar = toolbar;
    this.wechatName = wechatName;
    this.wechatSwitch = wechatSwitch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same CoordinatorLayout on every call, since the field is final and set once in
    // the constructor.
    return rootView;
  }

  @NonNull
  public static BindAccountBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup failed, which the error message below reports.
    int id;
    // Each step sets id first, then searches rootView; a null result breaks out of this block and
    // skips all later lookups and the constructor. Only the first missing view is reported: if
    // email_name and toolbar are both absent, the message names email_name.
    missingId: {
      id = R.id.apple_name;
      // A view that has the right id but another class makes this cast throw ClassCastException
      // instead of the missing-view error.
      TextView appleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appleName == null) {
        break missingId;
      }

      id = R.id.apple_switch;
      SwitchCompat appleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (appleSwitch == null) {
        break missingId;
      }

      // This title view must exist for bind to succeed, but it is kept only in a local and no
      // field exposes it; the other title lookups and the app bar lookup work the same way.
      id = R.id.apple_title;
      TextView appleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appleTitle == null) {
        break missingId;
      }

      id = R.id.bind_email;
      FrameLayout bindEmail = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bindEmail == null) {
        break missingId;
      }

      id = R.id.email_name;
      TextView emailName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailName == null) {
        break missingId;
      }

      id = R.id.facebook_name;
      TextView facebookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (facebookName == null) {
        break missingId;
      }

      id = R.id.facebook_switch;
      SwitchCompat facebookSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (facebookSwitch == null) {
        break missingId;
      }

      id = R.id.facebook_title;
      TextView facebookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (facebookTitle == null) {
        break missingId;
      }

      id = R.id.google_name;
      TextView googleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (googleName == null) {
        break missingId;
      }

      id = R.id.google_switch;
      SwitchCompat googleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (googleSwitch == null) {
        break missingId;
      }

      id = R.id.google_title;
      TextView googleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (googleTitle == null) {
        break missingId;
      }

      id = R.id.line_name;
      TextView lineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.line_switch;
      SwitchCompat lineSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (lineSwitch == null) {
        break missingId;
      }

      id = R.id.line_title;
      TextView lineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.link_to_apple;
      ConstraintLayout linkToApple = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkToApple == null) {
        break missingId;
      }

      id = R.id.link_to_facebook;
      ConstraintLayout linkToFacebook = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkToFacebook == null) {
        break missingId;
      }

      id = R.id.link_to_google;
      ConstraintLayout linkToGoogle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkToGoogle == null) {
        break missingId;
      }

      id = R.id.link_to_line;
      ConstraintLayout linkToLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkToLine == null) {
        break missingId;
      }

      id = R.id.link_to_wechat;
      ConstraintLayout linkToWechat = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkToWechat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.wechat_name;
      TextView wechatName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wechatName == null) {
        break missingId;
      }

      id = R.id.wechat_switch;
      SwitchCompat wechatSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (wechatSwitch == null) {
        break missingId;
      }

      id = R.id.wechat_title;
      TextView wechatTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wechatTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView itself is not cast until here, so a
      // root that is not a CoordinatorLayout throws ClassCastException only after all its children
      // were found.
      return new BindAccountBinding((CoordinatorLayout) rootView, appleName, appleSwitch, bindEmail,
          emailName, facebookName, facebookSwitch, googleName, googleSwitch, lineName, lineSwitch,
          linkToApple, linkToFacebook, linkToGoogle, linkToLine, linkToWechat, toolbar, wechatName,
          wechatSwitch);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
