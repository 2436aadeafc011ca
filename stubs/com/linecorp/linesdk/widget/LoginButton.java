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
}
