// Stand-in for the Tapjoy SDK's TJActionRequest (com.tapjoy), written from the app's calls.
package com.tapjoy;

/** A purchase or reward request raised by offerwall content; the app answers completed() or cancelled(). */
public class TJActionRequest {
    private final String requestId;
    private final String token;
    private volatile Boolean completed;

    public TJActionRequest(String requestId, String token) {
        this.requestId = requestId;
        this.token = token;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getToken() {
        return token;
    }

    public void completed() {
        completed = Boolean.TRUE;
    }

    public void cancelled() {
        completed = Boolean.FALSE;
    }

    /** null while unanswered, then whether completed() (true) or cancelled() (false) was called. */
    public Boolean getAnswer() {
        return completed;
    }
}
