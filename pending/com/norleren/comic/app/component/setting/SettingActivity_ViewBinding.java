/*
 * Binds the settings screen's fourteen views, from the decor view when only the activity is given,
 * and nulls every one of them on unbind. Some entries are kept as plain Views. The value labels,
 * switches and the update progress bar are cast to their widget classes, so the layout must use
 * those classes at the matching ids.
 */
package com.norleren.comic.app.component.setting;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view covers the whole window, so ids are searched in the content the activity has
    // set, and the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAbout = Utils.findRequiredView(source, R.id.setting_about, "field 'mAbout'");
    target.mAutoSubscribe = Utils.findRequiredView(source, R.id.setting_subscribe, "field 'mAutoSubscribe'");
    target.mFlipAnimation = Utils.findRequiredView(source, R.id.setting_flip_animation, "field 'mFlipAnimation'");
    target.mFlipValue = Utils.findRequiredViewAsType(source, R.id.setting_flip_value, "field 'mFlipValue'", TextView.class);
    target.mClearImageCache = Utils.findRequiredView(source, R.id.setting_clear_image_cache, "field 'mClearImageCache'");
    // The label repeats the field's spelling, mClearBookCahce, as declared on the activity.
    target.mClearBookCahce = Utils.findRequiredView(source, R.id.setting_clear_book_cache, "field 'mClearBookCahce'");
    target.mUpdate = Utils.findRequiredView(source, R.id.setting_update, "field 'mUpdate'");
    // mReceivePush and mExperimentReader are bound as SwitchCompat, so the layout must use that
    // class or a subclass at these ids.
    target.mReceivePush = Utils.findRequiredViewAsType(source, R.id.setting_receive_push, "field 'mReceivePush'", SwitchCompat.class);
    target.mCheckUpdateProgress = Utils.findRequiredViewAsType(source, R.id.setting_check_update_progress, "field 'mCheckUpdateProgress'", ProgressBar.class);
    target.mImageCacheSize = Utils.findRequiredViewAsType(source, R.id.setting_image_cache_size, "field 'mImageCacheSize'", TextView.class);
    target.mBookCacheSize = Utils.findRequiredViewAsType(source, R.id.setting_book_cache_size, "field 'mBookCacheSize'", TextView.class);
    target.mExperimentReader = Utils.findRequiredViewAsType(source, R.id.setting_experiment_reader, "field 'mExperimentReader'", SwitchCompat.class);
    target.mAutoSensitive = Utils.findRequiredView(source, R.id.setting_sensitive, "field 'mAutoSensitive'");
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Target is nulled before the fields, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAbout = null;
    target.mAutoSubscribe = null;
    target.mFlipAnimation = null;
    target.mFlipValue = null;
    target.mClearImageCache = null;
    target.mClearBookCahce = null;
    target.mUpdate = null;
    target.mReceivePush = null;
    target.mCheckUpdateProgress = null;
    target.mImageCacheSize = null;
    target.mBookCacheSize = null;
    target.mExperimentReader = null;
    target.mAutoSensitive = null;
  }
}
