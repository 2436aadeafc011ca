/*
 * Fills the three view fields of a LimitedFreeMoreTitleAdapter.TitleHolder from its item view and
 * sets them to null on unbind. A missing id, or a title or tips view that is not a TextView, makes
 * the constructor throw.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

public class LimitedFreeMoreTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private LimitedFreeMoreTitleAdapter.TitleHolder target;

  @UiThread
  public LimitedFreeMoreTitleAdapter$TitleHolder_ViewBinding(LimitedFreeMoreTitleAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.title = Utils.castView(Utils.findRequiredView(source, R.id.vip_title_user_title, "field 'title'"), R.id.vip_title_user_title, "field 'title'", TextView.class);
    target.leftTips = Utils.castView(Utils.findRequiredView(source, R.id.vip_pay_center_intro_text, "field 'leftTips'"), R.id.vip_pay_center_intro_text, "field 'leftTips'", TextView.class);
    // moreFreeView is a plain View and is the click target that createHolder wires up.
    target.moreFreeView = Utils.findRequiredView(source, R.id.vip_pay_center_intro, "field 'moreFreeView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitedFreeMoreTitleAdapter.TitleHolder target = this.target;
    // Blocks a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.leftTips = null;
    target.moreFreeView = null;
  }
}
