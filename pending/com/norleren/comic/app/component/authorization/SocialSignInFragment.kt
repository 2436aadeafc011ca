/*
 * Shows the sign-in screen with four third-party sign-in buttons and passes the codes or tokens
 * each provider returns into the view model's subjects. Button clicks are throttled and handed to
 * consumer objects. Results arrive either through onActivityResult or as a local "WECHAT_LOGIN"
 * broadcast, which LoginResultReceiver turns into a call with request code 2, and both paths meet
 * in handleSignInResult. The user stream from the view model is observed through
 * LoginStateConsumer. The broadcast receiver is registered in onViewCreated and unregistered in
 * onDestroyView, so those two steps must stay paired.
 */
package com.norleren.comic.app.component.authorization

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.norleren.comic.app.widget.LoadingDialog
import com.norleren.comic.di.socialSignInKodeinModule
import com.norleren.comic.presentation.component.authorization.SocialSignViewModel
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.jakewharton.rxbinding3.view.clicks
import com.linecorp.linesdk.api.LineApiClient
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineLoginApi
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.uber.autodispose.autoDisposable

import config.AppConfig

import dmw.mangacat.app.R

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotterknife.bindView

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class SocialSignInFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.sign_in_frag

    /**
     * Built lazily, so parentKodein is read only when the first injected property is accessed, and
     * socialSignInKodeinModule's bindings are layered on top of the parent's.
     */
    override val injectionConfig: Kodein =
        Kodein.lazy {
            extend(parentKodein)
            import(socialSignInKodeinModule)
        }

    val mAuthViewModel: SocialSignViewModel by instance()

    /**
     * Lazy because requireContext throws until the fragment is attached, so the dialog can only be
     * built on first use after that.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    val mHint: TextView by bindView(R.id.login_hint)

    /**
     * Held in a field so that the same instance registered in onViewCreated can be unregistered in
     * onDestroyView.
     */
    var loginResultReceiver: LoginResultReceiver = LoginResultReceiver()

    val mWxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(
            requireContext(),
            AppConfig.wechatAppId(),
            true
        )
    }

    /**
     * GoogleSignInOptionsFactory is itself a () -> GoogleSignInOptions, so it serves directly as
     * the lazy initializer.
     */
    val gso: GoogleSignInOptions by lazy(GoogleSignInOptionsFactory)

    val mGoogleSignInClient: GoogleSignInClient by lazy {
        GoogleSignIn.getClient(
            requireActivity(),
            gso
        )

    }

    val callbackManager: CallbackManager by lazy(CallbackManagerFactory)

    val lineApiClient: LineApiClient by lazy {
        LineApiClientBuilder(
            requireContext(),
            AppConfig.lineChannelID()
        )
            .build()
    }

    fun handleSignInResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Every result goes to the Facebook CallbackManager first, whatever its request code,
        // which is how the Facebook flow reaches FacebookLoginCallback without a branch of its own
        // below.
        callbackManager.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        // Any result other than RESULT_OK only dismisses the dialog, for example the
        // RESULT_CANCELED that LoginResultReceiver sends when its "result" extra is false.
        when (resultCode) {
            Activity.RESULT_OK -> {
                // The dialog is shown for every successful result before the request code is
                // checked.
                loadingDialog.text = getString(R.string.login_loading)
                loadingDialog.show()
                when (requestCode) {
                    // A missing "code" extra still emits, sending the literal "no_code" instead of
                    // skipping the step.
                    2 -> (data?.getStringExtra("code")
                        ?: "no_code")
                        .also { mAuthViewModel.authCode.onNext(it) }
                    5 -> {
                        try {
                            // getResult throws ApiException on failure, while a null account or a
                            // null ID token returns early without a toast.
                            val account = GoogleSignIn
                                .getSignedInAccountFromIntent(data)
                                .getResult(ApiException::class.java)
                                ?: return
                            val idToken = account.idToken ?: return
                            mAuthViewModel.googleToken.onNext(idToken)
                            // This return skips the toast, so the toast is reached only after an
                            // ApiException has been caught.
                            return
                        } catch (e: ApiException) {
                            e.printStackTrace()
                        }
                        showToast(getString(R.string.login_error_defaulf_hint))
                    }
                    // A null intent or a null login result skips the whole branch without any
                    // feedback.
                    6 -> data
                        ?.let(LineLoginApi::getLoginResultFromIntent)
                        ?.let {
                            // 0 passes the access token on, 1 and 4 only close the dialog
                            when (it.responseCode.ordinal) {
                                0 -> it
                                    .lineCredential
                                    ?.accessToken
                                    ?.let { token -> mAuthViewModel.lineToken.onNext(token.tokenString) }
                                1, 4 -> loadingDialog.dismiss()
                                else -> showToast(getString(R.string.login_error_defaulf_hint))
                            }
                        }
                }
            }
            else -> loadingDialog.dismiss()
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        requireActivity().title = getString(R.string.title_login)
        // Only intents with this action reach loginResultReceiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction("WECHAT_LOGIN")
        // 注册广播
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                loginResultReceiver,
                intentFilter
            )

        // registerApp is called only when the WeChat app is installed, and the buttons are wired
        // up either way.
        if (mWxApi.isWXAppInstalled) {
            mWxApi.registerApp(AppConfig.wechatAppId())
        }
        val description = getString(R.string.login_terms_hint)
        val builder = SpannableStringBuilder(description)
        // Offsets 10–14 and 15–end are fixed positions in login_terms_hint, so rewording that
        // string means these offsets must be changed too.
        builder.setSpan(
            TermsHintFirstLinkSpan(this),
            10,
            14,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            TermsHintSecondLinkSpan(this),
            15,
            description.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod, taps on the TextView would not reach the clickable spans.
        mHint.movementMethod = LinkMovementMethod.getInstance()
        mHint.text = builder


        loadingDialog.setCanceledOnTouchOutside(false)

        // throttleFirst lets the first click through and drops any others within 300 ms, so taps
        // at 0 ms and 200 ms start a single sign-in. autoDisposable ends the subscription with the
        // fragment's scope.
        view.findViewById<AppCompatButton>(R.id.sign_in_weixin)
            .clicks()
            .throttleFirst(
                300,
                TimeUnit.MILLISECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            ?.autoDisposable(scope())
            ?.subscribe(WechatSignInClickConsumer(this))

        view.findViewById<AppCompatButton>(R.id.sign_in_google)
            .clicks()
            .throttleFirst(
                300,
                TimeUnit.MILLISECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            ?.autoDisposable(scope())
            ?.subscribe(GoogleSignInClickConsumer(this))

        view.findViewById<AppCompatButton>(R.id.sign_in_facebook)
            .clicks()
            .throttleFirst(
                300,
                TimeUnit.MILLISECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            ?.autoDisposable(scope())
            ?.subscribe(FacebookSignInClickConsumer(this))

        view.findViewById<AppCompatButton>(R.id.sign_in_line)
            .clicks()
            .throttleFirst(
                300,
                TimeUnit.MILLISECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            ?.autoDisposable(scope())
            ?.subscribe(LineSignInClickConsumer(this))

        mAuthViewModel
            .observerUser()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(LoginStateConsumer(this))
            .autoDisposable(scope())
            .subscribe()

        // Connects callbackManager to FacebookLoginCallback, so results passed on in
        // handleSignInResult reach it.
        LoginManager
            .getInstance()
            .registerCallback(
                callbackManager,
                FacebookLoginCallback(this)
            )
    }

    fun showToast(msg: String) {
        Toast
            .makeText(
                requireContext(),
                msg,
                Toast.LENGTH_SHORT
            )
            .show()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        handleSignInResult(
            requestCode,
            resultCode,
            data
        )
    }

    /**
     * Unregistering here pairs with the registration in onViewCreated, so a broadcast cannot call
     * handleSignInResult after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(loginResultReceiver)
    }

    override fun onStop() {
        super.onStop()
        // Closes the loading dialog when the fragment stops, so it does not stay open after the
        // fragment is no longer visible.
        loadingDialog.dismiss()
    }


    // BroadcastReceiver负责接收微信登录结果的广播
    inner class LoginResultReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // Reuses the request-code-2 branch: a true "result" extra becomes RESULT_OK and a
            // false or missing one becomes RESULT_CANCELED, and the intent is passed along so that
            // its "code" extra is read.
            handleSignInResult(
                2,
                when (intent.getBooleanExtra(
                    "result",
                    false
                )) {
                    true -> Activity.RESULT_OK
                    false -> Activity.RESULT_CANCELED
                },
                intent
            )
        }
    }


    /**
     * Used as a lazy initializer, and creates a new CallbackManager on each invocation.
     */
    object CallbackManagerFactory : () -> CallbackManager {
        override fun invoke(): CallbackManager {
            return CallbackManager
                .Factory
                .create()
        }
    }

    object GoogleSignInOptionsFactory : () -> GoogleSignInOptions {
        override fun invoke(): GoogleSignInOptions {
            // requestIdToken is what makes account.idToken available in handleSignInResult, using
            // AppConfig.googleAppId() as the client id.
            return GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(AppConfig.googleAppId())
                .build()
        }
    }
}
