/*
 * Binds a store list item whose title row is the root itself. bind requires six children plus the
 * root and passes the root twice, so container and storeItemTitleLayout both refer to it. The
 * constructor looks up two more views and never checks the result.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.belvenix.app.widgets.LimitChronometer;

import dmw.mangacat.app.R;

import views.RootBinding;

public final class StoreItemBinding implements RootBinding {

    public final ConstraintLayout rootView;
    public final AppCompatImageView arrow;
    /**
     * Set from the constructor's fourth argument; through bind this is the root view.
     */
    public final ConstraintLayout container;
    public final LimitChronometer discountChronometer;
    public final TextView hint;
    public final AppCompatImageView itemFooterLoading;
    public final TextView name;
    public final LinearLayoutCompat storeItemChange;
    /** The same views as name, arrow, discountChronometer and container, under the names the item code uses. */
    public final TextView storeItemTitleName;
    public final AppCompatImageView storeItemTitleNameArrow;
    public final LimitChronometer storeItemTitleDiscountChronometer;
    public final ConstraintLayout storeItemTitleLayout;
    /** The subtitle under the name and the spinning icon of the change button. */
    public final TextView storeItemTitleDesc;
    public final AppCompatImageView storeItemChangeIcon;

    /**
     * Argument order: root, footer icon, change row, container, chronometer, hint, name, arrow.
     * The two TextViews can be swapped without a compile error, and so can the two
     * AppCompatImageViews.
     */
    public StoreItemBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, LinearLayoutCompat linearLayoutCompat, ConstraintLayout constraintLayout2, LimitChronometer limitChronometer, TextView textView, TextView textView2, AppCompatImageView appCompatImageView2) {
        this.rootView = constraintLayout;
        this.itemFooterLoading = appCompatImageView;
        this.storeItemChange = linearLayoutCompat;
        this.container = constraintLayout2;
        this.discountChronometer = limitChronometer;
        this.hint = textView;
        this.name = textView2;
        this.arrow = appCompatImageView2;
        this.storeItemTitleName = textView2;
        this.storeItemTitleNameArrow = appCompatImageView2;
        this.storeItemTitleDiscountChronometer = limitChronometer;
        this.storeItemTitleLayout = constraintLayout2;
        // findViewById searches the root and its descendants and returns null when the id is
        // absent, so unlike the views bind checks, these two fields may be null.
        this.storeItemTitleDesc = constraintLayout.findViewById(R.id.store_item_title_desc);
        // The generic findViewById casts its result to AppCompatImageView, so a view of another
        // type with this id throws ClassCastException here.
        this.storeItemChangeIcon = constraintLayout.findViewById(R.id.store_item_change_icon);
    }

    @NonNull
    public static StoreItemBinding bind(@NonNull View view) {
        int i = R.id.item_footer_loading;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.item_footer_loading);
        if (appCompatImageView != null) {
            i = R.id.store_item_change;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.store_item_change);
            if (linearLayoutCompat != null) {
                // The root is cast before the remaining lookups, so a root that is not a
                // ConstraintLayout throws ClassCastException even if later children are missing.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.store_item_title_discount_chronometer;
                LimitChronometer limitChronometer = (LimitChronometer) ViewBindings.findChildViewById(view, R.id.store_item_title_discount_chronometer);
                if (limitChronometer != null) {
                    i = R.id.store_item_title_hint;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.store_item_title_hint);
                    if (textView != null) {
                        i = R.id.store_item_title_name;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.store_item_title_name);
                        if (textView2 != null) {
                            i = R.id.store_item_title_name_arrow;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.store_item_title_name_arrow);
                            if (appCompatImageView2 != null) {
                                // constraintLayout is passed as both the root and the container; a
                                // caller that builds the binding directly could pass two different
                                // layouts, and then the two would not be the same object.
                                return new StoreItemBinding(constraintLayout, appCompatImageView, linearLayoutCompat, constraintLayout, limitChronometer, textView, textView2, appCompatImageView2);
                            }
                        }
                    }
                }
            }
        }
        // Example: if store_item_title_hint is missing, i equals R.id.store_item_title_hint and
        // the message names it; name and arrow are not looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // RootBinding
    public final View getRoot() {
        return this.rootView;
    }
}
