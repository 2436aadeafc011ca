/*
 * Binds a CoordinatorLayout-rooted ranking layout, keeping a search image, a ViewPager2 and a
 * MagicIndicator tab strip as fields. bind demands seven children, checked in this order: those
 * three plus a toolbar, a toolbar background layout, a toolbar title and an app bar. The first
 * missing id ends the search with a NullPointerException naming it. The constructor takes only the
 * kept views and sets actionButton from rankSearch, so both fields refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;

public final class RankingBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final ImageView rankSearch;
  /** The same view as rankSearch, under the name the item code uses. */
  public final ImageView actionButton;

  public final ViewPager2 rankingPager;

  public final MagicIndicator rankingTab;

  public RankingBinding(CoordinatorLayout root, ImageView rankSearch, ViewPager2 rankingPager,
      MagicIndicator rankingTab) {
    this.root = root;
    this.rankSearch = rankSearch;
    // Copying the reference means that anything set through either name, such as a click listener,
    // applies to the one view.
    this.actionButton = this.rankSearch;
    this.rankingPager = rankingPager;
    this.rankingTab = rankingTab;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static RankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rank_search;
      ImageView rankSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rankSearch == null) {
        break missingId;
      }

      id = R.id.ranking_pager;
      ViewPager2 rankingPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (rankingPager == null) {
        break missingId;
      }

      id = R.id.ranking_tab;
      MagicIndicator rankingTab = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (rankingTab == null) {
        break missingId;
      }

      // These four lookups feed no field, but each still makes bind throw when its view is absent.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_bg;
      ConstraintLayout toolbarIvBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBg == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The app bar id is taken from a library's resource class
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so the root cast is the last check.
      return new RankingBinding((CoordinatorLayout) rootView, rankSearch, rankingPager, rankingTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
