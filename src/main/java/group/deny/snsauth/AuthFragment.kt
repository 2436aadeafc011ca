/*
 * A fragment with no view that runs one sign-in. Client ids arrive as arguments and are copied
 * into live data on create. Each provider's result is mapped to succeed, cancel or fail and posted
 * on the view model. Facebook and Twitter report through their SDK callbacks. Google and LINE
 * report through onActivityResult under this fragment's request codes, and other codes are
 * forwarded to Twitter or Facebook.
 */
package group.deny.snsauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.linecorp.linesdk.auth.LineLoginApi
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

/**
 * The fragment without a view that AuthManager attaches to run a social sign-in: it starts the
 * providers' screens and turns what they return into an [AuthResult] on [viewModel].
 */
class AuthFragment : Fragment() {

    companion object {
        const val TAG = "group.deny.snsauth.AuthFragment"
        private const val GOOGLE_CLIENT_ID = "google_client_id"
        private const val LINE_CHANNEL_ID = "line_channel_id"
        /**
         * onActivityResult matches the Google and LINE codes before Twitter's and Facebook's. If
         * Twitter's request code equalled one of them, its result would land in the wrong branch.
         */
        private const val REQUEST_GOOGLE = 2021
        private const val REQUEST_LINE = 2022

        /**
         * The ids go through arguments, so they survive the fragment being recreated; a null id is
         * stored as null.
         */
        fun newInstance(googleClientId: String?, lineChannelId: String?): AuthFragment = AuthFragment().apply {
            arguments = Bundle().apply {
                putString(GOOGLE_CLIENT_ID, googleClientId)
                putString(LINE_CHANNEL_ID, lineChannelId)
            }
        }
    }

    /**
     * Scoped to this fragment with the default factory, so the model survives configuration
     * changes but not the fragment's removal.
     */
    val viewModel: AuthResultViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[AuthResultViewModel::class.java]
    }

    /**
     * Set from arguments in onCreate. It is read only once, when the Google manager is first
     * built, so that manager never sees a later change.
     */
    val googleClientId = MutableLiveData<String?>()

    val lineChannelId = MutableLiveData<String?>()

    /**
     * Lazy, so the Facebook callback manager is made only when onCreate registers a callback or a
     * result is forwarded.
     */
    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    private val twitterClient: TwitterAuthClient by lazy { TwitterAuthClient() }

    /** The Google sign-in client, built on first use with the client id this fragment was given. */
    val googleLoginManager: Lazy<GoogleAuthObserver> = lazy {
        // First use must come after onCreate: before attach, requireContext throws, and before
        // onCreate, googleClientId is still null.
        GoogleAuthObserver(requireContext(), googleClientId.value).also { observer ->
            observer.callback = object : GoogleAuthCallback {
                override fun startGoogleSignIn(intent: Intent) {
                    startActivityForResult(intent, REQUEST_GOOGLE)
                }
            }
            // As a lifecycle observer, it receives this fragment's lifecycle events.
            lifecycle.addObserver(observer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        googleClientId.value = arguments?.getString(GOOGLE_CLIENT_ID)
        lineChannelId.value = arguments?.getString(LINE_CHANNEL_ID)
        // The Facebook result can only come back when its SDK has been set up.
        if (!FacebookSdk.isInitialized()) return
        // Registered on the shared LoginManager, which answers through callbackManager once
        // onActivityResult forwards Facebook's result to it.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                viewModel.setAuthCallback(AuthSucceed(result.accessToken.token, AuthType.AUTH_TYPE_FACEBOOK))
            }

            override fun onCancel() {
                // Facebook gives no cancel code, so 0 is sent.
                viewModel.setAuthCallback(AuthCanceled(0, AuthType.AUTH_TYPE_FACEBOOK))
            }

            override fun onError(error: FacebookException) {
                viewModel.setAuthCallback(AuthFailed(0, error.message, AuthType.AUTH_TYPE_FACEBOOK))
            }
        })
    }

    fun startTwitterLogin() {
        // Twitter's result comes back through onActivityResult under the client's own request
        // code, which is forwarded to the client.
        twitterClient.authorize(requireActivity(), object : Callback<TwitterSession>() {
            override fun success(result: Result<TwitterSession>) {
                viewModel.setAuthCallback(AuthSucceed(result.data.token, AuthType.AUTH_TYPE_TWITTER))
            }

            override fun failure(exception: TwitterException) {
                viewModel.setAuthCallback(AuthFailed(0, exception.message, AuthType.AUTH_TYPE_TWITTER))
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branch order matters: LINE and Google are checked first, then Twitter's code. Only an
        // unmatched code whose result is OK or CANCELED goes to Facebook.
        when (requestCode) {
            REQUEST_LINE -> {
                val result = LineLoginApi.getLoginResultFromIntent(data)
                val token = result.lineCredential?.accessToken?.tokenString
                if (result.isSuccess && token != null) {
                    viewModel.setAuthCallback(AuthSucceed(token, AuthType.AUTH_TYPE_LINE))
                } else {
                    // Anything short of success with a token, including a success with no token,
                    // becomes a cancel carrying the ordinal of LINE's response code.
                    viewModel.setAuthCallback(AuthCanceled(result.responseCode.ordinal, AuthType.AUTH_TYPE_LINE))
                }
            }
            REQUEST_GOOGLE -> {
                try {
                    // getResult throws ApiException when sign-in failed or was cancelled.
                    val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                    val code = account?.serverAuthCode
                    if (code != null) {
                        viewModel.setAuthCallback(AuthSucceed(code, AuthType.AUTH_TYPE_GOOGLE))
                    } else {
                        // An account without a server auth code counts as a cancel with code
                        // 12501, not as a failure.
                        viewModel.setAuthCallback(AuthCanceled(12501, AuthType.AUTH_TYPE_GOOGLE))
                    }
                } catch (e: ApiException) {
                    // Every ApiException, failures included, becomes a cancel carrying its status
                    // code, so Google never yields AuthFailed here.
                    viewModel.setAuthCallback(AuthCanceled(e.statusCode, AuthType.AUTH_TYPE_GOOGLE))
                }
            }
            twitterClient.requestCode -> twitterClient.onActivityResult(requestCode, resultCode, data)
            else -> if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                // Results with any other result code are dropped and never reach Facebook's SDK.
                callbackManager.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
