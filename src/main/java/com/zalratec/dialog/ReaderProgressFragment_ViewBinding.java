/*
 * Assigns ReaderProgressFragment's hint as a TextView and its two buttons as plain Views, each
 * looked up in the source view by id. unbind leaves all three fields set.
 */
package com.zalratec.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import dmw.mangacat.app.R;

import n.b.c;

public class ReaderProgressFragment_ViewBinding implements Unbinder {
  @UiThread
  public ReaderProgressFragment_ViewBinding(ReaderProgressFragment target, View source) {
        // Only the hint goes through the extra class check with TextView.class. The buttons need
        // nothing beyond View.
        target.mProgressHint = c.a(c.b(source, R.id.reader_progress_hint, "field 'mProgressHint'"), R.id.reader_progress_hint, "field 'mProgressHint'", TextView.class);
        target.mNegativeButton = c.b(source, R.id.reader_progress_negative, "field 'mNegativeButton'");
        target.mPositiveButton = c.b(source, R.id.reader_progress_positive, "field 'mPositiveButton'");
    }

  @Override public void unbind() {}
}
