/*
 * Binds a dialog layout with a ConstraintLayout root to its cancel, confirm and description text
 * views. bind checks four descendants by ID in order and throws a NullPointerException naming the
 * first one absent. The title view must exist but is not kept.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class ConfirmDialogBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView btnCancel;
    public final TextView btnConfirm;
    public final TextView desc;

    /**
     * The parameter des is stored in the field desc.
     */
    public ConfirmDialogBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView des) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.desc = des;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ConfirmDialogBinding2 bind(@NonNull View view) {
        // i is updated before each lookup, so if, say, btn_confirm is absent, the message is built
        // from R.id.btn_confirm.
        int i = R.id.btn_cancel;
        TextView btnCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (btnCancel != null) {
            i = R.id.btn_confirm;
            TextView btnConfirm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_confirm);
            if (btnConfirm != null) {
                i = R.id.des;
                TextView des = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.des);
                if (des != null) {
                    i = com.appsflyer.R.id.title;
                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.appsflyer.R.id.title)) != null) {
                        // The cast requires the view passed to bind to be a ConstraintLayout
                        // itself; any other root type throws ClassCastException.
                        return new ConfirmDialogBinding2((ConstraintLayout) view, btnCancel, btnConfirm, des);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
