/*
 * Binds a LoginActivity's toolbar view into its mToolbar field and clears that field on unbind.
 * Either constructor fills the field, and unbind may be called only once per binding.
 */
package com.norleren.comic.app.component.authorization;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // Fails fast if the toolbar id is missing or the view is not a Toolbar.
        this.target = target;
        target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity activity) {
        // Searches from the window's decor view, so the activity's layout must already be set or
        // the required-view lookup throws.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field makes a repeated unbind call fail on the check above.
        this.target = null;

        target.mToolbar = null;
    }
}
