/*
 * Binds a ConstraintLayout reader layout after confirming that it holds four Guideline
 * descendants, found by their top, bottom, left and right IDs; none of the guidelines is kept. The
 * root view fills rootView, its alias and content, so all three fields refer to one object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class ReaderGuidelinesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
  /** The same view as rootView, under the name the screen code uses. */
  public final ConstraintLayout guideReaderRoot;
    public final ConstraintLayout content;

    public ReaderGuidelinesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content) {
        this.rootView = rootView;
        this.guideReaderRoot = this.rootView;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ReaderGuidelinesBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // even if the guidelines exist.
        ConstraintLayout root = (ConstraintLayout) view;
        int i = R.id.reader_guider_bottom;
        if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.reader_guider_bottom)) != null) {
            i = R.id.reader_guider_left;
            if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.reader_guider_left)) != null) {
                i = R.id.reader_guider_right;
                if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.reader_guider_right)) != null) {
                    i = R.id.reader_guider_top;
                    if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.reader_guider_top)) != null) {
                        // root is passed twice, making content the same view as rootView.
                        return new ReaderGuidelinesBinding(root, root);
                    }
                }
            }
        }
        // i names whichever guideline lookup failed first; if left is absent, the message uses
        // R.id.reader_guider_left.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
