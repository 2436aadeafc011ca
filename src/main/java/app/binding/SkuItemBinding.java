/*
 * Binds one item row of the sku_item layout. inflate builds the row, optionally adds it to a
 * parent and calls bind. bind requires a guideline, badge and local price texts, a selector view,
 * title and voucher texts, a voucher prize text and a prize group under the root. The constructor
 * stores them, and three alias fields point at the same views as productBadge, skuVouchers and
 * skuVouchersPrizeGroup. root and container are the same ConstraintLayout, so either name reaches
 * the row.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class SkuItemBinding implements ViewBinding {
    public final ConstraintLayout container;

    public final TextView productBadge;
  /** The same view as productBadge, under the name the screen code uses. */
  public final TextView itemProductBadge;

    public final TextView productLocalPrice;

    public final ConstraintLayout root;

    public final View skuContainerSelector;

    public final AppCompatTextView skuTitle;

    public final AppCompatTextView skuVouchers;
  /** The same view as skuVouchers, under the name the screen code uses. */
  public final AppCompatTextView tvSkuVouchers;

    public final AppCompatTextView skuVouchersPrize;

    public final LinearLayoutCompat skuVouchersPrizeGroup;
  /** The same view as skuVouchersPrizeGroup, under the name the screen code uses. */
  public final LinearLayoutCompat tvSkuVouchersPrizeGroup;

    /**
     * bind passes the root as both rootLayout and containerLayout, so root and container hold one
     * object.
     */
    public SkuItemBinding(ConstraintLayout rootLayout, TextView textView, TextView textView2,
            ConstraintLayout containerLayout, View view, AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3,
            LinearLayoutCompat linearLayoutCompat) {
        this.root = rootLayout;
        this.productBadge = textView;
        // Each alias reads the field set on the line above, so it must stay after that assignment;
        // both names then refer to one view.
        this.itemProductBadge = this.productBadge;
        this.productLocalPrice = textView2;
        this.container = containerLayout;
        this.skuContainerSelector = view;
        this.skuTitle = appCompatTextView;
        this.skuVouchers = appCompatTextView2;
        this.tvSkuVouchers = this.skuVouchers;
        this.skuVouchersPrize = appCompatTextView3;
        this.skuVouchersPrizeGroup = linearLayoutCompat;
        this.tvSkuVouchersPrizeGroup = this.skuVouchersPrizeGroup;
    }

    @NonNull
    public static SkuItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
            android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for LayoutParams; the add happens below, and attachToParent
        // with a null parent fails there.
        View root = inflater.inflate(R.layout.sku_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind follows addView, so when attachToParent is true a missing child still leaves the
        // root added to the parent.
        return bind(root);
    }

    @NonNull
    public static SkuItemBinding bind(@NonNull View view) {
        // The guideline must exist for bind to return; if it is missing, i still holds its ID and
        // the exception names it.
        int i = R.id.guide1;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
        if (guideline != null) {
            i = R.id.item_product_badge;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.item_product_local_price;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    // The cast sits between lookups, so a root of another type throws
                    // ClassCastException only after the guideline, badge and price have been
                    // found.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.sku_container_selector;
                    // The selector is taken as a plain View with no cast, so the layout may use
                    // any view type for it.
                    View selectorView = ViewBindings.findChildViewById(view, i);
                    if (selectorView != null) {
                        i = R.id.tv_sku_title;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView != null) {
                            i = R.id.tv_sku_vouchers;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView2 != null) {
                                i = R.id.tv_sku_vouchers_prize;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView3 != null) {
                                    i = R.id.tv_sku_vouchers_prize_group;
                                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                                    if (linearLayoutCompat != null) {
                                        // Arguments follow the constructor order, with the root
                                        // given first and again as the container, and the selector
                                        // passed before the three AppCompatTextViews.
                                        return new SkuItemBinding(constraintLayout, textView, textView2, constraintLayout, selectorView, appCompatTextView, appCompatTextView2, appCompatTextView3, linearLayoutCompat);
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

    @Override
    public View getRoot() {
        return this.root;
    }
}
