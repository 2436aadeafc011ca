// Stand-in for the Twitter kit's Result (com.twitter.sdk), written from the app's calls.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
