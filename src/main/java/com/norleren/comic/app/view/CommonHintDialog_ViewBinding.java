/*
 * Assigns CommonHintDialog's four view fields from ids under source, and clears them again in
 * unbind, which may be called only once.
 */
package com.norleren.comic.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

public class CommonHintDialog_ViewBinding implements Unbinder {
    private CommonHintDialog target;

    @UiThread
    public CommonHintDialog_ViewBinding(CommonHintDialog target) {
        // The one-argument form searches the window's decor view, which holds these ids only after
        // setContentView runs in onCreate. The dialog's own constructor binds through the
        // two-argument form with its inflated view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonHintDialog_ViewBinding(CommonHintDialog target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException naming the field when the id is absent,
        // and castView throws when the view is not the declared TextView or ImageView.
        target.mNegativeButton = Utils.castView(Utils.findRequiredView(source, R.id.dialog_common_button_negative, "field \'mNegativeButton\'"), R.id.dialog_common_button_negative, "field \'mNegativeButton\'", TextView.class);
        target.mPostiveButton = Utils.castView(Utils.findRequiredView(source, R.id.dialog_common_button_positive, "field \'mPostiveButton\'"), R.id.dialog_common_button_positive, "field \'mPostiveButton\'", TextView.class);
        target.mTipImageView = Utils.castView(Utils.findRequiredView(source, R.id.dialog_common_tip_img, "field \'mTipImageView\'"), R.id.dialog_common_tip_img, "field \'mTipImageView\'", ImageView.class);
        target.mTipTextView = Utils.castView(Utils.findRequiredView(source, R.id.dialog_common_tip_text, "field \'mTipTextView\'"), R.id.dialog_common_tip_text, "field \'mTipTextView\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonHintDialog target = this.target;
        // A cleared target means a second unbind call throws instead of nulling the fields again.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mNegativeButton = null;
            target.mPostiveButton = null;
            target.mTipImageView = null;
            target.mTipTextView = null;
        }
    }
}
