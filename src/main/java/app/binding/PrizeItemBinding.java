/*
 * Binds a prize card: a CardView root with an icon image and a count text. bind looks up
 * iv_prize_icon and then tv_prize_num, and throws a NullPointerException naming the first one
 * absent. Otherwise it casts the root to CardView and builds the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

public final class PrizeItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView prizeIcon;

  @NonNull
  public final AppCompatTextView prizeNum;

  public PrizeItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView prizeIcon, @NonNull AppCompatTextView prizeNum) {
    this.rootView = rootView;
    this.prizeIcon = prizeIcon;
    this.prizeNum = prizeNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_prize_icon;
      AppCompatImageView ivPrizeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeIcon == null) {
        break missingId;
      }

      // Reached only when the icon was found. id is overwritten here, so a failure from now on
      // reports tv_prize_num.
      id = R.id.tv_prize_num;
      AppCompatTextView tvPrizeNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeNum == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is handed a view that is not a
      // CardView, even if both children were found.
      return new PrizeItemBinding((CardView) rootView, ivPrizeIcon, tvPrizeNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
