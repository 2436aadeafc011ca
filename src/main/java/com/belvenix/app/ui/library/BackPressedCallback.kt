/*
 * Handles the system back press for five screens, with kind choosing the branch and owner cast to
 * the type that branch expects, so a mismatched kind and owner throws ClassCastException on the
 * first press. The callback is enabled from construction. The library branch acts on select mode
 * in place and otherwise passes the press on. The main screen offers an exit dialog, the
 * preference screen finishes with its transition, and the search filter panel is hidden. The web
 * screen navigates its history.
 */
package com.belvenix.app.ui.library

import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import com.belvenix.app.ui.main.MainActivity
import com.belvenix.app.ui.preference.PreferenceFragment
import com.belvenix.app.ui.search.result.SearchFilterLayout
import com.belvenix.app.ui.web.ExternalWebFragment
import app.dialog.ExitDialogFragment
import app.analytics.fb.TypedHolder
import android.view.View

class BackPressedCallback constructor(
    val owner: Any,
    val kind: Int,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val fragment = owner as LibraryFragment
                if (fragment.isSelectMode) {
                    fragment.updateMenuVisibility()
                } else {
                    // Disabling first stops the dispatcher from routing the re-dispatched press
                    // back into this same callback, which would otherwise repeat without end; the
                    // callback stays disabled afterward.
                    this.isEnabled = false
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            1 -> {
                val activity = owner as MainActivity
                // The exit dialog appears only when neither a plain consume attempt nor one that
                // also stops downloads takes the press.
                if (!activity.tryConsumeBack() &&
                    !activity.tryConsumeBack(stopDownloads = true)
                ) {
                    ExitDialogFragment().apply {
                        host = TypedHolder(activity, 15)
                    }.show(activity.supportFragmentManager, "ExitDialog")
                }
            }
            2 -> {
                val fragment = owner as PreferenceFragment
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            3 -> {
                (owner as SearchFilterLayout).visibility = View.GONE
            }
            else -> {
                val fragment = owner as ExternalWebFragment
                // Back steps through the WebView history first and finishes the activity only once
                // no earlier page remains.
                if (fragment.requireBinding().webView.canGoBack()) {
                    fragment.requireBinding().webView.goBack()
                } else {
                    fragment.activity?.finish()
                }
            }
        }
    }
}
