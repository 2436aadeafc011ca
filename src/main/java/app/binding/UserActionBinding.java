/*
 * Binds a user action dialog made of five required views, all kept, under a ConstraintLayout root;
 * a missing child raises NullPointerException naming that child.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import views.RootBinding;

public final class UserActionBinding implements RootBinding {

    public final ConstraintLayout rootView;
    /**
     * cancel and check hold dialog_action_cancel and dialog_action_check; cover, desc and title
     * hold the matching user_action_ views.
     */
    public final AppCompatImageView cancel;
    public final TextView check;
    public final AppCompatImageView cover;
    public final TextView desc;
    public final TextView title;

    /**
     * The parameters follow bind's lookup order: cancel, check, cover, desc, title. The two image
     * views share a type and so do the three text views, so a swap still compiles.
     */
    public UserActionBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, TextView textView, AppCompatImageView appCompatImageView2, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.cancel = appCompatImageView;
        this.check = textView;
        this.cover = appCompatImageView2;
        this.desc = textView2;
        this.title = textView3;
    }

    @NonNull
    public static UserActionBinding bind(@NonNull View view) {
        // i is advanced before each lookup, so the throw always names the view whose lookup just
        // failed.
        int i = R.id.dialog_action_cancel;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.dialog_action_cancel);
        if (appCompatImageView != null) {
            i = R.id.dialog_action_check;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_action_check);
            if (textView != null) {
                i = R.id.user_action_cover;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.user_action_cover);
                if (appCompatImageView2 != null) {
                    i = R.id.user_action_desc;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.user_action_desc);
                    if (textView2 != null) {
                        i = R.id.user_action_title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.user_action_title);
                        if (textView3 != null) {
                            // The root is cast to ConstraintLayout last, after all the children
                            // were found.
                            return new UserActionBinding((ConstraintLayout) view, appCompatImageView, textView, appCompatImageView2, textView2, textView3);
                        }
                    }
                }
            }
        }
        // Example: if user_action_desc is absent, the message ends in package:id/user_action_desc.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // RootBinding
    public final View getRoot() {
        return this.rootView;
    }
}
