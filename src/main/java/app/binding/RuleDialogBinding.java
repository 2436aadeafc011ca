/*
 * Binds a rules dialog layout: a LinearLayout root holding a title, a description and a close
 * icon. bind fetches the three views and throws a NullPointerException naming the first one not
 * found. Otherwise it stores all three in final fields alongside the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class RuleDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public final TextView ruleDesc;

  public final TextView ruleTitle;

  public final AppCompatImageView rulesClose;

  /**
   * Stores the views as passed, without validation.
   */
  public RuleDialogBinding(@NonNull LinearLayout rootView, TextView ruleDesc,
      TextView ruleTitle, AppCompatImageView rulesClose) {
    this.rootView = rootView;
    this.ruleDesc = ruleDesc;
    this.ruleTitle = ruleTitle;
    this.rulesClose = rulesClose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Checks each required ID in a fixed order and throws on the first one for which ViewBindings.findChildViewById returns
   * null.
   */
  @NonNull
  public static RuleDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // rule_desc is checked first, so a layout missing both rule_desc and rule_title reports only
      // rule_desc. The message uses getResourceName to show the entry name rather than the number.
      id = R.id.rule_desc;
      TextView ruleDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ruleDesc == null) {
        break missingId;
      }

      id = R.id.rule_title;
      TextView ruleTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.rules_close;
      AppCompatImageView rulesClose = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rulesClose == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new RuleDialogBinding((LinearLayout) rootView, ruleDesc, ruleTitle, rulesClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
