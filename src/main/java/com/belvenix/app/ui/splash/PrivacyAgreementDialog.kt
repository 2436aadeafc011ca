/*
 * Shows a full-screen-styled privacy agreement dialog and hands the user's choice to
 * agreementCallback through PrivacyAgreementClickListener. onCreateView inflates the layout into
 * mBinding, onStart sizes the window, and onViewCreated wires the agree and disagree buttons and
 * renders the description as rich text. The caller should set agreementCallback before a button is
 * tapped, because with a null callback the dialog only closes and no choice is reported.
 */
package com.belvenix.app.ui.splash

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.PrivacyBinding
import app.book.dao.MultiTypeHolder
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.push.DatabaseHolder
import com.android.billingclient.api.c0_2
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.mangacat.app.R
import group.deny.app.util.RichTextParser
import org.json.JSONObject

class PrivacyAgreementDialog : DialogFragment(), ScreenAutoTracker {

  /**
   * Assigned in onCreateView; reading it before then throws, since it is lateinit.
   */
  lateinit var mBinding: PrivacyBinding

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    mBinding = PrivacyBinding.bind(
        layoutInflater.inflate(R.layout.dialog_privacy_agreement, null, false)
    )
    return mBinding.root
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(
        requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
    ).apply {
      // Neither cancel nor a tap outside closes the dialog, so the buttons are the way the choice
      // gets made.
      setCancelable(false)
      setCanceledOnTouchOutside(false)
      setOnKeyListener(BackKeyListener())
    }
  }

  override fun onStart() {
    super.onStart()
    val dialogWidth = c0_2.a(300)
    // Only the width is fixed; the height follows the content.
    dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  var agreementCallback: DatabaseHolder? = null

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    //同意
    mBinding.privacyAgree.setOnClickListener(
        PrivacyAgreementClickListener(this, 0)
    )
    //不同意
    mBinding.privacyDisagree.setOnClickListener(
        PrivacyAgreementClickListener(this, 1)
    )


    // The parsed string gets a MultiTypeHolder listener before buildText, so the spans it produces
    // have a listener attached.
    RichTextParser(getString(R.string.splash_privacy_desc)).apply {
      parse()
      listener = MultiTypeHolder(this@PrivacyAgreementDialog, 17)
    }.also { parser ->
      with(mBinding) {
        // Without LinkMovementMethod, clickable spans in the TextView would not react to taps.
        privacyDesc.movementMethod = LinkMovementMethod.getInstance()
        privacyDesc.text = parser.buildText(requireContext(), 0)
      }
    }
  }

  /**
   * Screen name and title reported to the analytics SDK through ScreenAutoTracker.
   */
  override fun getScreenUrl() = "privacy_agreement"
  override fun getTrackProperties(): JSONObject =
    JsonWriteHelper.createJsonObject("\$title",
        "privacy_agreement")
}
