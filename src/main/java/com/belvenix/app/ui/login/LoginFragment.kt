/*
 * Runs the sign-in screen: email opens a stacked fragment, while LINE, Google and Facebook start
 * an auth flow through SocialLoginManager. Its success callback passes the returned token to the
 * matching SocialLoginViewModel method. The view model's mResult stream then drives the loading
 * dialog, toasts, analytics, an optional deep link and leaving the screen. A local receiver and
 * two Rx subscriptions are set up in onViewCreated and torn down in onDestroyView, so each view
 * lifetime registers and releases them once.
 */
package com.belvenix.app.ui.login

import android.app.Activity
import android.content.IntentFilter
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ui.login.email.LoginEmailFragment
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.LoginBinding
import app.dialog.LoadingDialog
import dmw.mangacat.app.R
import errors.ErrorMessages
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.RichTextParser
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection
import group.deny.snsauth.AuthBuilder
import group.deny.snsauth.AuthType
import group.deny.snsauth.AuthType.AUTH_TYPE_FACEBOOK
import group.deny.snsauth.AuthType.AUTH_TYPE_GOOGLE
import group.deny.snsauth.AuthType.AUTH_TYPE_LINE
import group.deny.snsauth.AuthType.AUTH_TYPE_TWITTER
import group.deny.snsauth.SocialLoginManager
import io.reactivex.android.schedulers.AndroidSchedulers
import app.analytics.fb.EventLogger
import app.navigation.DeepLinkHandler
import org.json.JSONObject
import state.CostBookState
import state.ErrorState2
import state.LoadingState2
import state.SuccessState
import app.book.dao.AppUtils
import utils.InitMode

class LoginFragment : BaseBindingFragment<LoginBinding>(), ScreenAutoTracker {

    /**
     * Assigned in onViewCreated before any stream or auth callback can fire; touching it earlier
     * throws.
     */
    lateinit var mLoadingDialog: LoadingDialog

    /**
     * Lazy so the same instance is both registered and later unregistered.
     */
    private val mReceiver by lazy { WeChatLoginReceiver(this) }

    /**
     * Scoped to this fragment; NewInstanceFactory builds the view model through its no-argument
     * constructor.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[SocialLoginViewModel::class.java]
    }

    /** The sign-in view model, which the WeChat receiver hands its code to. */
    val viewModel: SocialLoginViewModel get() = mViewModel

    /**
     * First built when onViewCreated registers the cancel callback, using the child fragment
     * manager for both the manager and its builder.
     */
    private val mAuthManager by lazy {
        SocialLoginManager(
            childFragmentManager,
            AuthBuilder(childFragmentManager).apply {
                setGoogleClientId("YOUR_GOOGLE_CLIENT_ID")
                setLineChannelId("YOUR_LINE_CHANNEL_ID")
            }
        )
    }

    /**
     * False when there are no arguments or the key is absent; when true, the toolbar shows a menu
     * instead of the navigation icon, and success pops the back stack instead of pressing back.
     */
    private val mShowSkip by lazy {
        arguments?.getBoolean("show_skip", false) ?: false
    }

    /**
     * Empty when the activity intent has no extra, and a blank value skips the deep link after
     * success.
     */
    private val loginUri by lazy {
        requireActivity().intent.getStringExtra("login_uri") ?: ""
    }

    /**
     * Passed as the source of every trackLogin call and of the deep link.
     */
    private val source by lazy { requireActivity().intent.getStringExtra("source_page") ?: "other" }

    private val initState by lazy { true }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginBinding {
        return LoginBinding.bind(inflater.inflate(R.layout.login_frag, container, false))
    }

    override fun getScreenUrl() = "login"

    override fun getTrackProperties() = JSONObject().apply {
        // The backslash keeps the key as a literal dollar sign rather than a string template.
        put("\$title", "login")
    }

    override fun onDestroyView() {
        // Cleared before super so neither stream callback can touch the binding while the view is
        // being destroyed.
        disposables.clear()
        super.onDestroyView()
        // Balances the registration in onViewCreated.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Only forces the lazy initial state; nothing else happens on resume.
        initState
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val filter = IntentFilter()
        filter.addAction("WECHAT_LOGIN")
        // Local broadcasts only reach receivers inside this process.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mReceiver, filter)

        binding.apply {

            // An empty listener makes the root clickable, so taps on blank areas are consumed here
            // instead of reaching views beneath.
            root.setOnClickListener(View.OnClickListener { })
            AppUtils.instance.init(
                requireContext(), InitMode.DEFAULT
            )

            loginGoogle.isVisible = true

            mLoadingDialog = LoadingDialog(requireContext())
            // The hint's layout text is parsed into spans; LinkMovementMethod is needed for those
            // spans to receive taps.
            val hintText = loginHint.text.toString()
            val richTextParser = RichTextParser(hintText)
            richTextParser.parse()
            richTextParser.setListener(EventLogger(this@LoginFragment))
            loginHint.movementMethod = LinkMovementMethod.getInstance()
            loginHint.text = richTextParser.buildText(requireContext(), 0)

            if (mShowSkip) {
                toolbar.navigationIcon = null
                toolbar.inflateMenu(R.menu.login_menu)
                toolbar.setOnMenuItemClickListener {
                    true
                }
            }

            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }

            // Added over android.R.id.content rather than replacing, so this screen stays
            // underneath until the pushed entry is popped.
            loginEmail.setOnClickListener {
                val loginEmailFragment = LoginEmailFragment().apply {
                    onLoginSuccess = LoginEmailBackAction(this)
                }
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, loginEmailFragment)
                    .addToBackStack(null)
                    .commit()
            }
            loginLine.setOnClickListener { mAuthManager.login(AUTH_TYPE_LINE) }

            loginGoogle.setOnClickListener {
                mAuthManager.login(AUTH_TYPE_GOOGLE)
            }
            loginWechat.setOnClickListener {

                ToastUtils.showToast(requireActivity(), getString(R.string.sign_in_failed))
            }
            loginFacebook.setOnClickListener { mAuthManager.login(AUTH_TYPE_FACEBOOK) }
        }

        // Observed on the main thread because every branch touches the dialog, toasts or the
        // activity.
        val stateDisposable = mViewModel.mResult.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { result: CostBookState ->
            run {
                when (result.status) {
                    LoadingState2 -> {
                        mLoadingDialog.setMessage(getString(R.string.sign_in_signing))
                        mLoadingDialog.show()
                    }
                    SuccessState -> {
                        mLoadingDialog.dismiss()
                        val message = getString(R.string.sign_in_successful)
                        ToastUtils.showToast(requireContext(), message)
                        SensorsAnalytics.completeRegistration()

                        Injection.currentUser()?.let {
                            SensorsAnalytics.loginUser(requireContext(), it.id)
                        }
                        // Null data skips tracking; first true means a new registration, false a
                        // sign-in, and second is passed as the tracked name.
                        @Suppress("UNCHECKED_CAST")
                        val registerInfo = result.data as Pair<Boolean, String>?
                        registerInfo?.let {
                            if (it.first) {
                                SensorsAnalytics.trackRegister(it.second)
                            } else {
                                SensorsAnalytics.trackLogin(it.second, source, null, true)
                            }
                        }
                        SensorsAnalytics.syncPushEnabled(requireContext())
                        // The result is set before leaving so the calling activity sees RESULT_OK.
                        requireActivity().setResult(Activity.RESULT_OK)
                        if (loginUri.isNotBlank()) {
                            DeepLinkHandler().openUrl(requireContext(), loginUri, source)
                        }
                        // In skip mode the back stack is popped; otherwise back is pressed on the
                        // activity.
                        if (mShowSkip) {
                            requireActivity().supportFragmentManager.popBackStack()
                        } else {
                            requireActivity().onBackPressed()
                        }
                    }
                    is ErrorState2 -> {
                        mLoadingDialog.dismiss()
                        // The status is read and cast again because the is-check does not produce
                        // a typed local.
                        val status = result.status as ErrorState2
                        ToastUtils.showToast(
                            requireContext(), ErrorMessages.format(
                                requireContext(), status.message, status.code
                            )
                        )
                        // Codes -1 and -2 get an "n~" prefix and any other code "s~", for example
                        // 401 gives "s~401".
                        val reason = when (status.code) {
                            -2 -> {
                                "n~${status.code}"
                            }
                            -1 -> {
                                "n~${status.code}"
                            }
                            else -> {
                                "s~${status.code}"
                            }
                        }
                        // Only the name in second is needed, so first is left as a star
                        // projection.
                        @Suppress("UNCHECKED_CAST")
                        (result.data as Pair<*, String>?)?.let {
                            SensorsAnalytics.trackLogin(it.second, source, reason, false)
                        }
                    }
                    else -> {}
                }
            }
        }

        disposables.addAll(stateDisposable)
        val historyDisposable = mViewModel.mHistoryUsers.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { historyList ->
            with(binding) {
                // An empty history shows login_hi; one or more entries show sign_in_title.
                if (historyList.isEmpty()) {
                    loginDes.setText(R.string.login_hi)
                } else {
                    loginDes.setText(R.string.sign_in_title)
                }
            }
        }
        disposables.add(historyDisposable)

        // Cancel dismisses the dialog and records a failed login with reason "t~" plus the id, for
        // example "t~3", but shows no toast.
        mAuthManager.onCancel { id, authType ->
            mLoadingDialog.dismiss()

            SensorsAnalytics.trackLogin(authTypeToName(authType), source, "t~$id", false)
        }

        // Failure does the same as cancel and also shows the sign_in_failed toast.
        mAuthManager.onFailure { id, authType ->
            mLoadingDialog.dismiss()
            ToastUtils.showToast(requireContext(), getString(R.string.sign_in_failed))
            SensorsAnalytics.trackLogin(authTypeToName(authType), source, "t~$id", false)
        }

        // A missing "token" entry passes an empty string; any auth type without a branch here is
        // ignored.
        mAuthManager.onSuccess { token, authType ->
            when (authType) {
                AUTH_TYPE_GOOGLE -> {
                    mViewModel.doGoogleLogin(token["token"] ?: "")
                }
                AUTH_TYPE_FACEBOOK -> {
                    mViewModel.doFacebookLogin(token["token"] ?: "")
                }
                AUTH_TYPE_LINE -> {
                    mViewModel.doLineLogin(token["token"] ?: "")
                }
                else -> {}
            }
        }
    }

    companion object {

        /**
         * The when has no else, so it must cover every AuthType case, and adding a type requires a
         * branch here.
         */
        fun authTypeToName(authType: AuthType): String {
            return when (authType) {
                AUTH_TYPE_FACEBOOK -> "facebook"
                AUTH_TYPE_LINE -> "line"
                AUTH_TYPE_GOOGLE -> "google"
                AUTH_TYPE_TWITTER -> "twitter"
            }
        }
    }
}
