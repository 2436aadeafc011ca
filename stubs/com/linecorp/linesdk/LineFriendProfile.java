// Stand-in for the LINE login SDK's LineFriendProfile (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * In the SDK this class extends LineProfile and adds an overridden display name; this stub stands
 * alone, so it cannot be passed where a LineProfile is expected.
 */
public class LineFriendProfile implements Parcelable {
    private final String userId;
    private final String displayName;
    private final Uri pictureUrl;
    private final String statusMessage;

    public LineFriendProfile(String userId, String displayName, Uri pictureUrl, String statusMessage) {
        this.userId = userId;
        this.displayName = displayName;
        this.pictureUrl = pictureUrl;
        this.statusMessage = statusMessage;
    }

    public LineFriendProfile(Parcel in) {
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

    public static final Creator<LineFriendProfile> CREATOR = new Creator<LineFriendProfile>() {
        @Override
        public LineFriendProfile createFromParcel(Parcel in) {
            return new LineFriendProfile(in);
        }

        @Override
        public LineFriendProfile[] newArray(int size) {
            return new LineFriendProfile[size];
        }
    };
}
