/*
 * Shows an account center screen that reacts to taps and to user, notification and VIP data
 * streams from a view model. Kodein builds the view model by extending the parent container with
 * the account center module. onViewCreated then offsets the settings icon below a translucent
 * status bar, resets the VIP card to its logged-out look, and hands each clickable view to a
 * consumer that receives this fragment. Every subscription is bound to scopeProvider, and the
 * three data streams are observed on the main thread. A local broadcast receiver, registered in
 * onViewCreated and removed in onDestroyView, refreshes the user, while onResume and visibility
 * changes reload user data.
 */
package com.norleren.comic.app.component.accountcenter

import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.presentation.component.accountcenter.AccountCenterViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.autoDisposable
import comic.reader.app.di.accountCenterKodeinModule
import comic.reader.app.domain.model.User
import comic.reader.app.domain.model.VipInfo
import comic.reader.app.ui.account.action.AvatarClickConsumer
import comic.reader.app.ui.account.action.CopyClickConsumer
import comic.reader.app.ui.account.action.CustomerClickConsumer
import comic.reader.app.ui.account.action.DownloadClickConsumer
import comic.reader.app.ui.account.action.FeedbackClickConsumer
import comic.reader.app.ui.account.action.MsgClickConsumer
import comic.reader.app.ui.account.action.MyUserClickConsumer
import comic.reader.app.ui.account.action.NickClickConsumer
import comic.reader.app.ui.account.action.NotificationObserver
import comic.reader.app.ui.account.action.PayGroupClickConsumer
import comic.reader.app.ui.account.action.ReadedClickConsumer
import comic.reader.app.ui.account.action.SettingClickConsumer
import comic.reader.app.ui.account.action.ShareClickConsumer
import comic.reader.app.ui.account.action.SignClickConsumer
import comic.reader.app.ui.account.action.UserObserver
import comic.reader.app.ui.account.action.VipFreeLibClickConsumer
import comic.reader.app.ui.account.action.VipInfoNextConsumer
import comic.reader.app.ui.account.action.VipStatusClickConsumer
import comic.reader.app.ui.receiver.WelfareReceiver
import common.base.view.ui.util.display.UiUtils
import d.j.a.a.l_2
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.cat_account_center_frag.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import java.util.concurrent.TimeUnit

class AccountCenterFragment : BaseFragment() {

    /**
     * Lazy, so the parent container is resolved only on first injection; extend keeps the parent's
     * bindings and import adds the account center bindings, which must include
     * AccountCenterViewModel for the field below.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(accountCenterKodeinModule)
    }

    /**
     * Resolved through kodein on first access; every lifecycle method below reads it, so it must
     * not be touched before the fragment can reach its parent container.
     */
    val mViewModel: AccountCenterViewModel by instance()

    private val preferences: SharedPreferences by lazy {
        requireContext()
                .getSharedPreferences(
                        "option_setting",
                        Context.MODE_PRIVATE)
    }

    /**
     * Public mutable holder that starts as null, so any reader must handle the null case.
     */
    var userInfoState: VipInfo? = null

    /**
     * Starts as null like userInfoState; readers must check it before use.
     */
    var accountState: User? = null

    /**
     * One receiver per fragment instance; on each welfare broadcast it asks the view model to
     * refresh the user, so a new grant shows without leaving the screen.
     */
    private val welfareReceiver: WelfareReceiver = WelfareReceiver(object : WelfareReceiver.Listener {
        override fun onWelfareReceived() {
            mViewModel.refreshUser()
        }
    })

    override val layoutId: Int = R.layout.cat_account_center_frag

    override fun onAttach(context: Context) {
        // Runs on every attach, so detaching and reattaching the fragment issues the request
        // again.
        super.onAttach(context)
        // Requests the "user_info_sync" background task
        val builder = l_2.b("user_info_sync")
        builder.b(1)
        builder.r = true
        builder.a().g()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the theme's windowTranslucentStatus flag; when true the layout draws under the
        // status bar, so its height is added to the icon's margin.
        val attrs = intArrayOf(android.R.attr.windowTranslucentStatus)
        val a: TypedArray = context!!.obtainStyledAttributes(attrs)
        val translucentStatus = a.getBoolean(0, false)
        // Example: at density 3, 12dp is 36px; with a 72px status bar the top margin becomes
        // 108px, and without a translucent bar it stays 36px.
        val top = (if (translucentStatus)
            UiUtils.statusBarHeight()
        else
            0)
        // The TypedArray is released here and must not be read after this line.
        a.recycle()
        // The cast requires img_setting to sit directly in a ConstraintLayout; assigning
        // layoutParams back makes the new margin take effect.
        val lp = img_setting.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = (UiUtils.dp2px(12f) + top).toInt()
        img_setting.layoutParams = lp

        // Starts in the logged-out look until the streams below deliver real user and VIP data.
        updateVipView(false)

        // throttleFirst passes the first tap and drops any others within 300 ms, so a quick double
        // tap is handled once; the other views below are not throttled.
        ll_copy.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .autoDisposable(scopeProvider)
                .subscribe(CopyClickConsumer(this))

        // Each consumer receives this fragment, and autoDisposable ends the subscription when
        // scopeProvider's scope ends.
        ictv_myuser.clicks()
                .autoDisposable(scopeProvider)
                .subscribe(MyUserClickConsumer(this))

        ictv_msg.clicks()
                .autoDisposable(scopeProvider)
                .subscribe(MsgClickConsumer(this))

        account_center_pay_group.clicks()
                .autoDisposable(scopeProvider)
                .subscribe(PayGroupClickConsumer(this))

        account_center_header_sign.clicks()
                .autoDisposable(scopeProvider)
                .subscribe(SignClickConsumer(this))

        account_center_header_avatar_group.clicks()
                .autoDisposable(scopeProvider)
                .subscribe(AvatarClickConsumer(this))

        ictv_feedback.clicks()
                .autoDisposable(scopeProvider)
                .subscribe(FeedbackClickConsumer(this))

        ictv_customer.clicks()
                .autoDisposable(scopeProvider)
                .subscribe(CustomerClickConsumer(this))

        img_setting.clicks()
                .autoDisposable(scopeProvider)
                .subscribe(SettingClickConsumer(this))

        ictv_readed.clicks()
                .autoDisposable(scopeProvider)
                .subscribe(ReadedClickConsumer(this))

        account_center_header_nick_group.clicks()
                .autoDisposable(scopeProvider)
                .subscribe(NickClickConsumer(this))

        ictv_center_share.clicks()
                .autoDisposable(scopeProvider)
                .subscribe(ShareClickConsumer(this))

        ictv_download.clicks()
                .autoDisposable(scopeProvider)
                .subscribe(DownloadClickConsumer(this))

        account_center_vip_status.clicks()
                .autoDisposable(scopeProvider)
                .subscribe(VipStatusClickConsumer(this))

        user_vip_not_open_user_free_lib_text.clicks()
                .autoDisposable(scopeProvider)
                .subscribe(VipFreeLibClickConsumer(this))

        // Switching to the main thread before the observer runs is needed because it works against
        // this fragment and its views.
        mViewModel.observerUser()
                .observeOn(AndroidSchedulers.mainThread())
                .autoDisposable(scopeProvider)
                .subscribe(UserObserver(this))

        mViewModel.getUserNotification()
                .observeOn(AndroidSchedulers.mainThread())
                .autoDisposable(scopeProvider)
                .subscribe(NotificationObserver(this))

        // The work happens in doOnNext, and the empty subscribe only starts the stream.
        mViewModel.vipInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(VipInfoNextConsumer(this))
                .autoDisposable(scopeProvider)
                .subscribe()

        // Only local broadcasts with exactly this action string reach welfareReceiver;
        // LocalBroadcastManager delivers within this process alone.
        var intentFilter = IntentFilter("elritix.intent.action.NEW_USER_WELFARE_ACTION")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(welfareReceiver, intentFilter)

    }

    /**
     * false applies the full logged-out defaults; true only shows the copy row and leaves every
     * other view as it was. Both cases reset the coin and premium counts to "0". Touches synthetic
     * views, so it is only valid while the view exists.
     */
    fun updateVipView(status: Boolean) {
        account_center_coin.text = "0"
        account_center_premium.text = "0"
        when {
            !status -> {
                // INVISIBLE rather than GONE keeps the row's space, so the header layout does not
                // shift.
                ll_copy.visibility = View.INVISIBLE
                account_center_header_nick.setText(R.string.title_login_hint)
                account_center_header_avatar.setImageResource(R.drawable.img_user)
                account_center_header_sign.setImageResource(R.drawable.cat_ic_sign)
                img_prompt.visibility = View.VISIBLE
                account_center_vip_img.background = ContextCompat.getDrawable(requireContext(), R.drawable.img_user_not_open)
                account_center_vip_left_img.setBackgroundResource(R.drawable.account_center_vip_left_img)
                account_center_vip_img_word.text = getString(R.string.account_vip_state_text)
                account_center_vip_img_word.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FB5468))
                user_vip_not_open_user_free_lib_text.setText(R.string.user_vip_not_open_user_free_lib_text)
                user_vip_not_open_user_free_lib_text.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FB5468))
                user_vip_not_open_user_free_lib_text.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_vip_to_free_lib_red)
                account_center_vip_card_desc.setText(R.string.user_vip_not_open_welfare_text)
                account_center_vip_card_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_785A3A))
                account_center_vip_card_detail.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_vip_to_buy_red)
                account_center_vip_card_detail_text.setText(R.string.account_privilege_buy_now)
                account_center_vip_card_detail_text.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                account_center_vip_card_detail_right.background = ContextCompat.getDrawable(requireContext(), R.drawable.account_center_vip_card_detail_right_white)
            }
            else -> ll_copy.visibility = View.VISIBLE

        }
    }

    /**
     * Reloads on every resume, including a return from the login screen or settings.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.requestUser2()
        mViewModel.loadUserDetail()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isAdded guards against calls that arrive before the fragment is attached; the reload
        // happens only for a logged-in user.
        if (isAdded && mViewModel.isLogin) {
            mViewModel.refreshUser()
            mViewModel.loadUserDetail()
        }
    }

    /**
     * Runs starter only for a logged-in user; otherwise it opens the login screen and drops
     * starter, so the action does not run again after login.
     */
    fun requireLogin(starter: () -> Unit) {
        if (mViewModel.isLogin) {
            starter()
        } else {
            LoginActivity.start(requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated; a recreated view registers again, so each
        // view lifetime holds one registration.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(welfareReceiver)
    }

    companion object

}
