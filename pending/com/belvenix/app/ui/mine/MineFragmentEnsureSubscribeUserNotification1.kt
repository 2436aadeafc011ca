/*
 * Applies a badge snapshot to the mine screen. Each section (feedback, daily task, event center,
 * message) is updated only when its field is non-null, so a partial badge leaves the other
 * sections as they were.
 */
package com.belvenix.app.ui.mine

import android.view.View
import androidx.core.view.isVisible
import group.deny.belvenix.injection.Injection
import app.model.UserBadge

internal class MineFragmentEnsureSubscribeUserNotification1(
    private val fragment: MineFragment
) : (UserBadge) -> Unit {

    override fun invoke(userBadge: UserBadge) {

        userBadge.feedback?.let {
            fragment.binding.helpCenterText.isVisible = it.show
            if (it.show) {
                fragment.binding.helpCenterText.visibility = View.VISIBLE
                fragment.binding.helpCenterText.text = it.message
            } else {
                fragment.binding.helpCenterText.visibility = View.GONE
                // The text is cleared so stale feedback does not return if the view is shown
                // again.
                fragment.binding.helpCenterText.text = ""
            }
        }

        userBadge.taskDaily?.let {

            // The flag is stored on the fragment so it outlives this callback.
            fragment.checkedIn = it.show
            val update = Injection.currentUser()?.checkIn ?: false

            // This equals checkedIn || !update, the same test as the if below, so the red dot is
            // shown exactly when the first branch runs. For example, checkedIn false with update
            // true hides the dot and resets the icon's progress to 0.
            fragment.binding.earnRewardsRedDot.isVisible = !(!fragment.checkedIn && update)

            if (fragment.checkedIn || !update) {
                if (!fragment.binding.earnRewardsIcon.e.i()) {
                    fragment.binding.earnRewardsIcon.e()
                }
            } else {
                fragment.binding.earnRewardsIcon.c()
                fragment.binding.earnRewardsIcon.setProgress(0f)
            }
        }

        userBadge.eventCenter?.let {
            fragment.binding.activeCenterRedDot.isVisible = it.show
        }

        userBadge.message?.let {
            if (it.show) {
                when {
                    // Counts are capped for display: 42 shows as "42", while 99 or 120 shows as
                    // "99+".
                    it.unreadNum >= 99 -> fragment.binding.messageText.text = "99+"
                    else -> fragment.binding.messageText.text = it.unreadNum.toString()
                }
                fragment.binding.messageText.visibility = View.VISIBLE
                if (!fragment.binding.messageIcon.e.i()) {
                    fragment.binding.messageIcon.e()
                } else {
                    fragment.binding.messageIcon.c()
                    fragment.binding.messageIcon.setProgress(0f)
                }
            } else {
                // Hiding only touches the count text; the message icon is left as it was.
                fragment.binding.messageText.visibility = View.GONE
            }
        }
    }
}
