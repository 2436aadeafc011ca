// Stand-in for the Tapjoy SDK's TJConnectListener (com.tapjoy), written from the app's calls.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
