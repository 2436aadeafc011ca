// Stand-in for the Twitter kit's TwitterSession (com.twitter.sdk), written from the app's calls.
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final long userId;
    private final String userName;
    private final String token;
    private final String secret;

    public TwitterSession(long userId, String userName, String token, String secret) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
        this.secret = secret;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * In Twitter Kit, token and secret come from getAuthToken()'s TwitterAuthToken, not from
     * getters like these.
     */
    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }
}
