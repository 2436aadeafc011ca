/*
 * Checks that a reader more-menu layout contains its background image, its bookmark, guide and
 * report text views and its inner more view, then wraps just the root ConstraintLayout. None of
 * the five children is kept, so callers find them through getRoot; bind only guarantees that they
 * are present.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBindings;

public final class ReaderMoreMenuBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ReaderMoreMenuBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ReaderMoreMenuBinding bind(@NonNull View view) {
        // i is set before each lookup so that a failure names that id; if reader_menu_more_guide
        // is missing, the report and more-view ids are not searched.
        int i = R.id.reader_menu_more_bg;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.reader_menu_more_bg);
        if (imageView != null) {
            i = R.id.reader_menu_more_bookmark;
            AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.reader_menu_more_bookmark);
            if (appCompatTextView != null) {
                i = R.id.reader_menu_more_guide;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.reader_menu_more_guide);
                if (appCompatTextView2 != null) {
                    i = R.id.reader_menu_more_report;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.reader_menu_more_report);
                    if (appCompatTextView3 != null) {
                        i = R.id.reader_more_view;
                        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.reader_more_view);
                        if (constraintLayout != null) {
                            // Only the root is passed on, and the references found above are not
                            // held once bind returns.
                            return new ReaderMoreMenuBinding((ConstraintLayout)view);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
