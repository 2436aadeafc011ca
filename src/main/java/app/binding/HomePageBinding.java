/*
 * Binds the home screen layout. inflate creates the home_frag view tree, optionally adds it to a
 * parent, and hands it to bind. bind finds the list, the refresh layout, the rewards frame and its
 * close icon, and the status layout under the ConstraintLayout root. The constructor stores them
 * so screen code can drive list content, pull-to-refresh, the rewards frame and the status display
 * through one object. A missing child makes bind throw with the resource name of that view.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belvenix.app.widgets.NestEpoxyRecyclerView;
import com.belvenix.app.widgets.ScrollChildSwipeRefreshLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;
import androidx.viewbinding.ViewBinding;

public final class HomePageBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final NestEpoxyRecyclerView homePageList;

    public final ScrollChildSwipeRefreshLayout homePageRefresh;

    public final FrameLayout homePageRewards;

    public final ImageView homePageRewardsClose;

    public final StatusLayout homePageState;

    public HomePageBinding(ConstraintLayout rootLayout, NestEpoxyRecyclerView nestEpoxyRecyclerView,
            ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout, FrameLayout frameLayout,
            ImageView imageView, StatusLayout statusLayout) {
        this.root = rootLayout;
        this.homePageList = nestEpoxyRecyclerView;
        this.homePageRefresh = scrollChildSwipeRefreshLayout;
        this.homePageRewards = frameLayout;
        this.homePageRewardsClose = imageView;
        this.homePageState = statusLayout;
    }

    @NonNull
    public static HomePageBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so the exception names the first child not found;
        // for example, it names R.id.home_page_rewards when the list and refresh layout exist but
        // the frame does not.
        int i = R.id.home_page_list;
        NestEpoxyRecyclerView nestEpoxyRecyclerView = (NestEpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
        if (nestEpoxyRecyclerView != null) {
            i = R.id.home_page_refresh;
            ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
            if (scrollChildSwipeRefreshLayout != null) {
                i = R.id.home_page_rewards;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout != null) {
                    i = R.id.home_page_rewards_close;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.home_page_state;
                        StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, i);
                        if (statusLayout != null) {
                            // The root is cast to ConstraintLayout last, after all five children
                            // have been found.
                            return new HomePageBinding((ConstraintLayout) view, nestEpoxyRecyclerView, scrollChildSwipeRefreshLayout, frameLayout, imageView, statusLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }

  /** Inflates home_frag into parent (attached when asked) and binds its views. */
  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent's LayoutParams apply to the
    // root, and leaves the add to the next step; that step needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when attachToParent is true a binding failure leaves the
    // root already added to the parent.
    return bind(root);
  }
}
