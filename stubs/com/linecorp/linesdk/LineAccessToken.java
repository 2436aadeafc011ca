// Stand-in for the LINE login SDK's LineAccessToken (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the SDK's token, which overrides equals, this stub keeps Object's identity equals, so two
 * tokens with the same fields are not equal.
 */
public class LineAccessToken implements Parcelable {
    private final String tokenString;
    private final long expiresInMillis;
    private final long issuedClientTimeMillis;

    public LineAccessToken(String tokenString, long expiresInMillis, long issuedClientTimeMillis) {
        this.tokenString = tokenString;
        this.expiresInMillis = expiresInMillis;
        this.issuedClientTimeMillis = issuedClientTimeMillis;
    }

    public LineAccessToken(Parcel in) {
        this(in.readString(), in.readLong(), in.readLong());
    }

    public String getTokenString() {
        return tokenString;
    }

    public long getExpiresInMillis() {
        return expiresInMillis;
    }

    public long getIssuedClientTimeMillis() {
        return issuedClientTimeMillis;
    }

    public long getEstimatedExpirationTimeMillis() {
        return issuedClientTimeMillis + expiresInMillis;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tokenString);
        dest.writeLong(expiresInMillis);
        dest.writeLong(issuedClientTimeMillis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LineAccessToken> CREATOR = new Creator<LineAccessToken>() {
        @Override
        public LineAccessToken createFromParcel(Parcel in) {
            return new LineAccessToken(in);
        }

        @Override
        public LineAccessToken[] newArray(int size) {
            return new LineAccessToken[size];
        }
    };
}
