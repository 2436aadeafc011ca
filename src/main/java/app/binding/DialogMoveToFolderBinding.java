/*
 * Binds the move-to-folder dialog. bind looks up seven children of the root in a fixed order and
 * stores six of them, plus the root, as typed fields. The seventh, the title text, must exist but
 * is not kept. The first absent child ends binding with a NullPointerException naming its
 * resource.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class DialogMoveToFolderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout addButton;
    public final AppCompatTextView cancelButton;
    public final AppCompatImageView closeButton;
    /**
     * This field is filled from the dialog_move_to_folder_diver id, so search the layout by that
     * resource name, not by the field name.
     */
    public final View divider;
    /**
     * Held as a plain View, so widget-specific methods need a cast by the caller.
     */
    public final View firstView;
    public final RecyclerView moveList;

    public DialogMoveToFolderBinding(ConstraintLayout root,
        ConstraintLayout addButton, AppCompatTextView cancelButton,
        AppCompatImageView closeButton, View divider, View firstView,
        RecyclerView moveList) {
        this.root = root;
        this.addButton = addButton;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.divider = divider;
        this.firstView = firstView;
        this.moveList = moveList;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static DialogMoveToFolderBinding bind(@NonNull View rootView) {
        // Every listed child must exist; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.dialog_move_to_folder_add;
            // The add control is looked up as a ConstraintLayout, so changing its tag in the
            // layout to another type makes this cast throw ClassCastException.
            ConstraintLayout addButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.dialog_move_to_folder_cancel;
            AppCompatTextView cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.dialog_move_to_folder_close;
            AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.dialog_move_to_folder_diver;
            View diver = ViewBindings.findChildViewById(rootView, id);
            if (diver == null) {
                break missingId;
            }

            id = R.id.dialog_move_to_folder_first_view;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.dialog_move_to_folder_rv;
            RecyclerView moveList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (moveList == null) {
                break missingId;
            }

            // The title is only checked for presence. bind fails if the layout lacks it, yet no
            // field keeps it, so callers that need it must look it up from the root themselves.
            id = R.id.dialog_move_to_folder_title;
            AppCompatTextView dialogMoveToFolderTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogMoveToFolderTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; the local diver becomes the
            // divider field.
            return new DialogMoveToFolderBinding((ConstraintLayout) rootView, addButton,
                                    cancelButton, closeButton, diver, firstView, moveList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
