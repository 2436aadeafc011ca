/*
 * Shows the reader's settings as a bottom dialog with a brightness bar and a system-brightness
 * toggle. The bar starts from the given ReaderSettings and forwards each user change to
 * brightnessListener.
 */
package com.norleren.comic.app.component.reader

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.CheckedTextView
import android.widget.SeekBar
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.widget.userChanges
import comic.app.core.ui.component.reader.ReaderSettings
import dmw.mangacat.app.R

open class ComicSettingDialog(activity: Activity, settings: ReaderSettings) : Dialog(activity, R.style.BottomDialog) {

    @BindView(R.id.view_brightness)
    lateinit var mViewBrightness: SeekBar
    @BindView(R.id.ctv_brightness_system)
    lateinit var mBrightSystem: CheckedTextView

    var brightnessListener: BrightnessListener? = null
    /**
     * The settings are read only in onCreate, so reassigning them afterwards doesn't move the bar.
     */
    var settings: ReaderSettings = settings

    interface BrightnessListener {
        fun onBrightnessChanged(value: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_reader_setting)
        // Binding runs after setContentView and against the decor view, because the bound views
        // only exist once the content is set.
        ButterKnife.bind(this, window!!.decorView)
        window?.apply {
            setLayout(-1, -2)
            setGravity(80)
        }
        setCanceledOnTouchOutside(true)
        mViewBrightness.max = settings.maxBrightness
        mViewBrightness.progress = settings.brightness
        // userChanges ignores progress set by code, and skipInitialValue drops the value emitted
        // on subscribe, so the listener hears only the user's moves.
        mViewBrightness
                .userChanges()
                .skipInitialValue()
                .subscribe { brightnessListener?.onBrightnessChanged(it) }
    }
}
