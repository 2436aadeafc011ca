/*
 * Binds an exit confirmation dialog rooted in a ConstraintLayout and exposes only its cancel and
 * ok MaterialButtons. bind requires four ids under the root, checked in order, and throws a
 * NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBindings;

public final class ExitDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton cancelButton;
    public final MaterialButton okButton;

    public ExitDialogBinding(ConstraintLayout root, MaterialButton cancelButton, MaterialButton okButton) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ExitDialogBinding bind(@NonNull View view) {
        int i = R.id.exit_cancel;
        MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(view, R.id.exit_cancel);
        if (materialButton != null) {
            // exit_display and exit_hint_group are looked up only so that their absence fails the
            // bind; neither is stored, so callers cannot reach them through this holder.
            i = R.id.exit_display;
            if (((TextView)ViewBindings.findChildViewById(view, R.id.exit_display)) != null) {
                i = R.id.exit_hint_group;
                if (((LinearLayoutCompat)ViewBindings.findChildViewById(view, R.id.exit_hint_group)) != null) {
                    i = R.id.exit_ok;
                    MaterialButton materialButton2 = (MaterialButton)ViewBindings.findChildViewById(view, R.id.exit_ok);
                    if (materialButton2 != null) {
                        // The two buttons are passed in lookup order, cancel first, which matches
                        // the constructor's parameter order; both are MaterialButtons, so swapping
                        // them would compile silently.
                        return new ExitDialogBinding((ConstraintLayout)view, materialButton, materialButton2);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
