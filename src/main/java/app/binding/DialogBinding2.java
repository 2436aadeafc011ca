/*
 * Wraps an inflated dialog layout whose root is a ConstraintLayout, and holds its title, its
 * content and its two button TextViews so callers can reach them without repeated lookups. bind
 * looks up each child by id under the given root in a fixed order. It builds the holder only when
 * all four are found, and otherwise throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBindings;

public final class DialogBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView dialogContent;
    public final TextView dialogLeftBtn;
    public final TextView dialogRightBtn;
    public final TextView dialogTitle;

    public DialogBinding2(ConstraintLayout root, TextView dialogContent, TextView dialogLeftBtn, TextView dialogRightBtn, TextView dialogTitle) {
        this.root = root;
        this.dialogContent = dialogContent;
        this.dialogLeftBtn = dialogLeftBtn;
        this.dialogRightBtn = dialogRightBtn;
        this.dialogTitle = dialogTitle;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static DialogBinding2 bind(@NonNull View view) {
        // i always holds the id currently being looked up, so when a lookup returns null the throw
        // below reports that id; for example, a missing dialog_left_btn stops the chain before the
        // right button and the title are searched.
        int i = R.id.dialog_content;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.dialog_content);
        if (textView != null) {
            i = R.id.dialog_left_btn;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.dialog_left_btn);
            if (textView2 != null) {
                i = R.id.dialog_right_btn;
                TextView textView3 = (TextView)ViewBindings.findChildViewById(view, R.id.dialog_right_btn);
                if (textView3 != null) {
                    i = R.id.dialog_title;
                    TextView textView4 = (TextView)ViewBindings.findChildViewById(view, R.id.dialog_title);
                    if (textView4 != null) {
                        // The root itself is cast to ConstraintLayout, so a root of another type
                        // fails here with a ClassCastException rather than with the missing-view
                        // message.
                        return new DialogBinding2((ConstraintLayout)view, textView, textView2, textView3, textView4);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
