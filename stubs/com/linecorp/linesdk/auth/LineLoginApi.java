// Stand-in for the LINE login SDK's LineLoginApi (com.linecorp.linesdk): a plain sign-in stand-in. There is
// no LINE app or server here, so a login is cancelled (no account) unless a test sets the result first.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

public final class LineLoginApi {

    static final String EXTRA_LOGIN_RESULT = "com.linecorp.linesdk.auth.LOGIN_RESULT";
    private static volatile LineLoginResult testResult;

    private LineLoginApi() {
    }

    /** For tests: the result the next logins return instead of "cancelled". */
    public static void setTestLoginResult(LineLoginResult result) {
        testResult = result;
    }

    static LineLoginResult nextResult() {
        LineLoginResult result = testResult;
        return result != null ? result : LineLoginResult.canceled();
    }

    /**
     * An intent for the login screen stand-in (LineAuthenticationActivity, to be declared in the
     * app's manifest), which returns the login result at once.
     */
    public static Intent getLoginIntent(Context context, LineAuthenticationConfig config,
                                        LineAuthenticationParams params) {
        Intent intent = new Intent(context, LineAuthenticationActivity.class);
        intent.putExtra("config", config);
        intent.putExtra("params", params);
        return intent;
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR,
                    new LineApiError("Callback intent is null"));
        }
        LineLoginResult result = intent.getParcelableExtra(EXTRA_LOGIN_RESULT);
        return result != null ? result : LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR,
                new LineApiError("Authentication result is not found."));
    }
}
