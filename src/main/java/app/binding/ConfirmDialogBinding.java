/*
 * Binds a confirmation dialog layout. bind finds the content, negative, positive and title text
 * views under the given root and fails with an exception at the first one missing; the constructor
 * then stores them. desc, btnCancel and btnConfirm are each assigned from their counterpart field,
 * so both names reach one view, and a change made through either shows on screen.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsflyer.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ConfirmDialogBinding implements ViewBinding {
    public final TextView content;
  /** The same view as content, under the name the screen code uses. */
  public final TextView desc;

    public final TextView negative;
  /** The same view as negative, under the name the screen code uses. */
  public final TextView btnCancel;

    public final TextView positive;
  /** The same view as positive, under the name the screen code uses. */
  public final TextView btnConfirm;

    public final ConstraintLayout root;

    public final TextView title;

    public ConfirmDialogBinding(ConstraintLayout rootLayout, TextView textView,
            TextView textView2, TextView textView3, TextView textView4) {
        this.root = rootLayout;
        this.content = textView;
        // Reads the field set on the line above, so this assignment has to come after it.
        this.desc = this.content;
        this.negative = textView2;
        this.btnCancel = this.negative;
        this.positive = textView3;
        this.btnConfirm = this.positive;
        this.title = textView4;
    }

    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View view) {
        // content and title take their IDs from a different R class than negative and positive;
        // each lookup uses the ID its class defines, and i keeps the last one so the exception
        // names the missing view.
        int i = R.id.content;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = dmw.mangacat.app.R.id.negative;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = dmw.mangacat.app.R.id.positive;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView3 != null) {
                    i = R.id.title;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView4 != null) {
                        // The root is cast only after all four lookups succeed, so a missing child
                        // is reported before a wrong root type would be.
                        return new ConfirmDialogBinding((ConstraintLayout) view, textView, textView2, textView3, textView4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
