/*
 * Turns a navigation click into a back press on the fragment's activity, or does nothing when the
 * fragment is detached.
 */
package com.belvenix.app.ui.profile.nickname

import android.view.View

class NavigateBackListener(val fragment: NickNameFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    fragment.activity?.onBackPressed()
  }
}
