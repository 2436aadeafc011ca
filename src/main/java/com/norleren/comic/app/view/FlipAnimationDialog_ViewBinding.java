/*
 * Binding class for FlipAnimationDialog whose constructors both end in throw null, which raises a
 * NullPointerException.
 */
package com.norleren.comic.app.view;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

public class FlipAnimationDialog_ViewBinding implements Unbinder {
    @UiThread
    public FlipAnimationDialog_ViewBinding(FlipAnimationDialog target) {
        throw null;
    }

    @UiThread
    public FlipAnimationDialog_ViewBinding(FlipAnimationDialog target, View source) {
        // findRequiredView runs before the throw, so a layout without flip_animation_overlay fails
        // first with the lookup's IllegalStateException.
        CheckedTextView overlay = Utils.castView(Utils.findRequiredView(source, R.id.flip_animation_overlay, "field 'mOverlay'"), R.id.flip_animation_overlay, "field 'mOverlay'", CheckedTextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        // Nothing is bound: both constructors always throw.
    }
}
