// Stand-in for the LINE login SDK's LoginButton (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The "Log in with LINE" button view. */
public class LoginButton extends TextView {
    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The button's own click: starts the LINE sign-in. The stand-in has no LINE sign-in, so the
     * click signs no one in (no account, as the project's sign-in stand-ins answer).
     */
    public static void e(LoginButton button, android.view.View view) {
    }
}
