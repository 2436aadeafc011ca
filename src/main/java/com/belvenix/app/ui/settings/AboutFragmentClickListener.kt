/*
 * Runs the action for one about-screen view, chosen by position. 0 goes back through the host
 * activity and does nothing once it is detached. 1 and 2 pass the context and a page address to
 * c0_2.s. Any other value opens a mail chooser addressed to the about_copyright_des string.
 */
package com.belvenix.app.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.net.toUri
import com.android.billingclient.api.c0_2
import dmw.mangacat.app.R

class AboutFragmentClickListener(
	private val fragment: AboutFragment,
	private val position: Int
): View.OnClickListener {
	override fun onClick(view: View) {
		when(position)  {
			0 -> {
				fragment.activity?.onBackPressed()
			}
			1 -> {
				// Terms of service page
				c0_2.s(
					fragment.requireContext(),
					"https://h5.app.example/v1/h5/common/termsService.html"
				)
			}
			2 -> {
				// Privacy agreement page
				c0_2.s(
					fragment.requireContext(),
					"https://h5.app.example/v1/h5/common/privacyAgreement.html",
				)
			}
			else -> {
				// Open Email and copy
				val uri: Uri = "mailto:${fragment.resources.getString(R.string.about_copyright_des)}".toUri()
				fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, uri), "Please select mail application"))
				// The same string is copied right after the chooser starts, so it reaches the
				// clipboard whether or not a mail app is picked.
				val clipboard = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
				val clip: ClipData = ClipData.newPlainText("user-id",fragment.resources.getString(R.string.about_copyright_des))
				clipboard.setPrimaryClip(clip)
			}
		}
	}
}
