/*
 * Shows a bottom sheet with a reading-progress hint and two buttons. The negative button only
 * dismisses. The positive button runs callback and then dismisses. The hint is the "chapter_id"
 * argument formatted into dialog_text_read_progress, with a colour span covering all but the first
 * 8 and last 11 characters. Any dismissal also dismisses the dialog stored in the dialog field.
 * Callers must set arguments before the view is created, and must set callback before the positive
 * button is tapped.
 */
package com.zalratec.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dmw.mangacat.app.R;

public class ReaderProgressFragment extends BottomSheetDialogFragment {

    @BindView(R.id.reader_progress_negative)
    public View mNegativeButton;
    @BindView(R.id.reader_progress_positive)
    public View mPositiveButton;
    @BindView(R.id.reader_progress_hint)
    public TextView mProgressHint;
    public ClickCallback callback;
    public DialogInterface dialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reader_progress, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNegativeButton.setOnClickListener(v -> {
            dismiss();
        });

        mPositiveButton.setOnClickListener(v -> {
            // callback is not checked for null here, so it has to be assigned before the sheet is
            // shown.
            callback.onClick();
            dismiss();
        });

        // Without the "chapter_id" key the hint is formatted with an empty string.
        String last_read = getArguments().getString("chapter_id", "");
        String hint = getString(R.string.dialog_text_read_progress, last_read);

        SpannableString spannableString = new SpannableString(hint);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFFCE90);
        // For a 30-character hint the span covers indexes 8 to 19. A hint shorter than 19
        // characters makes end smaller than start, and setSpan rejects that.
        int start = 8;
        int end = spannableString.length() - 11;
        spannableString.setSpan(colorSpan, start, end, 0x11);
        mProgressHint.setText(spannableString);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // dialog is supplied from outside and may be null, in which case only this sheet closes.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public interface ClickCallback {
        void onClick();
    }
}
