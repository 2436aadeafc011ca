/*
 * Binds the root ConstraintLayout of a library delete dialog to its cancel and delete buttons, a
 * checkbox and its group, and a hint text. bind looks up six IDs in order, stops at the first one
 * not found, and throws a NullPointerException naming it. Otherwise it builds the binding from
 * five of the found views. The constructor only stores the references, so every field of a binding
 * that bind returns is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class LibraryDeleteDialogBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    @NonNull
    public final MaterialButton dialogLibraryCancel;

    @NonNull
    public final AppCompatCheckBox dialogLibraryCheckBox;

    @NonNull
    public final LinearLayoutCompat dialogLibraryCheckBoxGroup;

    @NonNull
    public final MaterialButton dialogLibraryDelete;

    @NonNull
    public final TextView dialogLibraryDeleteHint;

    public LibraryDeleteDialogBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton dialogLibraryCancel,
        @NonNull AppCompatCheckBox dialogLibraryCheckBox,
        @NonNull LinearLayoutCompat dialogLibraryCheckBoxGroup,
        @NonNull MaterialButton dialogLibraryDelete,
        @NonNull TextView dialogLibraryDeleteHint
    ) {
        this.rootView = rootView;
        this.dialogLibraryCancel = dialogLibraryCancel;
        this.dialogLibraryCheckBox = dialogLibraryCheckBox;
        this.dialogLibraryCheckBoxGroup = dialogLibraryCheckBoxGroup;
        this.dialogLibraryDelete = dialogLibraryDelete;
        this.dialogLibraryDeleteHint = dialogLibraryDeleteHint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryDeleteDialogBinding bind(@NonNull View rootView) {
        // Set just before each lookup so that the error path can name whichever view was not
        // found.
        int id;
        missingId: {
            id = R.id.dialog_library_cancel;
            MaterialButton dialogLibraryCancel = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dialog_library_cancel);
            if (dialogLibraryCancel == null) {
                break missingId;
            }

            id = R.id.dialog_library_check_box;
            AppCompatCheckBox dialogLibraryCheckBox = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dialog_library_check_box);
            if (dialogLibraryCheckBox == null) {
                break missingId;
            }

            // dialog_library_check_box and dialog_library_check_box_group are distinct IDs bound
            // to a checkbox and its container; the casts throw ClassCastException if a layout
            // gives either ID a different widget type.
            id = R.id.dialog_library_check_box_group;
            LinearLayoutCompat dialogLibraryCheckBoxGroup = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dialog_library_check_box_group);
            if (dialogLibraryCheckBoxGroup == null) {
                break missingId;
            }

            id = R.id.dialog_library_delete;
            MaterialButton dialogLibraryDelete = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dialog_library_delete);
            if (dialogLibraryDelete == null) {
                break missingId;
            }

            id = R.id.dialog_library_delete_hint;
            TextView dialogLibraryDeleteHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dialog_library_delete_hint);
            if (dialogLibraryDeleteHint == null) {
                break missingId;
            }

            // title_tips is checked last and must exist for bind to succeed, even though the
            // binding has no field for it.
            id = R.id.title_tips;
            TextView titleTips = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.title_tips);
            if (titleTips == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new LibraryDeleteDialogBinding((ConstraintLayout) rootView, dialogLibraryCancel,
                    dialogLibraryCheckBox, dialogLibraryCheckBoxGroup, dialogLibraryDelete,
                    dialogLibraryDeleteHint);
        }
        // Example: if the cancel button is missing, the first break fires with id equal to
        // R.id.dialog_library_cancel, and none of the other five IDs are searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
