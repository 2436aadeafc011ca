/*
 * Dialog that shows the bottom payment loading layout. onCreate sets the content view and pins the
 * window to the bottom. onStart then gives the window a transparent background.
 */
package app.framework.common.ui.reader_group.payment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;

import dmw.mangacat.app.R;

public final class PaymentLoadingDialog extends Dialog {

    public PaymentLoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment_loading_bottom);

        Window window = getWindow();
        // getWindow can return null, and then the gravity is left as the theme set it.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // The background is reset on every start, after super.onStart, with the same null guard as
        // in onCreate.
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

}
