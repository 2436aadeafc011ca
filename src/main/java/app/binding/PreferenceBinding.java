/*
 * Binds a preference screen built on a CoordinatorLayout: boy, girl and confirm buttons as text
 * views, a tips text and a toolbar. bind requires eight ids, including two further texts and an
 * app bar that are never stored. It stops at the first missing id with a NullPointerException
 * naming it. The tips view is exposed through two fields holding the same reference.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

public final class PreferenceBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView boyButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatTextView girlButton;

  @NonNull
  public final AppCompatTextView tips;
  /** The same view as tips, under the name the item code uses. */
  public final AppCompatTextView fragmentPreferenceTips;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor takes no arguments for text1, text2 or the app bar, so those views are
   * reachable only through rootView.
   */
  public PreferenceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView boyButton, @NonNull AppCompatTextView confirmButton,
      @NonNull AppCompatTextView girlButton, @NonNull AppCompatTextView tips,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.boyButton = boyButton;
    this.confirmButton = confirmButton;
    this.girlButton = girlButton;
    this.tips = tips;
    // Placed after the tips assignment because it reads the field, not the parameter. Unlike tips,
    // it has no NonNull annotation.
    this.fragmentPreferenceTips = this.tips;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_preference_boy;
      AppCompatTextView fragmentPreferenceBoy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreferenceBoy == null) {
        break missingId;
      }

      id = R.id.fragment_preference_confirm;
      AppCompatTextView fragmentPreferenceConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreferenceConfirm == null) {
        break missingId;
      }

      id = R.id.fragment_preference_girl;
      AppCompatTextView fragmentPreferenceGirl = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreferenceGirl == null) {
        break missingId;
      }

      // text1 and text2 are looked up only so that bind fails if either is absent. Their
      // references are dropped when the method returns.
      id = R.id.fragment_preference_text1;
      AppCompatTextView fragmentPreferenceText1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreferenceText1 == null) {
        break missingId;
      }

      id = R.id.fragment_preference_text2;
      AppCompatTextView fragmentPreferenceText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreferenceText2 == null) {
        break missingId;
      }

      id = R.id.fragment_preference_tips;
      AppCompatTextView fragmentPreferenceTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreferenceTips == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the other bindings here that require an app bar, this one takes top_panel from the
      // app's own R class. The AppBarLayout is checked and then discarded.
      id = R.id.top_panel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The argument order must match the constructor: boy, confirm, girl, tips, toolbar. Swapping
      // two of the text views would still compile, because all of them are AppCompatTextView.
      return new PreferenceBinding((CoordinatorLayout) rootView, fragmentPreferenceBoy,
          fragmentPreferenceConfirm, fragmentPreferenceGirl, fragmentPreferenceTips, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
