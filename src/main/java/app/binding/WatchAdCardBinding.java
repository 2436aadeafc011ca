/*
 * Gives typed access to a card layout whose root is a CardView. The card holds a title background,
 * a completion text, a finish image, a LimitChronometer, an EpoxyRecyclerView and a title text.
 * bind finds all six children by id in a fixed order and keeps every one. A missing child stops
 * the lookup with a NullPointerException naming its resource name, and a root that is not a
 * CardView fails at the final cast.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.belvenix.app.widgets.LimitChronometer;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class WatchAdCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View cardTitleBg;

  @NonNull
  public final AppCompatTextView missionAdButtonComplete;

  @NonNull
  public final ImageView missionAdFinish;

  /**
   * bind only locates this view and does not start or configure it.
   */
  @NonNull
  public final LimitChronometer missionAdTiming;

  /**
   * A list nested inside the card; nothing here sets its adapter or models, so callers must.
   */
  @NonNull
  public final EpoxyRecyclerView rvWatchAd;

  @NonNull
  public final AppCompatTextView tvDailyTitle;

  /**
   * Parameters follow field order, with the root first, and each is stored unchanged.
   */
  public WatchAdCardBinding(@NonNull CardView rootView, @NonNull View cardTitleBg,
      @NonNull AppCompatTextView missionAdButtonComplete, @NonNull ImageView missionAdFinish,
      @NonNull LimitChronometer missionAdTiming, @NonNull EpoxyRecyclerView rvWatchAd,
      @NonNull AppCompatTextView tvDailyTitle) {
    this.rootView = rootView;
    this.cardTitleBg = cardTitleBg;
    this.missionAdButtonComplete = missionAdButtonComplete;
    this.missionAdFinish = missionAdFinish;
    this.missionAdTiming = missionAdTiming;
    this.rvWatchAd = rvWatchAd;
    this.tvDailyTitle = tvDailyTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * If mission_ad_finish and rv_watch_ad are both missing, the exception names mission_ad_finish,
   * since it is looked up first.
   */
  @NonNull
  public static WatchAdCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.card_title_bg;
      View cardTitleBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardTitleBg == null) {
        break missingId;
      }

      id = R.id.mission_ad_button_complete;
      AppCompatTextView missionAdButtonComplete = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (missionAdButtonComplete == null) {
        break missingId;
      }

      id = R.id.mission_ad_finish;
      ImageView missionAdFinish = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (missionAdFinish == null) {
        break missingId;
      }

      id = R.id.mission_ad_timing;
      LimitChronometer missionAdTiming = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (missionAdTiming == null) {
        break missingId;
      }

      id = R.id.rv_watch_ad;
      EpoxyRecyclerView rvWatchAd = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_daily_title;
      AppCompatTextView tvDailyTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTitle == null) {
        break missingId;
      }

      // The cast to CardView happens only after all six lookups succeed.
      return new WatchAdCardBinding((CardView) rootView, cardTitleBg, missionAdButtonComplete,
          missionAdFinish, missionAdTiming, rvWatchAd, tvDailyTitle);
    }
    // Reached only through break; id is the lookup that returned null, turned into its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
