/*
 * Serves either the chapter progress bar or the brightness bar of a reader settings view, chosen
 * by the mode fixed at construction. Both modes read the bars and listeners off the shared
 * settings view, so those fields must be set before the bars move. User drags on the chapter bar
 * jump the reader view through the fragment behind the chapter listener, and drags on the
 * brightness bar rewrite the host activity window's brightness. Releasing either bar logs an
 * auto-tracked click.
 */
package com.belvenix.app.ui.reader;

import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import app.framework.common.ui.reader_group.WelvaNoConfig;
import app.framework.common.ui.reader_group.WelvaNoFragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ReaderSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /** 0 handles the chapter progress bar, any other value the brightness bar. */
    public final int mode;
    public final ReaderSettingView settingView;

    public ReaderSeekBarListener(ReaderSettingView settingView, int mode) {
        this.mode = mode;
        this.settingView = settingView;
    }

    private final void startTracking(SeekBar seekBar) {
    }

    private final void stopTracking(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
        switch (mode) {
            case 0:

                // The bar is zero-based, so both numbers get +1: position 4 with max 9 shows 5/10.
                this.settingView.progressText.setText(position + 1 + "/" + (this.settingView.progressSeekBar.getMax() + 1));
                // Programmatic progress changes only refresh the label and never move the reader.
                if (fromUser) {
                    ChapterSeekListener listener = this.settingView.menuEventListener;
                    if (listener != null) {
                        int max = this.settingView.progressSeekBar.getMax();
                        ((WelvaNoConfig) listener).fragment.getBinding().readerView.jumpToPage(position);
                    }
                }
                break;
            default:
                if (fromUser) {
                    ReaderSettingView settingView = this.settingView;
                    BrightnessListener listener = settingView.settingChangeListener;
                    if (listener != null) {
                        int progress = this.settingView.brightnessSeekBar.getProgress();
                        Window window = ((WelvaNoConfig) listener).fragment.requireActivity().getWindow();
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // A negative progress writes -1, which the window reads as no override, so
                        // the system brightness applies.
                        if (progress < 0) {
                            attributes.screenBrightness = -1.0F;
                        } else {
                            // Otherwise the 0 to 255 bar scales into the 0 to 1 range: 128 gives
                            // about 0.502.
                            attributes.screenBrightness = (float) progress / 255.0F;
                        }

                        // Edits to the attributes object take effect only once it is set back on
                        // the window.
                        window.setAttributes(attributes);
                    }
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
                break;
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
                break;
        }
    }
}
