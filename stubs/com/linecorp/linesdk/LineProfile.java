// Stand-in for the LINE login SDK's LineProfile (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class LineProfile implements Parcelable {
    private final String userId;
    private final String displayName;
    private final Uri pictureUrl;
    private final String statusMessage;

    public LineProfile(String userId, String displayName, Uri pictureUrl, String statusMessage) {
        this.userId = userId;
        this.displayName = displayName;
        this.pictureUrl = pictureUrl;
        this.statusMessage = statusMessage;
    }

    public LineProfile(Parcel in) {
        this.userId = in.readString();
        this.displayName = in.readString();
        this.pictureUrl = in.readParcelable(Uri.class.getClassLoader());
        this.statusMessage = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPictureUrl() {
        return pictureUrl;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(displayName);
        dest.writeParcelable(pictureUrl, flags);
        dest.writeString(statusMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LineProfile> CREATOR = new Creator<LineProfile>() {
        @Override
        public LineProfile createFromParcel(Parcel in) {
            return new LineProfile(in);
        }

        @Override
        public LineProfile[] newArray(int size) {
            return new LineProfile[size];
        }
    };
}
