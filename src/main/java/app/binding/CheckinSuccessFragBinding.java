/*
 * Binds the check-in result layout. bind casts the root and fetches seven required children
 * through find, which throws a NullPointerException naming the first ID that is absent, then hands
 * them to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvenix.app.widgets.CustomDrawableTextView;

import dmw.mangacat.app.R;

/** Holds the views of the check-in success dialog (layout checkin_success_frag). */
public final class CheckinSuccessFragBinding implements androidx.viewbinding.ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvCheckinReward;
  @NonNull public final LinearLayout recommendHeader;
  @NonNull public final AppCompatImageView ivBanner;
  @NonNull public final RecyclerView rvBooks;
  @NonNull public final FrameLayout btnAction;
  @NonNull public final CustomDrawableTextView tvAction;

  private CheckinSuccessFragBinding(LinearLayout rootView, TextView tvTitle,
      TextView tvCheckinReward, LinearLayout recommendHeader, AppCompatImageView ivBanner,
      RecyclerView rvBooks, FrameLayout btnAction, CustomDrawableTextView tvAction) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvCheckinReward = tvCheckinReward;
    this.recommendHeader = recommendHeader;
    this.ivBanner = ivBanner;
    this.rvBooks = rvBooks;
    this.btnAction = btnAction;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * T is inferred from the constructor parameter that each call fills, so a view of another type
   * throws ClassCastException at that call, not inside find.
   */
  private static <T extends View> T find(View root, int id) {
    // View.findViewById also matches the root itself, unlike ViewBindings.findChildViewById in the
    // other bindings.
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static CheckinSuccessFragBinding bind(@NonNull View view) {
    // Java evaluates arguments left to right, so the root cast runs before any lookup, and the
    // children are found in the order listed.
    return new CheckinSuccessFragBinding((LinearLayout) view, find(view, R.id.tv_title),
        find(view, R.id.tv_checkin_reward), find(view, R.id.recommend_header),
        find(view, R.id.iv_banner), find(view, R.id.rv_books), find(view, R.id.btn_action),
        find(view, R.id.tv_action));
  }
}
