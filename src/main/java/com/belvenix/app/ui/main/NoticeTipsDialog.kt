/*
 * A prompt to turn notifications on. When its view is created, it stores the current time. Each
 * button first saves the opt-out if the box is ticked, then either closes the dialog or opens the
 * settings.
 */
package com.belvenix.app.ui.main

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.NoticeTipsBinding
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection

/**
 * The prompt the discover page shows when the app's notifications are off (written from its
 * caller and its binding): "later" closes it, "turn on" opens the app's notification settings.
 * Showing it records the time, so the page offers it again a day later at the earliest; with the
 * box ticked it is not offered again.
 */
class NoticeTipsDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_notice_tips, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = NoticeTipsBinding.bind(view)
        // The time is stored on every showing, before any tap, so closing the dialog any other way
        // still counts as shown.
        Injection.store.showPushNotice = System.currentTimeMillis()
        binding.leftButton.setOnClickListener {
            // The opt-out is saved before leaving, so it applies whichever button is pressed.
            remember(binding)
            dismiss()
        }
        binding.rightButton.setOnClickListener {
            remember(binding)
            val context = requireContext()
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            )
            dismiss()
        }
    }

    private fun remember(binding: NoticeTipsBinding) {
        if (binding.checkBox.isChecked) {
            // Half of Long.MAX_VALUE leaves room to add an interval without overflow. For example,
            // adding a day's milliseconds still gives a positive value.
            Injection.store.showPushNotice = Long.MAX_VALUE / 2
        }
    }
}
