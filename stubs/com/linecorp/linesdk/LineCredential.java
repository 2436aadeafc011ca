// Stand-in for the LINE login SDK's LineCredential (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LineCredential implements Parcelable {
    private final LineAccessToken accessToken;
    private final List<Scope> scopes;

    public LineCredential(LineAccessToken accessToken, List<Scope> scopes) {
        this.accessToken = accessToken;
        this.scopes = scopes == null ? new ArrayList<Scope>() : scopes;
    }

    public LineCredential(Parcel in) {
        this.accessToken = in.readParcelable(LineAccessToken.class.getClassLoader());
        List<String> codes = new ArrayList<>();
        in.readStringList(codes);
        this.scopes = Scope.convertToScopeList(codes);
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(accessToken, flags);
        dest.writeStringList(Scope.convertToCodeList(scopes));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LineCredential> CREATOR = new Creator<LineCredential>() {
        @Override
        public LineCredential createFromParcel(Parcel in) {
            return new LineCredential(in);
        }

        @Override
        public LineCredential[] newArray(int size) {
            return new LineCredential[size];
        }
    };
}
