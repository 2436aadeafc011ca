/*
 * Routes a profile screen click to an action chosen by the integer given when the listener is
 * built, not by the clicked view. 0 launches the fragment's media picker. 1 opens login or
 * nickname editing depending on sign-in. 2 opens reading preferences and logs an analytics event.
 * Any other value finishes the host activity.
 */
package com.belvenix.app.ui.profile

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import com.belvenix.app.ui.login.LoginActivity
import com.belvenix.app.ui.profile.nickname.NickNameActivity
import com.belvenix.app.ui.reading_preference.ReadingPreferenceActivity
import group.deny.app.analytics.SensorsAnalytics
import group.deny.belvenix.injection.Injection

class ProfileClickListener(
  val fragment: ProfileFragment, val clickId: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (clickId) {
      0 -> fragment.pickImageLauncher.launch(PickVisualMediaRequest(d.c_2.a))

      // A user id of 0 means nobody is signed in
      1 -> if (Injection.currentUserId() == 0) {
        LoginActivity.start(fragment.requireContext())
      } else {
        fragment.requireContext().run {
          NickNameActivity.start(context = this)
        }
      }

      2 -> fragment.requireContext()
          .run { ReadingPreferenceActivity.start(context = this) }
          .also {
            // The event is logged only after the start call returns.
            SensorsAnalytics.logSafely("reading_pref_click")
          }

      else -> fragment.requireActivity().finish()
    }
  }
}
