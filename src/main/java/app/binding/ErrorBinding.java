/*
 * Binds an error layout; both the button and the title are required, but only the button is kept.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import views.RootBinding;

public final class ErrorBinding implements RootBinding {

    public final ConstraintLayout rootView;
    public final TextView errorBtn;

    public ErrorBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.errorBtn = textView;
    }

    @NonNull
    public static ErrorBinding bind(@NonNull View view) {
        // i is set before each lookup, so the exception names the first missing view.
        int i = R.id.error_btn;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.error_btn);
        if (textView != null) {
            i = R.id.error_title;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.error_title)) != null) {
                return new ErrorBinding((ConstraintLayout) view, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The covariant ConstraintLayout return type lets callers use layout methods without a cast.
     */
    @Override // RootBinding
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
