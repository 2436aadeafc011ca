// Stand-in for the LINE login SDK's LineIdToken (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk;

import android.os.Parcel;
import android.os.Parcelable;

/** The signed ID token of a login, kept as its raw string with its subject and e-mail. */
public class LineIdToken implements Parcelable {
    private final String rawString;
    private final String subject;
    private final String email;

    public LineIdToken(String rawString, String subject, String email) {
        this.rawString = rawString;
        this.subject = subject;
        this.email = email;
    }

    public LineIdToken(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
    }

    public String getRawString() {
        return rawString;
    }

    public String getSubject() {
        return subject;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rawString);
        dest.writeString(subject);
        dest.writeString(email);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LineIdToken> CREATOR = new Creator<LineIdToken>() {
        @Override
        public LineIdToken createFromParcel(Parcel in) {
            return new LineIdToken(in);
        }

        @Override
        public LineIdToken[] newArray(int size) {
            return new LineIdToken[size];
        }
    };
}
