/*
 * Binds the reader settings dialog's brightness seek bar and system-brightness check view to the
 * dialog's fields.
 */
package com.norleren.comic.app.component.reader;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.SeekBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

public class ComicSettingDialog_ViewBinding implements Unbinder {
    @UiThread
    public ComicSettingDialog_ViewBinding(final ComicSettingDialog target, View source) {
        // findRequiredView throws when the id is missing, and castView throws when the view has
        // the wrong class.
        target.mViewBrightness = Utils.castView(Utils.findRequiredView(source, R.id.view_brightness, "field 'mViewBrightness'"), R.id.view_brightness, "field 'mViewBrightness'", SeekBar.class);
        target.mBrightSystem = Utils.castView(Utils.findRequiredView(source, R.id.ctv_brightness_system, "field 'mBrightSystem'"), R.id.ctv_brightness_system, "field 'mBrightSystem'", CheckedTextView.class);
    }

    @UiThread
    public ComicSettingDialog_ViewBinding(final ComicSettingDialog activity) {
        // Searches from the dialog window's decor view, so the dialog's content must already be
        // set.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override public void unbind() {}
}
