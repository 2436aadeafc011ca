package com.belvenix.app.ui.mine

import android.view.View
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.bumptech.glide.Glide
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import imaging.ImageOptions
import app.model.User

internal class MineFragmentEnsureSubscribeUser1(
    private val fragment: MineFragment
) : (User) -> Unit {

    override fun invoke(user: User) {
        // the view model is resolved before the login state is checked
        fragment.accountCenterViewModel()
        if (Injection.currentUserId() > 0) {
            fragment.isLogin(true)
            Glide.with(fragment)
                .load(user.avatar)
                .apply(
                    JsonWriteHelper.placeholderOf(R.drawable.img_user).e(R.drawable.img_user)
                        .f().p(ImageOptions.booleanOption, true)
                )
                .into(fragment.binding.headerView.avatarImage)
            fragment.binding.headerView.userNameText.text =
                user.nickName.ifEmpty { fragment.getString(R.string.mine_default_user_name) }
            fragment.binding.coinsValue.text = user.coins.toString()
            fragment.binding.vouchersValue.text = user.vouchers.toString()
            fragment.binding.gemsValue.text = user.gems.toString()
            // The red dot hides only when the user has checked in and the fragment's checked-in
            // flag is false; every other combination shows it.
            fragment.binding.earnRewardsRedDot.visibility =
                if (user.checkIn && !fragment.checkedIn) View.GONE else View.VISIBLE
        }
    }
}
