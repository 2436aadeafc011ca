/*
 * Base activity that applies the app's locale, and optionally a fixed font scale, to every context
 * it attaches. On each resume it warns about a wrong system clock, then calls the c_2 status bar
 * helpers.
 */
package com.belvenix.app

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.c_2
import com.google.firebase.AppPreferences
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection
import java.util.Locale
import kotlin.math.abs

abstract class BaseConfigActivity : AppCompatActivity() {

    final override fun attachBaseContext(newBase: Context) {
        val locale = Injection.locale
        try {
            // A failure to set the default locale is ignored, and the configuration below still
            // gets the locale.
            Locale.setDefault(locale)
        } catch (e: Exception) {
        }
        val res = newBase.resources
        val configuration = res.configuration
        configuration.setLocale(locale)
        // The setting defaults to true. Only when it is turned off is the font scale pinned at 1.
        if (!AppPreferences.settings.getBoolean("settings_system_font", true)) {
            configuration.fontScale = 1F
        }
        res.updateConfiguration(configuration, res.displayMetrics)
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onResume() {
        super.onResume()
        // Warns when the offset is more than 300 in either direction.
        if (abs(Injection.store.remoteSource.headerInterceptor.serverTimeOffset) > 300L)
            ToastUtils.showToast(this, getString(R.string.error_wrong_system_time))
        c_2.setTransparentStatusBar(window)
        c_2.setLightStatusBar(window, true)
    }
}
