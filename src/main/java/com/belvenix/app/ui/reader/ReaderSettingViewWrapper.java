package com.belvenix.app.ui.reader;

import app.ui.widgets.SeekListener;

/**
 * Holds the setting view for this SeekListener subclass and adds no behaviour here.
 */
public final class ReaderSettingViewWrapper extends SeekListener {
    public final ReaderSettingView settingView;

    public ReaderSettingViewWrapper(ReaderSettingView settingView) {
        this.settingView = settingView;
    }

    /**
     * The font bar moved to step [progress] (1 to 7): the reader is told the step's text size
     * (sp); steps outside the table are ignored.
     */
    @Override
    public final void onSeek(int progress) {
        BrightnessListener listener = this.settingView.getMTextTypeChangedListener();
        Integer[] sizes = this.settingView.textSizes;
        if (listener instanceof ReaderSettingListener && progress >= 1 && progress <= sizes.length) {
            ((ReaderSettingListener) listener).onFontSizeChanged(sizes[progress - 1]);
        }
    }
}
