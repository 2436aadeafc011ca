/*
 * The observer builds the intent; its owner starts it for a result.
 */
package group.deny.snsauth

import android.content.Intent

/**
 * Receives the Google sign-in intent that GoogleAuthObserver builds, for the owner to launch.
 */
interface GoogleAuthCallback {
  fun startGoogleSignIn(intent: Intent)
}
