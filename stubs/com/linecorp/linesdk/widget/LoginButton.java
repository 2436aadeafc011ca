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

    /**
     * A click on the button with the app's own [listener] set on it: the app's listener runs, then
     * the button's own click ([e]).
     */
    public static void f(LoginButton button, android.view.View.OnClickListener listener, android.view.View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        e(button, view);
    }
}
