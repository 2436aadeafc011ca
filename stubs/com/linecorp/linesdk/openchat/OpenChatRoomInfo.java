// Stand-in for the LINE login SDK's OpenChatRoomInfo (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk.openchat;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenChatRoomInfo implements Parcelable {
    private final String roomId;
    private final String landingPageUrl;

    public OpenChatRoomInfo(String roomId, String landingPageUrl) {
        this.roomId = roomId;
        this.landingPageUrl = landingPageUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(landingPageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OpenChatRoomInfo> CREATOR = new Creator<OpenChatRoomInfo>() {
        @Override
        public OpenChatRoomInfo createFromParcel(Parcel in) {
            return new OpenChatRoomInfo(in.readString(), in.readString());
        }

        @Override
        public OpenChatRoomInfo[] newArray(int size) {
            return new OpenChatRoomInfo[size];
        }
    };
}
