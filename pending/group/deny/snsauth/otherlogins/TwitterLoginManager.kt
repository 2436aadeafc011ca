/*
 * Builds one TwitterAuthClient per manager on first read, synchronized by lazy's default mode. The
 * companion holds a volatile instance that only this class assigns.
 */
package group.deny.snsauth.otherlogins

import androidx.lifecycle.s0_2
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.identity.TwitterAuthClient

class TwitterLoginManager {
    val mAuthClient by lazy {
        TwitterAuthClient()
    }

    companion object {
        @Volatile
        var instance: TwitterLoginManager? = null
            private set

        fun createCallback(authCallback: s0_2): Callback<*> {
            return ActiveItemClickListener()
        }

    }
}
