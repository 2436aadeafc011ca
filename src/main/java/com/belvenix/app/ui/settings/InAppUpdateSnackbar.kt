/*
 * Shows an indefinite snackbar on the settings root once the update lifecycle reports that the
 * download has finished. Its install action is a SettingsClickListener of type 2, which calls
 * completeUpdate2.
 */
package com.belvenix.app.ui.settings

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import app.binding.SettingsBinding
import dmw.mangacat.app.R
import group.deny.common.InAppUpdateLifecycle

/**
 * activity must not be null, because it is passed to the superclass with !!, which throws on null.
 */
class InAppUpdateSnackbar(val fragment: SettingsFragment, activity: FragmentActivity?) :
    InAppUpdateLifecycle(activity!!) {
    override fun onUpdateDownloaded() {
        with(fragment) {
            Snackbar.make(
                (binding!! as SettingsBinding).settingsRoot, getString(
                    R.string.in_app_update_desc
                ), Snackbar.LENGTH_INDEFINITE
            )
                .apply {
                    // The action text is recoloured by treating the snackbar view's first child as
                    // its SnackbarContentLayout.
                    setAction(
                        getString(R.string.in_app_update_install),
                        SettingsClickListener(this@with, 2)
                    )
                    ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(resources.getColor(R.color.bg_sign_user_color))
                }
                .show()
        }
    }
}
