/*
 * Binds a share dialog layout with a LinearLayoutCompat root to two share-option text views and a
 * cancel text view. bind checks four descendants by ID in order and builds the binding only when
 * all exist. Otherwise it throws a NullPointerException naming the first missing ID. The title
 * must be present but is not stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class ShareDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    public final MaterialTextView btnFb;
    public final MaterialTextView btnOthers;
    public final AppCompatTextView cancelButton;

    /**
     * The cancelDialog argument from bind is stored under the field name cancelButton.
     */
    public ShareDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialTextView btnFb, @NonNull MaterialTextView btnOthers, @NonNull AppCompatTextView cancelDialog) {
        this.rootView = rootView;
        this.btnFb = btnFb;
        this.btnOthers = btnOthers;
        this.cancelButton = cancelDialog;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View view) {
        int i = R.id.btn_fb;
        MaterialTextView btnFb = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_fb);
        if (btnFb != null) {
            i = R.id.btn_others;
            MaterialTextView btnOthers = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_others);
            if (btnOthers != null) {
                // The cancel and title IDs come from another package's R class, whereas the two
                // buttons use the app's own R.
                i = com.appsflyer.R.id.cancel_button;
                AppCompatTextView cancelDialog = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.appsflyer.R.id.cancel_button);
                if (cancelDialog != null) {
                    i = com.appsflyer.R.id.title;
                    if (((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.appsflyer.R.id.title)) != null) {
                        return new ShareDialogBinding((LinearLayoutCompat) view, btnFb, btnOthers, cancelDialog);
                    }
                }
            }
        }
        // Because i was set before the failing lookup, a missing title yields a message built from
        // that R class's title ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
