/*
 * Copies the five views of the phone-binding form (phone number, code, countdown timer, submit
 * button, toolbar) from a layout into the activity's fields, and nulls them again on unbind. The
 * one-argument constructor searches the activity window's decor view, and the two-argument
 * constructor searches any root view. Each lookup uses Butter Knife's required variant, so binding
 * throws if an id is absent or its view has a different type.
 */
package com.norleren.comic.app.component.accountcenter.bindphone;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.CountDownChronometer;

import dmw.mangacat.app.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone_number, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.bind_code, "field 'mCode'", EditText.class);
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.bind_code_chronometer, "field 'mChronometer'", CountDownChronometer.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.bind_submit, "field 'mButton'", Button.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Unbind works once: it clears target first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding views after unbind.
    target.mPhone = null;
    target.mCode = null;
    target.mChronometer = null;
    target.mButton = null;
    target.mToolbar = null;
  }
}
