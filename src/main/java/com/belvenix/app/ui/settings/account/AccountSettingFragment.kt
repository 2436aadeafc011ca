/*
 * Shows which social accounts are linked to the signed-in user, lets the user link or unlink them,
 * and shows the user's email line. onViewCreated registers a local broadcast receiver, wires the
 * row click listeners, and subscribes to four view-model streams on the main thread. Sign-in
 * results from authManager go through bindPlatform to mViewModel.bind, and the bind result stream
 * redraws the rows through refreshBindAccountState. Unlinking goes from a confirm dialog to
 * mViewModel.unbind, and its result redraws the rows from mViewModel.bindAccountList.
 * setUpBindAccounts sets bindAccountCount and hasAppleBinding, and showUnbindDialog reads them, so
 * the dialog text follows the last list that was drawn.
 */
package com.belvenix.app.ui.settings.account

import app.dialog.LoadingDialog
import android.annotation.SuppressLint
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.work.util.maskEmail
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.login.SocialLoginViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import group.deny.snsauth.AuthBuilder
import group.deny.snsauth.AuthType
import group.deny.snsauth.SocialLoginManager
import lf.SchedulerProvider
import org.json.JSONObject
import te.CostBookState
import te.ErrorState2
import te.LoadingState2
import te.SuccessState
import app.model.AccountList
import app.model.User
import app.binding.BindAccountBinding
import app.book.dao.AppUtils

class AccountSettingFragment : BaseBindingFragment<BindAccountBinding>(), ScreenAutoTracker {
    val mViewModel: AccountSettingViewModel by lazy {
        // Created on first access and kept in this fragment's ViewModel store, so the bind and
        // unbind streams outlive a recreated view.
        ViewModelProvider(this, DefaultViewModelFactory(28))[AccountSettingViewModel::class.java]
    }
    /**
     * Number of linked accounts in the last list drawn by setUpBindAccounts; it is 0 before the
     * first emission and when the list is null.
     */
    private var bindAccountCount: Int = 0
    /**
     * True when the last list drawn had an "apple" entry; only showUnbindDialog reads it.
     */
    private var hasAppleBinding: Boolean = false
    /**
     * Assigned in onViewCreated; the auth callbacks and state handlers use it, so they must not
     * run before that.
     */
    lateinit var loadingDialog: LoadingDialog
    /**
     * Built lazily from childFragmentManager, so first access must come after the fragment is
     * attached; onViewCreated sets its callbacks.
     */
    val authManager by lazy {
        val clientIds = AuthBuilder(childFragmentManager)
        clientIds.googleClientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
        clientIds.lineChannelId = "YOUR_LINE_CHANNEL_ID"
        SocialLoginManager(childFragmentManager, clientIds)
    }
    private val socialLoginViewModel: SocialLoginViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[SocialLoginViewModel::class.java]
    }
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so each view registers it
     * exactly once.
     */
    private val loginReceiver: WechatAuthReceiver by lazy { WechatAuthReceiver(this) }
    /**
     * Set by setUpUser; reading it before the first user emission throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BindAccountBinding {
        return BindAccountBinding.bind(inflater.inflate(R.layout.fragment_account_settings, container, false))
    }

    /**
     * Picks the message and whether a cancel button shows. With at most one linked account, the
     * "other without apple" text is used with the platform filled in. Otherwise, unlinking apple
     * shows the apple text with no cancel button. Exactly two accounts including apple gives the
     * "other with apple" text. Any other count gives the generic text with no cancel button.
     * Example: google and apple are linked and the user unlinks "google", so the count is 2,
     * hasAppleBinding is true, and the with-apple message names "google" with cancel shown.
     */
    fun showUnbindDialog(platform: String) {
        val dialog = UnbindConfirmDialog()
        var needCancelButton = true
        if (bindAccountCount > 1) {
            if (platform == "apple") {
                dialog.setMessage(getString(R.string.account_unbind_dialog_apple))
                needCancelButton = false
            } else {
                if (bindAccountCount == 2 && hasAppleBinding) {
                    dialog.setMessage(getString(R.string.account_unbind_dialog_other_with_apple).format(platform))
                } else if (bindAccountCount == 1) {
                    dialog.setMessage(getString(R.string.account_unbind_dialog_other_without_apple).format(platform))
                } else {
                    dialog.setMessage(getString(R.string.account_unbind_dialog_des))
                    needCancelButton = false
                }
            }
        } else {
            dialog.setMessage(getString(R.string.account_unbind_dialog_other_without_apple).format(platform))
        }
        dialog.needCancelButton = needCancelButton
        // confirming the dialog unbinds the given platform
        dialog.setDialogOnClickListener {
            mViewModel.unbind(platform)
        }
        dialog.show(childFragmentManager, "UnbindConfirmDialog")
    }

    fun getViewModel() = mViewModel
    /**
     * Works in two passes: first it writes each known site's nickname in parentheses, then it
     * clears the name and switch of every absent site. Unknown site strings are ignored. A null
     * list acts like an empty one: all switches off, names cleared, Apple row hidden. Example: one
     * entry {site "line", nick "ab"} gives lineName "(ab)", lineSwitch checked, every other row
     * cleared and unchecked, and count 1.
     */
    private fun setUpBindAccounts(bindAccount: List<AccountList>?) {
        bindAccountCount = bindAccount?.size ?: 0
        bindAccount?.forEach {
            val nick = it.nick
            when (it.site) {
                "google" -> {
                    binding.linkToGoogle.apply {
                        // Google and Facebook wrap the nickname even when it is empty, which gives
                        // "()". WeChat and Apple leave the name blank instead.
                        binding.googleName.text = "($nick)"
                    }
                }
                "wx_gzh" -> {
                    // The WeChat row is only shown here; the absent-site pass below clears it but
                    // does not hide it.
                    binding.linkToWechat.visibility = View.VISIBLE
                    binding.wechatName.text = if (nick.isEmpty()) "" else "($nick)"
                }
                "line" -> {
                    binding.lineName.text = "($nick)"
                }
                "apple" -> {
                    binding.linkToApple.visibility = View.VISIBLE
                    binding.appleName.text = if (nick.isEmpty()) "" else "($nick)"
                }
                "facebook" -> {
                    binding.facebookName.text = "($nick)"
                }
            }

        }
        // Site names are gathered so each platform's presence is tested whatever its position in
        // the list.
        val bindAccountNames = arrayListOf<String>()
        bindAccount?.forEach {
            bindAccountNames.add(it.site)
        }
        val isFirebaseBind = bindAccountNames.contains("google")//是否已绑定google账号
        val isFacebookBind = bindAccountNames.contains("facebook")//是否已绑定facebook账号
        val isLineBind = bindAccountNames.contains("line")//是否已绑定line账号
        val isWeChatBind = bindAccountNames.contains("wx_gzh")//是否已绑定wechat账号
        val isIOSBind = bindAccountNames.contains("apple")//是否已绑定ios账号
        hasAppleBinding = isIOSBind
        if (!isFirebaseBind) {
            binding.googleName.text = ""
        }
        binding.googleSwitch.isChecked = isFirebaseBind
        if (!isFacebookBind) {
            binding.facebookName.text = ""
        }
        binding.facebookSwitch.isChecked = isFacebookBind
        if (!isLineBind) {
            binding.lineName.text = ""
        }
        binding.lineSwitch.isChecked = isLineBind
        if (!isWeChatBind) {
            binding.wechatName.text = ""
        }
        binding.wechatSwitch.isChecked = isWeChatBind
        // The Apple row is visible only while an Apple account is linked.
        if (!isIOSBind) {
            binding.appleName.text = ""
            binding.linkToApple.visibility = View.GONE
        } else {
            binding.linkToApple.visibility = View.VISIBLE
        }
        binding.appleSwitch.isChecked = isIOSBind

    }

    /**
     * Screen name reported through ScreenAutoTracker.
     */
    override fun getScreenUrl(): String {
        return "account_settings"
    }

    override fun getTrackProperties(): JSONObject {
        // The backslash stops Kotlin from reading "$title" as a string template, so the literal
        // key "$title" is sent.
        val properties = JsonWriteHelper.createJsonObject("\$title", "account_settings")
        return properties
    }

    @SuppressLint("CheckResult")
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver);
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intentFilter = IntentFilter()
        intentFilter.addAction("WECHAT_LOGIN")
        // LocalBroadcastManager delivers only in-process broadcasts with the "WECHAT_LOGIN" action
        // to loginReceiver.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(loginReceiver, intentFilter);
        try {
            binding.linkToGoogle.visibility = View.VISIBLE
        } catch (e: ClassNotFoundException) {
            binding.linkToGoogle.visibility = View.GONE
        }
        loadingDialog = LoadingDialog(requireContext())
        // Every row uses the same listener class, built with this fragment and a different
        // integer.
        binding.toolbar.setNavigationOnClickListener(AccountSettingClickListener(this, 0))
        binding.bindEmail.setOnClickListener(AccountSettingClickListener(this, 2))
        binding.linkToFacebook.setOnClickListener(
            AccountSettingClickListener(
                this,
                3
            )
        )
        binding.linkToGoogle.setOnClickListener(AccountSettingClickListener(this, 4))
        binding.linkToLine.setOnClickListener(AccountSettingClickListener(this, 5))
        binding.linkToWechat.setOnClickListener(AccountSettingClickListener(this, 6))
        binding.linkToApple.setOnClickListener(AccountSettingClickListener(this, 1))
        // Each handler touches views, so every stream is observed on the main thread before its
        // handler runs.
        val d1 = mViewModel.getBindAccounts()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(this::setUpBindAccounts)
        val d2 = mViewModel.getBindResult()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext(this::refreshBindAccountState)
            .subscribe()
        val d3 = mViewModel.getUnbindResult()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext(this::unbindPlatformState)
            .subscribe()
        val d4 = mViewModel.getUserMessage()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(this::setUpUser)
        disposables.addAll(d1, d2, d3, d4)
        authManager.apply {
            // onSuccess passes the result map and type on to bindPlatform. Cancel only closes the
            // loading dialog. Error also closes it and shows a toast that linking failed.
            onSuccess = { map, type ->
                bindPlatform(map, type)
            }
            onCancel = { requestCode, _ ->
                loadingDialog.dismiss()
            }
            onError = { requestCode, _ ->
                loadingDialog.dismiss()
                ToastUtils.showToast(requireContext(), getString(R.string.link_in_failed))
            }
        }
    }

    /**
     * Reads the "token" entry, and a missing entry is passed on as an empty string. Only Google,
     * Facebook and Line start a bind; other types do nothing. Example: AUTH_TYPE_LINE with
     * {"token" to "t"} calls bind("t", "line").
     */
    private fun bindPlatform(token: Map<String, String>, type: AuthType) {
        when (type) {
            AuthType.AUTH_TYPE_GOOGLE -> mViewModel.bind(token["token"] ?: "", "google")
            AuthType.AUTH_TYPE_FACEBOOK -> mViewModel.bind(token["token"] ?: "", "facebook")
            AuthType.AUTH_TYPE_LINE -> mViewModel.bind(token["token"] ?: "", "line")
            else -> {}
        }
    }

    /**
     * Loading opens the dialog with the linking message. Success closes it, shows a toast, and
     * redraws the rows from state.data. Error closes it and shows the hint built from the error
     * message and code. Any other status is ignored.
     */
    private fun refreshBindAccountState(state: CostBookState) {
        when (val status = state.status) {
            LoadingState2 -> {
                loadingDialog.setMessage(getString(R.string.account_linking))
                loadingDialog.show()
            }
            SuccessState -> {
                loadingDialog.dismiss()
                ToastUtils.showToast(requireContext(), getString(R.string.account_bind_success_toast))
                // Unchecked cast: a successful bind state must carry the full List<AccountList>,
                // or this throws.
                val bindAccount = (state.data as List<AccountList>)
                setUpBindAccounts(bindAccount)
            }
            is ErrorState2 -> {
                loadingDialog.dismiss()
                ToastUtils.showToast(requireContext(), AppUtils.getErrorHint(requireContext(), status.errorMsg, status.errorCode))
            }
            else -> {}
        }
    }

    private fun unbindPlatformState(state: CostBookState) {
        when (val status = state.status) {
            // No loading dialog is shown while unlinking.
            LoadingState2 -> {}
            SuccessState -> {
                // Redraws from the view model's list rather than from state.data, so that list
                // must already be updated when success arrives.
                setUpBindAccounts(mViewModel.bindAccountList)
                ToastUtils.showToast(requireContext(), getString(R.string.account_unbind_success_toast))
            }
            is ErrorState2 -> {
                ToastUtils.showToast(requireContext(), AppUtils.getErrorHint(requireContext(), status.errorMsg, status.errorCode))
            }
            else -> {}
        }
    }

    private fun setUpUser(user: User) {
        this.user = user
        // The masked email is shown only when it is both verified and non-empty; any other case
        // shows the prompt to connect an email.
        if (this.user.emailVerify && this.user.email.isNotEmpty()) {
            binding.emailText.text = maskEmail(this.user.email)
        } else {
            binding.emailText.text = getString(R.string.account_email_to_connect)
        }
    }
}
