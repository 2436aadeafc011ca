// Stand-in for Google Mobile Ads' AdError (com.google.android.gms.ads), written from the app's calls.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        // The SDK prints JSON here; this stub prints a key=value form.
        return "AdError{code=" + code + ", message='" + message + "', domain='" + domain + "'}";
    }
}
