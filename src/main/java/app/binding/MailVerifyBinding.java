/*
 * Binds a layout rooted at a CoordinatorLayout that embeds two sub-layouts, one bound by
 * ChangeEmailBinding and one by VerifyCodeBinding, next to a Toolbar. bind finds each sub-layout's
 * root by id and passes it to that class's own bind before the next lookup, so the first of those
 * calls runs even if a later required view turns out to be missing. An AppBarLayout must also be
 * present but is not kept; when a required view is missing, the exception names the first id found
 * absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

public final class MailVerifyBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ChangeEmailBinding inputMailRoot;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final VerifyCodeBinding verifyCodeRoot;

    public MailVerifyBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ChangeEmailBinding inputMailRoot, @NonNull Toolbar toolbar,
            @NonNull VerifyCodeBinding verifyCodeRoot) {
        this.rootView = rootView;
        this.inputMailRoot = inputMailRoot;
        this.toolbar = toolbar;
        this.verifyCodeRoot = verifyCodeRoot;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MailVerifyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Unlike the other lookups, id is not assigned before this one; the else branch
            // assigns it, so a missing input_mail_root is still reported by name.
            View input_mail_root = ViewBindings.findChildViewById(rootView, R.id.input_mail_root);
            if (input_mail_root != null) {
                ChangeEmailBinding bindEmailBinding3 = ChangeEmailBinding.bind(input_mail_root);
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The app bar is searched under the topPanel id from the com.appsflyer R class
                    // rather than the app's own R; if it is absent, the message names that id.
                    id = com.appsflyer.R.id.topPanel;
                    AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                    if (appBarLayout != null) {
                        id = R.id.verify_code_root;
                        View verify_code_root = ViewBindings.findChildViewById(rootView, id);
                        if (verify_code_root != null) {
                            VerifyCodeBinding verifyCodeBinding = VerifyCodeBinding.bind(verify_code_root);
                            return new MailVerifyBinding((CoordinatorLayout) rootView, bindEmailBinding3, toolbar, verifyCodeBinding);
                        }
                    }
                }

            } else {
                id = R.id.input_mail_root;
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
