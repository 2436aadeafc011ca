/*
 * Works like the centred loading dialog but inflates the bottom loading layout and pins the window
 * to the bottom edge. onCreate sets layout and gravity, and onStart makes the window background
 * transparent each time the dialog starts; a null window skips both.
 */
package com.belvenix.app.ui.payment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import dmw.mangacat.app.R;

public final class BottomPaymentLoadingDialog extends Dialog {
    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_payment_loading_bottom);
        Window window = getWindow();
        if (window != null) {
            // Gravity.BOTTOM
            window.setGravity(80);
        }
    }

    @Override // android.app.Dialog
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public BottomPaymentLoadingDialog(Context context, int i) {
        super(context, i);
    }
}
