/*
 * Binding class for ShareDialog. Each constructor ends in throw null, which raises a
 * NullPointerException.
 */
package com.norleren.comic.app.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

public class ShareDialog_ViewBinding implements Unbinder {
    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target) {
        throw null;
    }

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        // A missing share_wx view fails here with the lookup's exception before the throw is
        // reached.
        Utils.findRequiredView(source, R.id.share_wx, "field 'mWX'");
        throw null;
    }

    @Override
    public void unbind() {
        // Nothing is bound: both constructors always throw.
    }
}
