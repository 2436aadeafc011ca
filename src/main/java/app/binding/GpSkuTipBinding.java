/*
 * Binds a LinearLayout-rooted layout with five text views, all required. bind looks each one up in
 * order and, at the first absent id, breaks out of the labelled block to throw a
 * NullPointerException carrying that id's resource name. The constructor runs only after all five
 * are found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class GpSkuTipBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView gpSkuTipHelp;

  public final TextView gpSkuTipHelpOne;

  public final TextView gpSkuTipHelpThree;

  public final TextView gpSkuTipHelpTips;

  public final TextView gpSkuTipHelpTwo;

  public GpSkuTipBinding(LinearLayout root, TextView gpSkuTipHelp, TextView gpSkuTipHelpOne,
      TextView gpSkuTipHelpThree, TextView gpSkuTipHelpTips, TextView gpSkuTipHelpTwo) {
    this.root = root;
    this.gpSkuTipHelp = gpSkuTipHelp;
    this.gpSkuTipHelpOne = gpSkuTipHelpOne;
    this.gpSkuTipHelpThree = gpSkuTipHelpThree;
    this.gpSkuTipHelpTips = gpSkuTipHelpTips;
    this.gpSkuTipHelpTwo = gpSkuTipHelpTwo;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * A view found under one of these ids but of another class fails its cast with
   * ClassCastException. A root that is not a LinearLayout fails its cast only at construction
   * time, after all lookups have succeeded.
   */
  @NonNull
  public static GpSkuTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gp_sku_tip_help;
      TextView gpSkuTipHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gpSkuTipHelp == null) {
        break missingId;
      }

      id = R.id.gp_sku_tip_help_one;
      TextView gpSkuTipHelpOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gpSkuTipHelpOne == null) {
        break missingId;
      }

      id = R.id.gp_sku_tip_help_three;
      TextView gpSkuTipHelpThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gpSkuTipHelpThree == null) {
        break missingId;
      }

      id = R.id.gp_sku_tip_help_tips;
      TextView gpSkuTipHelpTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gpSkuTipHelpTips == null) {
        break missingId;
      }

      id = R.id.gp_sku_tip_help_two;
      TextView gpSkuTipHelpTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gpSkuTipHelpTwo == null) {
        break missingId;
      }

      return new GpSkuTipBinding((LinearLayout) rootView, gpSkuTipHelp, gpSkuTipHelpOne,
          gpSkuTipHelpThree, gpSkuTipHelpTips, gpSkuTipHelpTwo);
    }
    // Reached only through a break, when id still holds the first id whose lookup returned null.
    // For example, a layout lacking gp_sku_tip_help_two ends here with that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
