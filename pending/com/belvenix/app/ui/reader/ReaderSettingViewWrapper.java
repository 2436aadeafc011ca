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
}
