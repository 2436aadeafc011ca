// Stand-in for the LINE login SDK's LineAuthenticationConfig (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the channel id is kept; the SDK's config and its Builder also carry the API and web-login
 * endpoints and the switches that turn off app-to-app login.
 */
public class LineAuthenticationConfig implements Parcelable {
    private final String channelId;

    LineAuthenticationConfig(String channelId) {
        this.channelId = channelId;
    }

    public LineAuthenticationConfig(Parcel in) {
        this.channelId = in.readString();
    }

    public String getChannelId() {
        return channelId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LineAuthenticationConfig> CREATOR = new Creator<LineAuthenticationConfig>() {
        @Override
        public LineAuthenticationConfig createFromParcel(Parcel in) {
            return new LineAuthenticationConfig(in);
        }

        @Override
        public LineAuthenticationConfig[] newArray(int size) {
            return new LineAuthenticationConfig[size];
        }
    };

    public static class Builder {
        private final String channelId;

        public Builder(String channelId, Context context) {
            if (channelId == null || channelId.isEmpty()) {
                throw new IllegalArgumentException("channelId is empty.");
            }
            this.channelId = channelId;
        }

        public LineAuthenticationConfig build() {
            return new LineAuthenticationConfig(channelId);
        }
    }
}
