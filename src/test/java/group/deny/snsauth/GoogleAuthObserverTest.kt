/*
 * Creates a GoogleAuthObserver with a callback that only records intents; a first login call
 * before any lifecycle produces none. After the observer is added to a LifecycleRegistry moved to
 * CREATED, a second login hands exactly one sign-in intent to the callback. GoogleSignIn still
 * reports no signed-in account afterwards.
 */
package group.deny.snsauth

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Google sign-in with no account on the device: login does nothing before the owner is created,
 * then hands the sign-in screen's intent to the callback without signing anybody out; no account
 * is signed in.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleAuthObserverTest {

    @Test
    fun withNoAccountLoginAsksForTheSignInScreen() {
        val context = RuntimeEnvironment.getApplication()
        val observer = GoogleAuthObserver(context, "server-client-id")
        val intents = mutableListOf<Intent>()
        observer.callback = object : GoogleAuthCallback {
            override fun startGoogleSignIn(intent: Intent) {
                intents.add(intent)
            }
        }

        observer.login()
        // No intent yet, because the observer has had no lifecycle event.
        assertTrue(intents.isEmpty())

        // A bare LifecycleOwner whose registry the test moves by hand, so no activity is needed.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.addObserver(observer)
        // Moving the registry to CREATED delivers the create event to the observer added just
        // before.
        owner.registry.currentState = Lifecycle.State.CREATED
        observer.login()

        assertEquals(1, intents.size)
        // With no account on the device, getLastSignedInAccount stays null after the intent is
        // handed out.
        assertNull(GoogleSignIn.getLastSignedInAccount(context))
    }
}
