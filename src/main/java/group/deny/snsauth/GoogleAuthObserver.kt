/*
 * Builds a Google sign-in client when its lifecycle owner is created, and on login hands a sign-in
 * Intent to the registered callback for launching. Before onCreate, login does nothing. A leftover
 * signed-in account is signed out first, and the intent is handed over only after that sign-out
 * completes. onDestroy clears the callback, so intents produced later, including from a pending
 * sign-out, are dropped.
 */
package group.deny.snsauth

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope

class GoogleAuthObserver(private val context: Context, private val serverClientId: String?) : DefaultLifecycleObserver {

  /**
   * Assigned only in onCreate, which is why login checks isInitialized.
   */
  lateinit var mGoogleSignInClient: GoogleSignInClient
  var callback: GoogleAuthCallback? = null

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    // Default sign-in options are extended with the email scope, a server auth code request and
    // the email request before building.
    val defaultOptions = GoogleSignInOptions.Builder(
      GoogleSignInOptions.DEFAULT_SIGN_IN
    )
      .requestScopes(Scope("email"))
    defaultOptions.requestServerAuthCode(serverClientId ?: "")
    defaultOptions.requestEmail()
    val gso = defaultOptions.build()
    mGoogleSignInClient = GoogleSignIn.getClient(context, gso)
  }

  fun login() {
    if (!::mGoogleSignInClient.isInitialized) return
    // An account that is still signed in is signed out instead of starting a new sign-in
    if (GoogleSignIn.getLastSignedInAccount(context) != null) {
      mGoogleSignInClient.signOut().addOnCompleteListener {
        callback?.startGoogleSignIn(mGoogleSignInClient.signInIntent)
      }
      return
    }
    val intent = mGoogleSignInClient.signInIntent
    callback?.startGoogleSignIn(intent)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    callback = null
  }
}
