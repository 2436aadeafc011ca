/*
 * Binds AboutActivity's views. The constructor looks up each required id under source, assigns the
 * toolbar, version text and logo to the activity's fields, and wires the service terms and privacy
 * policy rows to the activity's click methods. unbind may run once; it drops the target and nulls
 * the three fields.
 */
package com.norleren.comic.app.component.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Using the window's decor view as the root means the activity's content must already be
        // set, or the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mVersion = Utils.castView(Utils.findRequiredView(source, R.id.about_version, "field 'mVersion'"), R.id.about_version, "field 'mVersion'", TextView.class);
        // The logo is kept as a plain View, so no type cast is checked for it.
        target.mLogo = Utils.findRequiredView(source, R.id.about_logo, "field 'mLogo'");
        // DebouncingOnClickListener drops extra clicks that arrive before the previous one is
        // handled, so a rapid double tap calls clickServiceTerms once.
        Utils.findRequiredView(source, R.id.about_service_terms, "method 'clickServiceTerms'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickServiceTerms(v);
            }
        });
        Utils.findRequiredView(source, R.id.about_privacy_policy, "method 'clickProvacyPolicy'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickProvacyPolicy(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mToolbar = null;
            target.mVersion = null;
            target.mLogo = null;
        }
    }
}
