/*
 * Writes a 2048-byte file into Glide's photo cache directory, opens the settings screen, and waits
 * for its cache-size label to read 2KB. It then taps clear cache, confirms the dialog tagged
 * ClearCache, and checks both the label and that the file has been removed.
 */
package com.belvenix.app.ui.settings

import android.view.View
import org.robolectric.RuntimeEnvironment
import apistandin.tap
import apistandin.waitFor
import com.bumptech.glide.Glide
import dmw.mangacat.app.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The settings screen's clear-cache row: it shows the image cache's size, and confirming the dialog empties it. */
@RunWith(RobolectricTestRunner::class)
class SettingsClearCacheTest {
    @Test
    fun confirmingTheClearEmptiesTheImageCache() {
        Glide.tearDown() // Glide is one per process: drop the one an earlier test's app made
        // The file goes into the directory from Glide.getPhotoCacheDir. Its 2048 bytes are what
        // make the label read 2KB.
        val cached = File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "cover.0")
        cached.writeBytes(ByteArray(2048))
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val settings = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // The size is computed after the screen opens, so the label is polled rather than read at
        // once.
        waitFor { settings.binding.cacheSize.text.toString().takeIf { it == "2KB" } }

        tap(settings.binding.settingsClearCache)
        // The confirm dialog is found by its ClearCache tag in the fragment's child manager. Its
        // view is waited for so the positive button exists.
        val dialog = waitFor { settings.childFragmentManager.findFragmentByTag("ClearCache")?.view }
        tap(dialog.findViewById<View>(R.id.positive)!!)
        // The label is checked right after the tap, while the file's removal is waited for below,
        // because deletion may finish later than the label update.
        assertEquals("0KB", settings.binding.cacheSize.text.toString())
        waitFor { (!cached.exists()).takeIf { it } }
    }
}
