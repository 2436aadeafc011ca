package com.belvenix.app.ui.settings

import androidx.fragment.app.FragmentActivity as k0_2
import com.google.android.material.snackbar.SnackbarContentLayout
import app.binding.SettingsBinding
import dmw.mangacat.app.R
import group.deny.common.InAppUpdateLifecycle

/**
 * activity is force-unwrapped, so this must be created while the fragment is attached to an
 * activity.
 */
class InAppUpdateSnackbar(val fragment: SettingsFragment, activity: k0_2?) :
    InAppUpdateLifecycle(activity!!) {
    override fun onUpdateDownloaded() {
        with(fragment) {
            i8.g.f(
                (binding!! as SettingsBinding).settingsRoot, getString(
                    R.string.in_app_update_desc
                )
            )
                .apply {
                    // The install action reuses SettingsClickListener type 2, which completes the
                    // downloaded update.
                    g(
                        getString(R.string.in_app_update_install),
                        SettingsClickListener(this@with, 2)
                    )
                    (i.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(resources.getColor(R.color.bg_sign_user_color))
                }
                .h()
        }
    }
}
