/*
 * Wraps an inflated form layout with a CoordinatorLayout root, holding its toolbar and three
 * nested bindings for child sections. The static bind looks up each required descendant by ID in a
 * fixed order. It wraps each section root with that section's own bind, and builds the instance
 * only when every lookup succeeds. Otherwise it throws, naming the first ID not found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class AccountFormBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    public final BindEmailBinding inputMailRoot;
    public final PasswordSetBinding setPwdRoot;
    public final Toolbar toolbar;
    public final VerifyCodeBinding verifyCodeRoot;

    public AccountFormBinding(@NonNull CoordinatorLayout rootView, @NonNull BindEmailBinding inputMailRoot, @NonNull PasswordSetBinding setPwdRoot, @NonNull Toolbar toolbar, @NonNull VerifyCodeBinding verifyCodeRoot) {
        this.rootView = rootView;
        this.inputMailRoot = inputMailRoot;
        this.setPwdRoot = setPwdRoot;
        this.toolbar = toolbar;
        this.verifyCodeRoot = verifyCodeRoot;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AccountFormBinding bind(@NonNull View view) {
        // i always holds the ID being sought at that moment, so the exception below names the
        // first lookup that failed; for example, if the toolbar lookup returns null, i is still
        // R.id.toolbar when the message is built.
        int i = R.id.input_mail_root;
        View inputMailRoot = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.input_mail_root);
        if (inputMailRoot != null) {
            // Each section root is bound right after it is found, so a throw from a nested bind
            // stops the remaining lookups.
            BindEmailBinding bind = BindEmailBinding.bind(inputMailRoot);
            i = R.id.set_pwd_root;
            View setPwdRoot = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.set_pwd_root);
            if (setPwdRoot != null) {
                PasswordSetBinding bind2 = PasswordSetBinding.bind(setPwdRoot);
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    i = com.appsflyer.R.id.topPanel;
                    // The app bar is looked up with an ID from another package's R class only to
                    // require its presence; no field keeps it.
                    if (((AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, com.appsflyer.R.id.topPanel)) != null) {
                        i = R.id.verify_code_root;
                        View verifyCodeRoot = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.verify_code_root);
                        if (verifyCodeRoot != null) {
                            return new AccountFormBinding((CoordinatorLayout) view, bind, bind2, toolbar, VerifyCodeBinding.bind(verifyCodeRoot));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
