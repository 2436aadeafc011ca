/*
 * Attaches debounced click handlers to three views in the inflated authorization layout,
 * forwarding each tap to the fragment's matching method; all binding happens in the constructor.
 */
package com.norleren.comic.app.component.authorization;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

public final class AuthorizationFragment_ViewBinding implements Unbinder {
    @UiThread
    public AuthorizationFragment_ViewBinding(final AuthorizationFragment target, View source) {
        View view;
        // findRequiredView throws if the id is absent from source, naming the handler in its
        // message; one view variable is reused for all three lookups.
        view = Utils.findRequiredView(source, R.id.authorization_password_toggle, "method 'onPasswordToggle'");
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasswordToggle(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.authorization_submit, "method 'onSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.countDownChronometer, "method 'onChronometer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChronometer(v);
            }
        });
    }

    @Override
    @UiThread
    public void unbind() {
    }
}
