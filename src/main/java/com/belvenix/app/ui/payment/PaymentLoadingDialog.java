/*
 * A plain Dialog, styled by the theme id passed to its constructor, that shows the payment loading
 * layout centred on screen. The layout and gravity are set in onCreate, while the transparent
 * background goes on in onStart and so is reapplied each time the dialog starts; a null window
 * skips both.
 */
package com.belvenix.app.ui.payment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import dmw.mangacat.app.R;

public final class PaymentLoadingDialog extends Dialog {
    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_payment_loading);
        Window window = getWindow();
        if (window != null) {
            // Gravity.CENTER
            window.setGravity(17);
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

    public PaymentLoadingDialog(Context context, int i) {
        super(context, i);
    }
}
