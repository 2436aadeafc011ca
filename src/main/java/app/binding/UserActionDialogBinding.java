/*
 * Binds a dialog with a title, a RecyclerView list and a cancel text, inside a ConstraintLayout
 * root. bind requires five child ids, in order, and throws a NullPointerException naming the first
 * absent one. Three of those views are stored, each also under a second field name that points at
 * the same object.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class UserActionDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView dialogActionCancel;
  /** The same view as dialogActionCancel, under the name the screen code uses. */
  public final TextView button;
    public final RecyclerView dialogType4List;
  /** The same view as dialogType4List, under the name the screen code uses. */
  public final RecyclerView recyclerView;
    public final TextView userActionTitle;
  /** The same view as userActionTitle, under the name the screen code uses. */
  public final TextView title;
    /**
     * Each alias reads the primary field assigned just above it, so button, recyclerView and title
     * never differ from their primaries.
     */
    public UserActionDialogBinding(final ConstraintLayout root, final TextView dialogActionCancel, final RecyclerView dialogType4List, final TextView userActionTitle) {
        this.root = root;
        this.dialogActionCancel = dialogActionCancel;
        this.button = this.dialogActionCancel;
        this.dialogType4List = dialogType4List;
        this.recyclerView = this.dialogType4List;
        this.userActionTitle = userActionTitle;
        this.title = this.userActionTitle;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static UserActionDialogBinding bind(@NonNull View view) {
        int id;
        id = R.id.dialog_action_cancel;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // dialog_hint_time_group and dialog_type4_img must both be present for bind to
            // succeed, yet neither is stored in the binding.
            id = R.id.dialog_hint_time_group;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.dialog_type4_img;
                AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = R.id.dialog_type4_list;
                    RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.user_action_title;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            // The unchecked cast means a root that is not a ConstraintLayout fails
                            // with ClassCastException after all lookups pass.
                            return new UserActionDialogBinding((ConstraintLayout) view, textView, recyclerView, textView2);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; id names that view, for example
        // R.id.dialog_type4_img when the image is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
