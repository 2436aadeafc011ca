/*
 * Binds a rewards view rooted in a FrameLayout with a rewards text and a get-it text. bind finds
 * get_it and then tv_rewards, and throws a NullPointerException naming the first one absent.
 * Otherwise it casts the root and builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

public final class RewardsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView getIt;

  @NonNull
  public final AppCompatTextView rewards;

  public RewardsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView getIt,
      @NonNull AppCompatTextView rewards) {
    this.rootView = rootView;
    this.getIt = getIt;
    this.rewards = rewards;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Looked up before tv_rewards, so when both are absent the message names get_it.
      id = R.id.get_it;
      AppCompatTextView getIt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (getIt == null) {
        break missingId;
      }

      id = R.id.tv_rewards;
      AppCompatTextView rewards = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rewards == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException even though
      // both children were found.
      return new RewardsBinding((FrameLayout) rootView, getIt, rewards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
