/*
 * Handles a change in the font radio group. The checked id is mapped to a `TextFontType`, and the
 * matching typeface is set on the reader config of the fragment reached through
 * `mTextTypeChangedListener`. The choice is then logged, the config is notified, and a numeric
 * code is stored under "reader_text_font_type". Nothing besides click tracking happens when no
 * listener is set.
 */
package com.belvenix.app.ui.reader

import android.graphics.Typeface
import android.widget.RadioGroup
import app.framework.common.ui.reader_group.WelvaNoConfig
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R
import font.FontResourceLoader
import group.deny.app.analytics.SensorsAnalytics

class FontChangeListener(private val readerSettingView: ReaderSettingView) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(view: RadioGroup?, id: Int) {
        readerSettingView.mTextTypeChangedListener?.let {

            // Any id other than the two font buttons, including the -1 a `RadioGroup` reports when
            // cleared, falls back to the system font.
            val textFontType: TextFontType = when (id) {
                R.id.reader_setting_font_lato -> TextFontType.LATO
                R.id.reader_setting_font_libre -> TextFontType.LIBRE
                else -> TextFontType.SYSTEM
            }

            // The listener must be a `WelvaNoConfig`; any other type throws `ClassCastException`
            // here.
            val fragment = (it as WelvaNoConfig).fragment
            when (textFontType) {
                TextFontType.LATO -> {
                    fragment.settingViewModel.config.textTypeface =
                        FontResourceLoader.load(fragment.requireContext(), R.font.lato_font)
                    SensorsAnalytics.track("font_style", fragment.getString(R.string.lato))
                }
                TextFontType.LIBRE -> {
                    fragment.settingViewModel.config.textTypeface =
                        FontResourceLoader.load(fragment.requireContext(), R.font.librebaskerville_font)
                    SensorsAnalytics.track("font_style", fragment.getString(R.string.libre_baskerville))
                }
                else -> {
                    fragment.settingViewModel.config.textTypeface = Typeface.DEFAULT
                    SensorsAnalytics.track("font_style", fragment.getString(R.string.system_default))
                }
            }
            // Called once, after whichever branch assigned the typeface.
            fragment.settingViewModel.config.notifyChanged()

            // Stored value of the font type: 0 system, 1 Lato, 2 Libre Baskerville
            val fontTypeValue = when (textFontType) {
                TextFontType.LATO -> 1
                TextFontType.LIBRE -> 2
                else -> 0
            }
            // The value comes first and the key second in this `putInt` call.
            android.support.v4.media.session.KeyValueStore.get().putInt(fontTypeValue, "reader_text_font_type")
        }
        // Runs whether or not a listener was set.
        SensorsDataAutoTrackHelper.trackRadioGroup((view), id)
    }


}
