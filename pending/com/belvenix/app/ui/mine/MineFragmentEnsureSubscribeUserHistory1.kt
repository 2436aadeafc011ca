/*
 * For a logged-in user, sets the header's login-type icon and user id text from the first
 * user-history entry.
 */
package com.belvenix.app.ui.mine

import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import app.model.User

internal class MineFragmentEnsureSubscribeUserHistory1(
    private val fragment: MineFragment
) : (List<User>) -> Unit {

    override fun invoke(userHistory: List<User>) {

        // A current user id of 0 or below is treated as logged out, and the header is left
        // untouched.
        if (Injection.currentUserId() > 0) {

            // This assumes the history is non-empty and that lastLoginType is a valid index into
            // userIcons.
            fragment.binding.headerView.loginTypeIcon.setImageResource(fragment.userIcons[userHistory[0].lastLoginType])
            fragment.binding.headerView.userIdText.text = String.format(
                fragment.resources.getString(R.string.mine_user_id),
                userHistory[0].id
            )
        }
    }
}
