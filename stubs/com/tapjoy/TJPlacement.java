// Stand-in for the Tapjoy SDK's TJPlacement (com.tapjoy): a plain ad stand-in with no content service,
// so a content request fails (while not connected) or finds no content.
package com.tapjoy;

public class TJPlacement {

    private final String name;
    private final TJPlacementListener listener;
    private volatile boolean contentAvailable;

    public TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public TJPlacementListener getListener() {
        return listener;
    }

    /** Asks for content; without an offerwall service the request fails, or succeeds with no content when connected. */
    public void requestContent() {
        contentAvailable = false;
        if (listener == null) {
            return;
        }
        // The listener is answered at once on the caller's thread, whereas Tapjoy's SDK answers
        // after its network request completes.
        if (!Tapjoy.isConnected()) {
            listener.onRequestFailure(this, new TJError(-1, "Tapjoy is not connected"));
        } else {
            listener.onRequestSuccess(this);
        }
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public boolean isContentReady() {
        return contentAvailable;
    }

    /** Nothing to show: no content is ever available here. */
    public void showContent() {
    }
}
