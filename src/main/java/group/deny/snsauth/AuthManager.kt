/*
 * Starts a social-network login from a headless AuthFragment and sends its outcome to a
 * ResultObserver bound to this manager. On the first startLogin, the fragment is fetched or
 * attached lazily. Each provider branch either launches that provider's sign-in from the fragment
 * or, when its id is missing, posts an AuthCanceled result to the fragment's viewModel. Every call
 * then re-registers the observer on that view model's auth-result LiveData.
 */
package group.deny.snsauth

import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.facebook.AccessToken
import com.facebook.internal.Utility
import com.facebook.login.LoginManager
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi

class AuthManager(fragmentManager: FragmentManager, builder: AuthBuilder) {

  val fragmentManager = fragmentManager
  val clientId = builder.pendingTag
  val redirectUri = builder.resultTag
  var onSuccess: ((AuthResult) -> Unit)? = null
  var onError: ((AuthResult) -> Unit)? = null
  var onCancel: (() -> Unit)? = null
  private val mAuthFragment by lazy {
    // Reuse an already attached AuthFragment, otherwise create and attach a new one
    val existing = fragmentManager.findFragmentByTag(AuthFragment.TAG) as AuthFragment?
    existing ?: AuthFragment.newInstance(clientId, redirectUri).also {
      // commitNow attaches the fragment synchronously, so requireContext and
      // startActivityForResult already work in the same startLogin call.
      fragmentManager.beginTransaction().add(it, AuthFragment.TAG).commitNow()
    }
  }

  fun startLogin(authType: AuthType) = with(mAuthFragment) {
    when (authType) {
      AuthType.AUTH_TYPE_TWITTER -> startTwitterLogin()
      AuthType.AUTH_TYPE_FACEBOOK -> {
        // Drop a still valid session before starting a new login
        if (AccessToken.isCurrentAccessTokenActive()) {
          LoginManager.getInstance().logOut()
        }
        val context = requireContext()
        Utility.clearFacebookCookies(context)
        // Passing the fragment routes Facebook's login result back through it.
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
      }
      AuthType.AUTH_TYPE_LINE -> {
        if (lineChannelId.value.isNullOrEmpty()) {
          Toast.makeText(requireContext(), "Empty Line Channel Id", Toast.LENGTH_SHORT).show()
          // This result is posted before the observer is registered below, and LiveData hands its
          // latest value to the new observer once the fragment is at least started.
          viewModel.setAuthCallback(AuthCanceled(1001, AuthType.AUTH_TYPE_LINE))
        } else {
          val context = requireContext()
          val channelId = lineChannelId.value!!
          val linePermission = LineAuthenticationParams.Builder().scopes(
            listOf(jb.j_2.c,
                   jb.j_2.d)
          ).build()
          val lineAuthenticationConfigBuilder = LineAuthenticationConfig.Builder(channelId, context)
          startActivityForResult(
            LineLoginApi.getLoginIntent(
              context,
              lineAuthenticationConfigBuilder.build(), linePermission
            ),
            2022
          )
        }
      }
      AuthType.AUTH_TYPE_GOOGLE -> {
        if (googleClientId.value.isNullOrEmpty()) {
          Toast.makeText(requireContext(), "Empty google client Id or No google auth sdk!",
             Toast.LENGTH_SHORT).show()
          viewModel.setAuthCallback(AuthCanceled(12501, AuthType.AUTH_TYPE_GOOGLE))
        } else {
          googleLoginManager.value.login()
        }
      }
      else -> {

      }
    }
    // Dropping every observer owned by the fragment first stops repeated startLogin calls from
    // stacking ResultObservers.
    viewModel.getAuthResult().removeObservers(mAuthFragment)
    viewModel.getAuthResult().observe(mAuthFragment, ResultObserver(this@AuthManager))
  }

}
