/*
 * Binds one purchasable item view that shows a title, caption, price, badge and voucher prize.
 * inflate builds the gp_sku layout and then calls bind. bind checks seven children and keeps six,
 * plus the root; the gp_sku_root child must exist, but the root field holds the view passed in.
 * Any missing child ends binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class GpSkuBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView skuCaption;
    public final TextView skuPrice;
    /**
     * This is the container for the voucher prize line. skuVouchersPrize is looked up separately,
     * so both views must be present in the layout.
     */
    public final LinearLayoutCompat skuPrizeRoot;
    public final TextView skuTitle;
    public final TextView skuBadge;
    public final AppCompatTextView skuVouchersPrize;

    public GpSkuBinding(ConstraintLayout root, TextView skuCaption,
        TextView skuPrice, LinearLayoutCompat skuPrizeRoot,
        TextView skuTitle, TextView skuBadge,
        AppCompatTextView skuVouchersPrize) {
        this.root = root;
        this.skuCaption = skuCaption;
        this.skuPrice = skuPrice;
        this.skuPrizeRoot = skuPrizeRoot;
        this.skuTitle = skuTitle;
        this.skuBadge = skuBadge;
        this.skuVouchersPrize = skuVouchersPrize;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static GpSkuBinding inflate(@NonNull android.view.LayoutInflater inflater,
            android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToParent set to false lets the parent supply layout
        // params for the root while leaving the insertion to the next step. As a result, the
        // returned view is the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.gp_sku, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after addView, so if a child is missing it throws after the root has already
        // been attached to the parent.
        return bind(root);
    }

    @NonNull
    public static GpSkuBinding bind(@NonNull View rootView) {
        // Every listed child must exist; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.gp_sku_caption;
            TextView skuCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (skuCaption == null) {
                break missingId;
            }

            id = R.id.gp_sku_price;
            TextView skuPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (skuPrice == null) {
                break missingId;
            }

            id = R.id.gp_sku_prize_root;
            LinearLayoutCompat skuPrizeRoot = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (skuPrizeRoot == null) {
                break missingId;
            }

            // This child is required but not stored; the root field holds rootView itself, not
            // this lookup result.
            id = R.id.gp_sku_root;
            ConstraintLayout skuRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (skuRoot == null) {
                break missingId;
            }

            id = R.id.gp_sku_title;
            TextView skuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (skuTitle == null) {
                break missingId;
            }

            // The badge is bound from item_product_badge, which does not follow the gp_sku id
            // prefix; search the layout by that id.
            id = R.id.item_product_badge;
            TextView skuBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (skuBadge == null) {
                break missingId;
            }

            id = R.id.tv_sku_vouchers_prize;
            AppCompatTextView skuVouchersPrize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (skuVouchersPrize == null) {
                break missingId;
            }

            return new GpSkuBinding((ConstraintLayout) rootView, skuCaption, skuPrice, skuPrizeRoot,
                    skuTitle, skuBadge, skuVouchersPrize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
