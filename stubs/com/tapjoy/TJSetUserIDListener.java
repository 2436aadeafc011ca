// Stand-in for the Tapjoy SDK's TJSetUserIDListener (com.tapjoy), written from the app's calls.
package com.tapjoy;

public interface TJSetUserIDListener {
    void onSetUserIDSuccess();

    void onSetUserIDFailure(String error);
}
