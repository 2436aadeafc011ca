/*
 * Binds an exit dialog that offers voucher options: ads, missions, an offerwall entry, and
 * continue and leave buttons. bind checks nine children in order and keeps five, plus the root.
 * The content, offerwall_hot, offerwall_text and title views are required but not stored. A
 * missing child stops binding with a NullPointerException naming the resource.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class ExitGetVouchersBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView exitGetVouchersAds;
    /**
     * Continue and leave are plain TextViews while the other labels are AppCompatTextView. The
     * casts in bind must match the tags used in the layout, or they throw ClassCastException.
     */
    public final TextView exitGetVouchersContinue;
    public final TextView exitGetVouchersLeave;
    public final AppCompatTextView exitGetVouchersMissions;
    /**
     * The offerwall entry is held as its container ConstraintLayout; its offerwall_hot and
     * offerwall_text views have no fields of their own.
     */
    public final ConstraintLayout exitGetVouchersOfferwall;

    public ExitGetVouchersBinding(ConstraintLayout root,
        AppCompatTextView exitGetVouchersAds, TextView exitGetVouchersContinue,
        TextView exitGetVouchersLeave, AppCompatTextView exitGetVouchersMissions,
        ConstraintLayout exitGetVouchersOfferwall) {
        this.root = root;
        this.exitGetVouchersAds = exitGetVouchersAds;
        this.exitGetVouchersContinue = exitGetVouchersContinue;
        this.exitGetVouchersLeave = exitGetVouchersLeave;
        this.exitGetVouchersMissions = exitGetVouchersMissions;
        this.exitGetVouchersOfferwall = exitGetVouchersOfferwall;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ExitGetVouchersBinding bind(@NonNull View rootView) {
        // Every listed child must exist; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.exit_get_vouchers_ads;
            AppCompatTextView exitGetVouchersAds = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (exitGetVouchersAds == null) {
                break missingId;
            }

            // This view is checked for presence only: no field keeps it, yet a layout without it
            // cannot be bound.
            id = R.id.exit_get_vouchers_content;
            AppCompatTextView exitGetVouchersContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (exitGetVouchersContent == null) {
                break missingId;
            }

            id = R.id.exit_get_vouchers_continue;
            TextView exitGetVouchersContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (exitGetVouchersContinue == null) {
                break missingId;
            }

            id = R.id.exit_get_vouchers_leave;
            TextView exitGetVouchersLeave = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (exitGetVouchersLeave == null) {
                break missingId;
            }

            id = R.id.exit_get_vouchers_missions;
            AppCompatTextView exitGetVouchersMissions = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (exitGetVouchersMissions == null) {
                break missingId;
            }

            id = R.id.exit_get_vouchers_offerwall;
            ConstraintLayout exitGetVouchersOfferwall = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (exitGetVouchersOfferwall == null) {
                break missingId;
            }

            // Like the content view, this view, offerwall_text and the title are checked but not
            // kept; removing any of them from the layout makes bind throw.
            id = R.id.exit_get_vouchers_offerwall_hot;
            AppCompatTextView exitGetVouchersOfferwallHot = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (exitGetVouchersOfferwallHot == null) {
                break missingId;
            }

            id = R.id.exit_get_vouchers_offerwall_text;
            AppCompatTextView exitGetVouchersOfferwallText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (exitGetVouchersOfferwallText == null) {
                break missingId;
            }

            id = R.id.exit_get_vouchers_title;
            AppCompatTextView exitGetVouchersTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (exitGetVouchersTitle == null) {
                break missingId;
            }

            // The constructor takes only the five kept views, in field order.
            return new ExitGetVouchersBinding((ConstraintLayout) rootView, exitGetVouchersAds,
                                    exitGetVouchersContinue, exitGetVouchersLeave,
                                    exitGetVouchersMissions, exitGetVouchersOfferwall);
        }
        // id holds the resource that failed, which is the first absent one in check order. For
        // example, with ads present but content absent, it is exit_get_vouchers_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
