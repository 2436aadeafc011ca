// Stand-in for the LINE login SDK's login screen (com.linecorp.linesdk): answers at once with the
// sign-in stand-in's result (cancelled unless a test set one) and closes.
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LineAuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LineLoginResult result = LineLoginApi.nextResult();
        Intent data = new Intent();
        data.putExtra(LineLoginApi.EXTRA_LOGIN_RESULT, result);
        setResult(result.isSuccess() ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
