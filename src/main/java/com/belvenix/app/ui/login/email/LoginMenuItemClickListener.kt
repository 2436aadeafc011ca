/*
 * Handles the toolbar skip item on both login pages. [type] picks the fragment class that owner is
 * cast to. A skip hides the keyboard for that page's field, pops the back stack, then runs the
 * fragment's onVerifyCallback if one is set. Any other item does nothing but is still reported to
 * analytics and counted as handled.
 */
package com.belvenix.app.ui.login.email

import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import com.belvenix.app.BaseBindingFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import dmw.mangacat.app.R

import group.deny.app.util.ToastUtils

/**
 * Handles the skip menu item; [type] 0 is the e-mail page, any other value the code page.
 */
class LoginMenuItemClickListener(val owner: BaseBindingFragment<*>, val type: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (type) {
            0 -> {
                // With type 0, owner must be a LoginEmailFragment, or this cast throws.
                val fragment = owner as LoginEmailFragment
                if (item.itemId == R.id.login_skip) {
                    ToastUtils.toggleKeyboard(fragment.binding!!.editEmail, false)
                    // popBackStack only queues the pop, so the callback below runs before the
                    // fragment is actually removed.
                    fragment.requireActivity().supportFragmentManager.popBackStack()
                    fragment.onVerifyCallback?.invoke()
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                // Returns true for every item, whether or not it is the skip item.
                true
            }
            else -> {
                // Any type other than 0 requires owner to be a LoginEmailVerifyCodeFragment.
                val fragment = owner as LoginEmailVerifyCodeFragment
                if (item.itemId == R.id.login_skip) {
                    ToastUtils.toggleKeyboard(fragment.binding!!.codePinField, false)
                    fragment.requireActivity().supportFragmentManager.popBackStack()
                    fragment.onVerifyCallback?.invoke()
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                true
            }
        }
    }
}
