/*
 * A cancelable dialog in a full-screen theme. The constructor inflates dialog_common and binds its
 * buttons, tip image and tip text, so callers can set text and handlers on those fields before
 * show. onCreate later installs the same inflated view as the content.
 */
package com.norleren.comic.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import dmw.mangacat.app.R;

public class CommonHintDialog extends Dialog {

    public View contentView;

    @BindView(R.id.dialog_common_button_negative)
    public TextView mNegativeButton;
    @BindView(R.id.dialog_common_button_positive) public TextView mPostiveButton;
    @BindView(R.id.dialog_common_tip_img) public ImageView mTipImageView;
    @BindView(R.id.dialog_common_tip_text) public TextView mTipTextView;

    public CommonHintDialog(@NonNull Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);

        // init property
        setCancelable(true);

        contentView = getLayoutInflater().inflate(R.layout.dialog_common, null);
        // Binding against contentView rather than the window is needed, because the window has no
        // content until onCreate runs.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }
}
