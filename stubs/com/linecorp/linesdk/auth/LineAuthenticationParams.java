// Stand-in for the LINE login SDK's LineAuthenticationParams (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.linesdk.Scope;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the scopes are kept; the SDK's params and its Builder also carry a nonce, a bot prompt and
 * a UI locale.
 */
public class LineAuthenticationParams implements Parcelable {
    private final List<Scope> scopes;

    LineAuthenticationParams(List<Scope> scopes) {
        this.scopes = scopes;
    }

    public LineAuthenticationParams(Parcel in) {
        List<String> codes = new ArrayList<>();
        in.readStringList(codes);
        this.scopes = Scope.convertToScopeList(codes);
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(Scope.convertToCodeList(scopes));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LineAuthenticationParams> CREATOR = new Creator<LineAuthenticationParams>() {
        @Override
        public LineAuthenticationParams createFromParcel(Parcel in) {
            return new LineAuthenticationParams(in);
        }

        @Override
        public LineAuthenticationParams[] newArray(int size) {
            return new LineAuthenticationParams[size];
        }
    };

    public static class Builder {
        private List<Scope> scopes = new ArrayList<>();

        public Builder scopes(List<Scope> scopes) {
            this.scopes = scopes == null ? new ArrayList<Scope>() : scopes;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(scopes);
        }
    }
}
