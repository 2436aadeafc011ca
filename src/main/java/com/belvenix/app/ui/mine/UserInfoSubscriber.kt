/*
 * Fills the mine page's header and balance rows from a User, but only when Injection reports a
 * signed-in id. Otherwise nothing changes and the views keep whatever they showed before.
 */
package com.belvenix.app.ui.mine

import android.view.View
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.bumptech.glide.Glide
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import app.model.User

internal class UserInfoSubscriber(
    private val fragment: MineFragment
) : (User) -> Unit {

    override fun invoke(user: User) {
        // the view model is resolved before the login state is checked
        fragment.accountCenterViewModel()
        // An id of 0 or below skips the whole block: no setLoggedIn(true) and no view updates.
        if (Injection.currentUserId() > 0) {
            fragment.setLoggedIn(true)
            // The avatar is circle-cropped, with img_user used both while loading and on failure.
            Glide.with(fragment)
                .load(user.avatar)
                .apply(
                    JsonWriteHelper.placeholderOf(R.drawable.img_user).error(R.drawable.img_user)
                        .circleCrop()
                )
                .into(fragment.binding.headerView.avatar)
            // ifEmpty: an empty nick shows the default user name string; any other nick shows as
            // is.
            fragment.binding.headerView.nickname.text =
                user.nick.ifEmpty { fragment.getString(R.string.mine_default_user_name) }
            // The three balances show as plain integers: coins from coin, vouchers from premium,
            // and gems from dedicatedPremium.
            fragment.binding.coinsValue.text = user.coin.toString()
            fragment.binding.vouchersValue.text = user.premium.toString()
            fragment.binding.gemsValue.text = user.dedicatedPremium.toString()
            // The red dot hides once the user has checked in.
            fragment.binding.earnRewardsRedDot.visibility =
                if (user.checkIn) View.GONE else View.VISIBLE
        }
    }
}
