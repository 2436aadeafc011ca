/*
 * Binds a set-password form rooted in a ConstraintLayout: a password EditText inside its
 * container, a switch image, a btn_complete layout with a loading ProgressBar, and a title and
 * description. bind looks up nine ids in order under the root, keeps seven of them and only checks
 * the other two for presence. It builds the holder only when all nine exist; the first missing id
 * stops the search and is named in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBindings;

public final class PasswordSetBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout btnComplete;
    public final ProgressBar completeLoadingProgress;
    public final AppCompatEditText editPwd;
    public final ConstraintLayout editPwdContainer;
    public final ImageView pwdSwitch;
    /**
     * setPwdDes is bound from set_pwd_des; the similarly named pwd_des is a different view that
     * this holder does not keep.
     */
    public final TextView setPwdDes;
    public final TextView setPwdTitle;

    public PasswordSetBinding(ConstraintLayout root, ConstraintLayout btnComplete, ProgressBar completeLoadingProgress, AppCompatEditText editPwd, ConstraintLayout editPwdContainer, ImageView pwdSwitch, TextView setPwdDes, TextView setPwdTitle) {
        this.root = root;
        this.btnComplete = btnComplete;
        this.completeLoadingProgress = completeLoadingProgress;
        this.editPwd = editPwd;
        this.editPwdContainer = editPwdContainer;
        this.pwdSwitch = pwdSwitch;
        this.setPwdDes = setPwdDes;
        this.setPwdTitle = setPwdTitle;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static PasswordSetBinding bind(@NonNull View view) {
        // i tracks the id being searched so the final throw can name it; a missing
        // edit_pwd_container, for example, is reported and the five later ids are skipped.
        int i = R.id.btn_complete;
        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.btn_complete);
        if (constraintLayout != null) {
            i = R.id.complete_loading_progress;
            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.complete_loading_progress);
            if (progressBar != null) {
                i = R.id.edit_pwd;
                AppCompatEditText appCompatEditText = (AppCompatEditText)ViewBindings.findChildViewById(view, R.id.edit_pwd);
                if (appCompatEditText != null) {
                    i = R.id.edit_pwd_container;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.edit_pwd_container);
                    if (constraintLayout2 != null) {
                        i = R.id.pwd_des;
                        // pwd_des and pwd_rules must exist but are not stored, so code that needs
                        // them has to look them up from getRoot itself.
                        if (((TextView)ViewBindings.findChildViewById(view, R.id.pwd_des)) != null) {
                            i = R.id.pwd_rules;
                            if (((TextView)ViewBindings.findChildViewById(view, R.id.pwd_rules)) != null) {
                                i = R.id.pwd_switch;
                                ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.pwd_switch);
                                if (imageView != null) {
                                    i = R.id.set_pwd_des;
                                    TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.set_pwd_des);
                                    if (textView != null) {
                                        i = R.id.set_pwd_title;
                                        TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.set_pwd_title);
                                        if (textView2 != null) {
                                            // Arguments follow the constructor order, with
                                            // set_pwd_des before set_pwd_title; both are
                                            // TextViews, so swapping them would compile and bind
                                            // the wrong text.
                                            return new PasswordSetBinding((ConstraintLayout)view, constraintLayout, progressBar, appCompatEditText, constraintLayout2, imageView, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
