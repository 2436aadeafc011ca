/*
 * Holds direct references to the views of the settings layout: rows such as privacy, terms,
 * account, delete, update check and cache clear, plus their dividers, text labels, a progress bar
 * and the toolbar. inflate creates the layout and calls bind. bind looks up each required view
 * under the root in a fixed order, stops at the first one missing and throws with its resource
 * name; otherwise it hands the found views to the constructor, which stores them in final fields.
 * Four alias fields point at the same views as their source fields, and settingsRoot is the root
 * itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
  /**
   * rootView and settingsRoot always hold the same CoordinatorLayout, because bind passes the cast
   * root for both.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout aboutPrivacy;

  @NonNull
  public final FrameLayout aboutTerms;

  @NonNull
  public final FrameLayout accountSettings;

  @NonNull
  public final TextView adId;

  @NonNull
  public final FrameLayout deleteAccount;

  @NonNull
  public final View deleteAccountDivider;

  @NonNull
  public final View notifyDivider;

  @NonNull
  public final TextView settingNotifyTurn;

  @NonNull
  public final ConstraintLayout settingNotifyView;

  @NonNull
  public final CoordinatorLayout settingsRoot;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final FrameLayout checkUpdate;
  /** The same view as checkUpdate, under the name the screen code uses. */
  public final FrameLayout settingsCheckUpdate;

  @NonNull
  public final ProgressBar checkUpdateProgress;
  /** The same view as checkUpdateProgress, under the name the screen code uses. */
  public final ProgressBar settingsCheckUpdateProgress;

  @NonNull
  public final FrameLayout clearCache;
  /** The same view as clearCache, under the name the screen code uses. */
  public final FrameLayout settingsClearCache;

  @NonNull
  public final TextView logout;
  /** The same view as logout, under the name the screen code uses. */
  public final TextView settingsLoginout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topDivider;

  /**
   * Stores the arguments without checks; bind is what ensures they were found. Order matters: many
   * parameters share FrameLayout, TextView or View, so swapped arguments would compile and bind
   * the wrong views.
   */
  public SettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout aboutPrivacy,
      @NonNull FrameLayout aboutTerms, @NonNull FrameLayout accountSettings,
      @NonNull TextView adId, @NonNull FrameLayout deleteAccount,
      @NonNull View deleteAccountDivider, @NonNull View notifyDivider,
      @NonNull TextView settingNotifyTurn, @NonNull ConstraintLayout settingNotifyView,
      @NonNull CoordinatorLayout settingsRoot, @NonNull TextView bottomText,
      @NonNull TextView cacheSize, @NonNull FrameLayout checkUpdate,
      @NonNull ProgressBar checkUpdateProgress, @NonNull FrameLayout clearCache,
      @NonNull TextView logout, @NonNull Toolbar toolbar, @NonNull View topDivider) {
    this.rootView = rootView;
    this.aboutPrivacy = aboutPrivacy;
    this.aboutTerms = aboutTerms;
    this.accountSettings = accountSettings;
    this.adId = adId;
    this.deleteAccount = deleteAccount;
    this.deleteAccountDivider = deleteAccountDivider;
    this.notifyDivider = notifyDivider;
    this.settingNotifyTurn = settingNotifyTurn;
    this.settingNotifyView = settingNotifyView;
    this.settingsRoot = settingsRoot;
    this.bottomText = bottomText;
    this.cacheSize = cacheSize;
    this.checkUpdate = checkUpdate;
    // Each alias is assigned right after its source field, so it copies the stored reference. Both
    // names then refer to one view object; for example, hiding settingsCheckUpdate also hides
    // checkUpdate.
    this.settingsCheckUpdate = this.checkUpdate;
    this.checkUpdateProgress = checkUpdateProgress;
    this.settingsCheckUpdateProgress = this.checkUpdateProgress;
    this.clearCache = clearCache;
    this.settingsClearCache = this.clearCache;
    this.logout = logout;
    this.settingsLoginout = this.logout;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break and reaches the error
    // message.
    int id;
    // A null lookup breaks out here and skips all later lookups, so only the first missing view is
    // reported: if about_terms and toolbar are both absent, the message names about_terms.
    missingId: {
      id = R.id.about_privacy;
      FrameLayout aboutPrivacy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutPrivacy == null) {
        break missingId;
      }

      id = R.id.about_terms;
      FrameLayout aboutTerms = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutTerms == null) {
        break missingId;
      }

      id = R.id.account_settings;
      FrameLayout accountSettings = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountSettings == null) {
        break missingId;
      }

      id = R.id.ad_id;
      TextView adId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adId == null) {
        break missingId;
      }

      id = R.id.delete_account;
      FrameLayout deleteAccount = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.delete_account_divider;
      // No cast here, so a view of any View subclass with this id is accepted as the divider.
      View deleteAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountDivider == null) {
        break missingId;
      }

      id = R.id.notify_divider;
      View notifyDivider = ViewBindings.findChildViewById(rootView, id);
      if (notifyDivider == null) {
        break missingId;
      }

      // setting_notify_right and setting_notify_title must be present for bind to succeed, but
      // they are held only in locals; settings_content_view and topPanel below follow the same
      // rule.
      id = R.id.setting_notify_right;
      ImageView settingNotifyRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingNotifyRight == null) {
        break missingId;
      }

      id = R.id.setting_notify_title;
      TextView settingNotifyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingNotifyTitle == null) {
        break missingId;
      }

      id = R.id.setting_notify_turn;
      TextView settingNotifyTurn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingNotifyTurn == null) {
        break missingId;
      }

      id = R.id.setting_notify_view;
      ConstraintLayout settingNotifyView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingNotifyView == null) {
        break missingId;
      }

      // The root is cast here, between lookups. This step cannot break the block, but a root of
      // another class throws ClassCastException before the remaining views are checked.
      CoordinatorLayout settingsRoot = (CoordinatorLayout) rootView;

      id = R.id.settings_bottomtext;
      TextView bottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.settings_cache_size;
      TextView cacheSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.settings_check_update;
      FrameLayout checkUpdate = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.settings_check_update_progress;
      ProgressBar checkUpdateProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateProgress == null) {
        break missingId;
      }

      id = R.id.settings_clear_cache;
      FrameLayout clearCache = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.settings_content_view;
      LinearLayout settingsContentView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsContentView == null) {
        break missingId;
      }

      id = R.id.settings_loginout;
      TextView logout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; rootView is cast again for the first argument, and
      // settingsRoot passes the same object.
      return new SettingsBinding((CoordinatorLayout) rootView, aboutPrivacy, aboutTerms,
          accountSettings, adId, deleteAccount, deleteAccountDivider, notifyDivider,
          settingNotifyTurn, settingNotifyView, settingsRoot, bottomText, cacheSize, checkUpdate,
          checkUpdateProgress, clearCache, logout, toolbar, topDivider);
    }
    // Turns the int id into its package:type/entry name, so the exception names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller gets a partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates settings, attaches it to parent when asked, then binds it. */
  @androidx.annotation.NonNull
  public static SettingsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view, so the view is added at most once, by the next step.
    View root = inflater.inflate(dmw.mangacat.app.R.layout.settings, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it;
    // when it is false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id still throws even though the view may already
    // sit in parent.
    return bind(root);
  }
}
