// Stand-in for the Twitter kit's Callback (com.twitter.sdk), written from the app's calls.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
