/*
 * Binds a purchase loading overlay with a FrameLayout root. It keeps the loading container and the
 * product status layout, and only checks that the loading animation and the purchase text exist.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.belvenix.app.widgets.LoadingView;

import dmw.mangacat.app.R;

import group.deny.app.widgets.StatusLayout;

import views.RootBinding;

public final class PurchaseLoadingBinding implements RootBinding {

    public final FrameLayout rootView;
    /**
     * Holds the fl_loading_purchase view.
     */
    public final ConstraintLayout loading;
    /**
     * Holds product_page_state.
     */
    public final StatusLayout productPageState;

    public PurchaseLoadingBinding(FrameLayout frameLayout, ConstraintLayout constraintLayout, StatusLayout statusLayout) {
        this.rootView = frameLayout;
        this.loading = constraintLayout;
        this.productPageState = statusLayout;
    }

    @NonNull
    public static PurchaseLoadingBinding bind(@NonNull View view) {
        // i tracks the id of the lookup in progress, so a missing lv_loading, for instance, gives
        // a message ending in package:id/lv_loading.
        int i = R.id.fl_loading_purchase;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.fl_loading_purchase);
        if (constraintLayout != null) {
            i = R.id.lv_loading;
            if (((LoadingView) ViewBindings.findChildViewById(view, R.id.lv_loading)) != null) {
                i = R.id.product_page_state;
                StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, R.id.product_page_state);
                if (statusLayout != null) {
                    i = R.id.tv_purchase;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_purchase)) != null) {
                        // The root is cast to FrameLayout only here, after all four children were
                        // found.
                        return new PurchaseLoadingBinding((FrameLayout) view, constraintLayout, statusLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // RootBinding
    public final View getRoot() {
        return this.rootView;
    }
}
