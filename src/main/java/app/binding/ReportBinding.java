/*
 * Binds a report item made of two text views, a description and a title, under a ConstraintLayout
 * root. bind looks up both, description first, and throws a NullPointerException naming the first
 * one missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class ReportBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView desc;
    public final AppCompatTextView title;

    public ReportBinding(ConstraintLayout root, AppCompatTextView desc,
        AppCompatTextView title) {
        this.root = root;
        this.desc = desc;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ReportBinding bind(@NonNull View rootView) {
        // Every listed child must exist; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.report_desc;
            AppCompatTextView desc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.report_title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All checks have passed at this point, but the root cast can still throw
            // ClassCastException if the root is not a ConstraintLayout.
            return new ReportBinding((ConstraintLayout) rootView, desc, title);
        }
        // If both texts are absent, id holds report_desc because it is checked first, so only that
        // one is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
