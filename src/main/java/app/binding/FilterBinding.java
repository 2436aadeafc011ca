/*
 * Binds a filter panel. bind requires nine children under a LinearLayout root: a group, three
 * FlowLayouts for sort, status and tag, their three title texts, a submit text and a search_filter
 * text. It passes the group, the flow layouts and the submit view to the constructor. The
 * constructor also finds a reset view directly from the root, so that field depends on the layout
 * and is not among the checks bind makes.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.FlowLayout;

public final class FilterBinding implements ViewBinding {
    public final LinearLayoutCompat filterGroup;

    public final FlowLayout filterSort;

    public final FlowLayout filterStatus;

    public final AppCompatTextView filterSubmit;

    public final FlowLayout filterTag;

    /** The reset button that drops the pending choices. */
    public final View filterReset;

    public final LinearLayout root;

    /**
     * The arguments come as sort, status, submit and then tag, which differs from the field order;
     * bind passes them in this same order.
     */
    public FilterBinding(LinearLayout linearLayout, LinearLayoutCompat linearLayoutCompat,
            FlowLayout flowLayout, FlowLayout flowLayout2, AppCompatTextView appCompatTextView,
            FlowLayout flowLayout3) {
        this.root = linearLayout;
        this.filterGroup = linearLayoutCompat;
        this.filterSort = flowLayout;
        this.filterStatus = flowLayout2;
        this.filterSubmit = appCompatTextView;
        this.filterTag = flowLayout3;
        // findViewById searches the root's hierarchy and returns null when there is no
        // filter_reset view, so filterReset can be null even after bind succeeds, and callers must
        // check it.
        this.filterReset = linearLayout.findViewById(R.id.filter_reset);
    }

    @NonNull
    public static FilterBinding bind(@NonNull View view) {
        // i tracks the ID tried last, so if, for example, filter_sort_title is missing, the
        // exception names it even though filter_sort was found.
        int i = R.id.filter_group;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
        if (linearLayoutCompat != null) {
            i = R.id.filter_sort;
            FlowLayout flowLayout = (FlowLayout) ViewBindings.findChildViewById(view, i);
            if (flowLayout != null) {
                i = R.id.filter_sort_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.filter_status;
                    FlowLayout flowLayout2 = (FlowLayout) ViewBindings.findChildViewById(view, i);
                    if (flowLayout2 != null) {
                        i = R.id.filter_status_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.filter_submit;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView != null) {
                                i = R.id.filter_tag;
                                FlowLayout flowLayout3 = (FlowLayout) ViewBindings.findChildViewById(view, i);
                                if (flowLayout3 != null) {
                                    i = R.id.filter_tag_title;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView3 != null) {
                                        i = R.id.search_filter;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatTextView2 != null) {
                                            // The LinearLayout cast happens only after all nine
                                            // lookups pass, so a missing child is reported before
                                            // a wrong root type would be.
                                            return new FilterBinding((LinearLayout) view, linearLayoutCompat, flowLayout, flowLayout2, appCompatTextView, flowLayout3);
                                        }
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
