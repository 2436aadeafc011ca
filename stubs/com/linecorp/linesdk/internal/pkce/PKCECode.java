// Stand-in for the LINE login SDK's PKCECode (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk.internal.pkce;

import android.os.Parcel;
import android.os.Parcelable;

/** A PKCE verifier and its challenge. */
public class PKCECode implements Parcelable {
    private final String verifier;
    private final String challenge;

    /**
     * Both strings are stored as given; unlike PKCE's S256 method, the challenge is never derived
     * from the verifier here.
     */
    public PKCECode(String verifier, String challenge) {
        this.verifier = verifier;
        this.challenge = challenge;
    }

    public PKCECode(Parcel in) {
        this(in.readString(), in.readString());
    }

    public String getVerifier() {
        return verifier;
    }

    public String getChallenge() {
        return challenge;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(verifier);
        dest.writeString(challenge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PKCECode> CREATOR = new Creator<PKCECode>() {
        @Override
        public PKCECode createFromParcel(Parcel in) {
            return new PKCECode(in);
        }

        @Override
        public PKCECode[] newArray(int size) {
            return new PKCECode[size];
        }
    };
}
