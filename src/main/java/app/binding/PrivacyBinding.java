/*
 * Binds a ConstraintLayout-rooted layout and keeps its agree, description and disagree text views
 * as fields. bind requires five children to be present, the three kept views plus a group layout
 * and a title, and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class PrivacyBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView privacyAgree;

  public final TextView privacyDesc;

  public final TextView privacyDisagree;

  public PrivacyBinding(ConstraintLayout root, TextView privacyAgree, TextView privacyDesc,
      TextView privacyDisagree) {
    this.root = root;
    this.privacyAgree = privacyAgree;
    this.privacyDesc = privacyDesc;
    this.privacyDisagree = privacyDisagree;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static PrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.privacy_agree;
      TextView privacyAgree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyAgree == null) {
        break missingId;
      }

      id = R.id.privacy_desc;
      TextView privacyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyDesc == null) {
        break missingId;
      }

      id = R.id.privacy_disagree;
      TextView privacyDisagree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyDisagree == null) {
        break missingId;
      }

      // The group and title lookups only gate success: their presence and class are checked, but
      // neither is passed to the constructor.
      id = R.id.privacy_group;
      ConstraintLayout privacyGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacyGroup == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      return new PrivacyBinding((ConstraintLayout) rootView, privacyAgree, privacyDesc, privacyDisagree);
    }
    // A layout with all three text views but no privacy_group breaks out with id equal to
    // R.id.privacy_group, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
