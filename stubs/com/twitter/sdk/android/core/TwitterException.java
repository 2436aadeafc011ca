// Stand-in for the Twitter kit's TwitterException (com.twitter.sdk), written from the app's calls.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String detailMessage) {
        super(detailMessage);
    }
}
