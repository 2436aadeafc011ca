// Stand-in for the LINE login SDK's LineApiClientBuilder (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk.api;

import android.content.Context;

public class LineApiClientBuilder {
    private final String channelId;

    public LineApiClientBuilder(Context context, String channelId) {
        if (channelId == null || channelId.isEmpty()) {
            throw new IllegalArgumentException("channel id is empty");
        }
        this.channelId = channelId;
    }

    public LineApiClient build() {
        final String id = channelId;
        return () -> id;
    }
}
