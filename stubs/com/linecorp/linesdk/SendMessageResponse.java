// Stand-in for the LINE login SDK's SendMessageResponse (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk;

public class SendMessageResponse {
    public enum Status {
        OK,
        DISCARDED
    }

    private final String receiverId;
    private final Status status;

    public SendMessageResponse(String receiverId, Status status) {
        this.receiverId = receiverId;
        this.status = status;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "SendMessageResponse{receiverId='" + receiverId + "', status='" + status + "'}";
    }
}
