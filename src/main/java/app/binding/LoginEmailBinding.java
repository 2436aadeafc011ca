/*
 * Binds the email sign-in screen: toolbar, content container, email field with its clear icon, a
 * tips label, and a continue button with its label and progress bar. bind builds the binding in a
 * single constructor call whose arguments each come from the find helper. Java evaluates those
 * arguments left to right, so the root cast runs first and then the ids are checked in the order
 * listed. The first missing one throws.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import dmw.mangacat.app.R;

/** Holds the views of the email sign-in screen (layout fragment_login_email). */
public final class LoginEmailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final LinearLayout contentLayout;
  @NonNull public final LinearLayout editEmailContainer;
  @NonNull public final AppCompatEditText editEmail;
  @NonNull public final AppCompatImageView clearText;
  @NonNull public final TextView tvEmailNotBindTips;
  @NonNull public final FrameLayout btnContinue;
  @NonNull public final TextView loginButton;
  @NonNull public final ProgressBar loginLoadingProgress;

  /**
   * Private, so bind is the only way to get an instance and every field is non-null.
   */
  private LoginEmailBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout contentLayout,
      LinearLayout editEmailContainer, AppCompatEditText editEmail, AppCompatImageView clearText,
      TextView tvEmailNotBindTips, FrameLayout btnContinue, TextView loginButton,
      ProgressBar loginLoadingProgress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.editEmailContainer = editEmailContainer;
    this.editEmail = editEmail;
    this.clearText = clearText;
    this.tvEmailNotBindTips = tvEmailNotBindTips;
    this.btnContinue = btnContinue;
    this.loginButton = loginButton;
    this.loginLoadingProgress = loginLoadingProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * T is inferred from the constructor parameter each call feeds, so a view of the wrong class
   * fails at the call site with ClassCastException. View.findViewById searches the root itself and
   * all of its descendants.
   */
  private static <T extends View> T find(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static LoginEmailBinding bind(@NonNull View view) {
    // Example: if edit_email is missing, the cast and the first three lookups succeed, then find
    // throws naming edit_email, and the remaining lookups never run.
    return new LoginEmailBinding((LinearLayout) view, find(view, R.id.toolbar),
        find(view, R.id.content_layout), find(view, R.id.edit_email_container),
        find(view, R.id.edit_email), find(view, R.id.clear_text),
        find(view, R.id.tv_email_not_bind_tips), find(view, R.id.btn_continue),
        find(view, R.id.login_button), find(view, R.id.login_loading_progress));
  }
}
