/*
 * Binds a rules panel laid out in a LinearLayout: bind finds the close icon, the description text,
 * its view-all container and the bounded scroll view by id, in that order. It builds the binding
 * only when all four are present. The first absent id ends the search and is named in a
 * NullPointerException, so bind returns either a fully filled binding or nothing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.framework.common.ui.reader_group.widgets.MaxScrollView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class CheckinRulesBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView checkinRulesClose;
    public final TextView desc;
    public final LinearLayout descViewAllView;
    public final MaxScrollView descViewScrollView;
    /**
     * Stores the root and the four children as given; all validation happens in bind.
     */
    public CheckinRulesBinding(final LinearLayout root, final ImageView checkinRulesClose, final TextView desc, final LinearLayout descViewAllView, final MaxScrollView descViewScrollView) {
        this.root = root;
        this.checkinRulesClose = checkinRulesClose;
        this.desc = desc;
        this.descViewAllView = descViewAllView;
        this.descViewScrollView = descViewScrollView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static CheckinRulesBinding bind(@NonNull View view) {
        // Each lookup runs only if the one before it found its view, so id names the most recent
        // lookup when the chain breaks.
        int id;
        id = R.id.checkin_rules_close;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.desc;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.desc_view_all_view;
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.id.desc_view_scroll_view;
                    MaxScrollView maxScrollView = (MaxScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (maxScrollView != null) {
                        // The root is cast unchecked; a root that is not a LinearLayout raises
                        // ClassCastException here.
                        return new CheckinRulesBinding((LinearLayout) view, imageView, textView, linearLayout, maxScrollView);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
