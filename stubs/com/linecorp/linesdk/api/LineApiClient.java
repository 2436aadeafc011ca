// Stand-in for the LINE login SDK's LineApiClient (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk.api;

/** Client of the LINE web API for one channel. */
public interface LineApiClient {
    String getChannelId();
}
