/*
 * Handles taps on the preference screen by reading and writing state on the owning
 * PreferenceFragment. Section taps change fragment.section and redraw the buttons, while the
 * confirm path saves that section, pops the fragment and opens MainActivity.
 * PreferenceFragment.onViewCreated creates one instance per button, so the action code stays fixed
 * for each listener.
 */
package com.belvenix.app.ui.preference

import android.view.View
import androidx.core.app.ActivityCompat
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.belvenix.app.ui.main.MainActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.SensorsAnalytics
import group.deny.belvenix.injection.Injection

/**
 * Click handler for the preference screen; [action] selects back (0), section 1, section 2 or confirm.
 */
class PreferenceClickListener(
    private val fragment: PreferenceFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                // The buttons are redrawn only when the section changes, so a repeat tap on the
                // selected button is just tracked.
                if (fragment.section != 1) {
                    fragment.section = 1
                    fragment.updateSectionButtons()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                if (fragment.section != 2) {
                    fragment.section = 2
                    fragment.updateSectionButtons()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Any action other than 0, 1 or 2 lands here, and the fragment passes 3.
                val viewModel = fragment.viewModel
                val section = fragment.section
                // The same section goes under two keys in two caches, and the view model's
                // settingsRepository is Injection.userRepository while its userRepository is
                // systemRepository.
                viewModel.settingsRepository.coreStore.cacheStore.putInt("section", section)
                viewModel.userRepository.coreStore.cacheStore.putInt("gender_section", section)
                fragment.parentFragmentManager.popBackStack()
                val language = Injection.language()
                // The ?. call skips this profile update when sensorsApi is null, but the app
                // language is still set below.
                SensorsAnalytics.sensorsApi?.profileSetOnce(
                    JsonWriteHelper.createJsonObject(
                        "app_first_language", language
                    )
                )
                SensorsAnalytics.setAppLanguage(language)
                MainActivity.start(fragment.requireContext(), "", true)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
