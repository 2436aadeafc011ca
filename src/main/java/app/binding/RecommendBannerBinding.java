/*
 * Binds a FrameLayout root around one RecommendBannerView found under the home_recommend_banner
 * id. bind() returns the binding when that child exists and otherwise throws a
 * NullPointerException carrying the id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.belvenix.app.widgets.RecommendBannerView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class RecommendBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecommendBannerView banner;

  public RecommendBannerBinding(@NonNull FrameLayout rootView,
      @NonNull RecommendBannerView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named banner, but this id is the one the layout must use; renaming it in the
      // layout makes bind throw.
      id = R.id.home_recommend_banner;
      RecommendBannerView banner = (RecommendBannerView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new RecommendBannerBinding((FrameLayout) rootView, banner);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
