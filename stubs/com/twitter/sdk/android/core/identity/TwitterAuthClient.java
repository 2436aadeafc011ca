// Stand-in for the Twitter kit's TwitterAuthClient (com.twitter.sdk): a plain sign-in stand-in. There is no
// Twitter service here, so authorize() fails (no account) unless a test sets a session first.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    private static volatile TwitterSession testSession;

    /** For tests: the account the next authorize() calls sign in with (null: none). */
    public static void setTestSession(TwitterSession session) {
        testSession = session;
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        // A null activity passes here, whereas the Twitter kit's authorize also throws
        // IllegalArgumentException for a null activity.
        if (callback == null) {
            throw new IllegalArgumentException("Callback must not be null.");
        }
        TwitterSession session = testSession;
        if (session != null) {
            callback.success(new Result<>(session));
        } else {
            callback.failure(new TwitterException("Authorization failed: no Twitter account available."));
        }
    }

    public void cancelAuthorize() {
    }

    public int getRequestCode() {
        return 140;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
