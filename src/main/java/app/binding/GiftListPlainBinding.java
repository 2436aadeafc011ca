/*
 * Binds a gift-list layout with a CoordinatorLayout root to its refresh container, a plain
 * RecyclerView, status layout, success frame and image, send button and toolbar. bind walks eight
 * ID lookups in order and builds the binding only if every one finds a view. Otherwise it throws a
 * NullPointerException naming the first absent ID. Three views are reachable under two field names
 * each, because the constructor copies those fields after setting them; the send button has only
 * one field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.belvenix.app.widgets.ScrollChildSwipeRefreshLayout;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class GiftListPlainBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    public final ScrollChildSwipeRefreshLayout refreshLayout;
    /** The same view as refreshLayout, under the name the item code uses. */
    public final ScrollChildSwipeRefreshLayout giftListRefresh;
    /**
     * Typed as RecyclerView, so the view found under gift_list_rv may be any RecyclerView
     * subclass.
     */
    public final RecyclerView recyclerView;
    public final StatusLayout stateLayout;
    public final FrameLayout successFrame;
    /** The same view as successFrame, under the name the item code uses. */
    public final FrameLayout giftSuccessFrame;
    public final AppCompatImageView successImage;
    /** The same view as successImage, under the name the item code uses. */
    public final AppCompatImageView giftSuccessImage;
    public final AppCompatTextView sendGiftButton;
    public final Toolbar toolbar;

    /**
     * The sendGift parameter is stored only in sendGiftButton; no second field holds it.
     */
    public GiftListPlainBinding(@NonNull CoordinatorLayout rootView, @NonNull ScrollChildSwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull StatusLayout stateLayout, @NonNull FrameLayout successFrame, @NonNull AppCompatImageView successImage, @NonNull AppCompatTextView sendGift, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        // Alias copies read fields that are already assigned, so they have to come after them; a
        // final field read through this before assignment does not compile.
        this.giftListRefresh = this.refreshLayout;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.successFrame = successFrame;
        this.giftSuccessFrame = this.successFrame;
        this.successImage = successImage;
        this.giftSuccessImage = this.successImage;
        this.sendGiftButton = sendGift;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GiftListPlainBinding bind(@NonNull View view) {
        // Each step sets i before its lookup; for example, when the toolbar is the first view not
        // found, i equals R.id.toolbar and the exception names it.
        int i = R.id.gift_list_refresh;
        ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.gift_list_refresh);
        if (refreshLayout != null) {
            i = R.id.gift_list_rv;
            // The cast throws ClassCastException only when the found view is not a RecyclerView;
            // null passes the cast and is handled by the check below.
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.gift_list_rv);
            if (recyclerView != null) {
                i = R.id.gift_list_state;
                StatusLayout stateLayout = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.gift_list_state);
                if (stateLayout != null) {
                    i = R.id.gift_success_frame;
                    FrameLayout successFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.gift_success_frame);
                    if (successFrame != null) {
                        i = R.id.gift_success_image;
                        AppCompatImageView successImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.gift_success_image);
                        if (successImage != null) {
                            i = R.id.send_gift;
                            AppCompatTextView sendGift = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.send_gift);
                            if (sendGift != null) {
                                i = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    i = com.appsflyer.R.id.topPanel;
                                    // Only the presence of the app bar, found through another
                                    // package's R ID, is required; the view is then discarded.
                                    if (((AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, com.appsflyer.R.id.topPanel)) != null) {
                                        // The root cast demands a CoordinatorLayout; the view
                                        // passed to bind is used as the root rather than looked
                                        // up.
                                        return new GiftListPlainBinding((CoordinatorLayout) view, refreshLayout, recyclerView, stateLayout, successFrame, successImage, sendGift, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
