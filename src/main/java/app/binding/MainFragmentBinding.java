/*
 * Holds the views of the main tab page: a top bar with search, message and reward icons over a tab
 * indicator and a ViewPager2. bind resolves nine child IDs in a fixed order and throws a
 * NullPointerException naming the first one absent. On success the constructor stores eight of
 * those views, plus the root, in final fields. The getters below expose a subset of those fields
 * under further names, so both access styles return the same objects.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;

public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public final View bgSearch;

  public final LottieAnimationView messageIcon;

  public final AppCompatTextView messageRedDot;

  public final LottieAnimationView rewardIcon;

  public final AppCompatImageView searchIcon;

  public final ViewPager2 typePager;

  public final MagicIndicator typeTab;

  public final AppBarLayout topPanel;

  /**
   * Has no null checks: views passed in directly are stored as given, so only bind enforces that
   * each one is present.
   */
  public MainFragmentBinding(@NonNull LinearLayoutCompat rootView, View bgSearch,
      LottieAnimationView messageIcon, AppCompatTextView messageRedDot,
      LottieAnimationView rewardIcon, AppCompatImageView searchIcon, ViewPager2 typePager,
      MagicIndicator typeTab, AppBarLayout topPanel) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.messageIcon = messageIcon;
    this.messageRedDot = messageRedDot;
    this.rewardIcon = rewardIcon;
    this.searchIcon = searchIcon;
    this.typePager = typePager;
    this.typeTab = typeTab;
    this.topPanel = topPanel;
  }


  // The names the discover page (DiscoverFragment, DiscoverAppBarListener) reads these views by.
  public ViewPager2 getMainTypePager() {
    return typePager;
  }

  public MagicIndicator getMainTypeTab() {
    return typeTab;
  }

  public View getSearchBgContainer() {
    return bgSearch;
  }

  public AppCompatTextView getImgMainMessageRedDot() {
    return messageRedDot;
  }

  public AppCompatImageView getImgMainSearch() {
    return searchIcon;
  }
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.bg_search;
      // Kept as a plain View with no cast, so a view of any class carrying bg_search is accepted.
      View bgSearch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.img_main_message;
      // Both icons are cast to LottieAnimationView. A view of another class with this ID raises
      // ClassCastException rather than the missing-view error.
      LottieAnimationView messageIcon = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.img_main_message_red_dot;
      AppCompatTextView messageRedDot = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageRedDot == null) {
        break missingId;
      }

      id = R.id.img_main_reward;
      LottieAnimationView rewardIcon = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.img_main_search;
      AppCompatImageView searchIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.main_type_pager;
      ViewPager2 typePager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typePager == null) {
        break missingId;
      }

      id = R.id.main_type_tab;
      MagicIndicator typeTab = (MagicIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeTab == null) {
        break missingId;
      }

      id = R.id.search_image;
      AppCompatImageView searchImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new MainFragmentBinding((LinearLayoutCompat) rootView, bgSearch, messageIcon,
          messageRedDot, rewardIcon, searchIcon, typePager, typeTab, topPanel);
    }
    // getResourceName gives the ID's package:type/entry name, so the error text identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
