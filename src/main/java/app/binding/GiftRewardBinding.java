/*
 * Binds a reward dialog whose root holds a commit button and a list. bind finds the button, then
 * the list, and builds the binding only when both exist. Otherwise it leaves the labeled block
 * with id still holding the lookup that failed and throws with that resource's name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a reward dialog made of a commit button and a RecyclerView list, with a LinearLayoutCompat
 * as its root.
 */
public final class GiftRewardBinding implements ViewBinding {
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView rewardCommit;
  /** The same view as rewardCommit, under the name the item code uses. */
  public final AppCompatTextView dialogRewardCommit;

  @NonNull
  public final RecyclerView rewardList;

  /**
   * Both the button and its alias field get the same reference here, so code that reads either one
   * sees the same view.
   */
  public GiftRewardBinding(
      @NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
      @NonNull AppCompatTextView rewardCommit,
      @NonNull RecyclerView rewardList) {
    this.rootView = rootView;
    this.rewardCommit = rewardCommit;
    this.dialogRewardCommit = this.rewardCommit;
    this.rewardList = rewardList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The commit button is looked up first, so when both views are absent the exception names
      // dialog_reward_commit.
      id = R.id.dialog_reward_commit;
      AppCompatTextView rewardCommit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardCommit != null) {
        // Example: if the button exists but the list does not, id now holds dialog_reward_rv, the
        // inner if fails, and control falls to the throw below with that name.
        id = R.id.dialog_reward_rv;
        RecyclerView rewardList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rewardList != null) {
          // A root that is not a LinearLayoutCompat throws ClassCastException, even though both
          // child views were found.
          return new GiftRewardBinding((LinearLayoutCompat) rootView, rewardCommit, rewardList);
        }
      }
    }
    // Reached both when the button is missing and when the list is missing; id tells the two
    // apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
