/*
 * Fills the three view fields of an ExplainTitleAdapter.Holder from its item view and sets them to
 * null on unbind. Each id must exist and each title view must be a TextView, or the constructor
 * throws.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

public class ExplainTitleAdapter$Holder_ViewBinding implements Unbinder {
  private ExplainTitleAdapter.Holder target;

  @UiThread
  public ExplainTitleAdapter$Holder_ViewBinding(ExplainTitleAdapter.Holder target, View source) {
    this.target = target;

    // viewRule is kept as a plain View, so only its presence is checked.
    target.viewRule = Utils.findRequiredView(source, R.id.vip_title_user_rule, "field 'viewRule'");
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.vip_title_user_title, "field 'title'"), R.id.vip_title_user_title, "field 'title'", TextView.class);
    target.ruleTitle = Utils.castView(Utils.findRequiredView(source, R.id.vip_title_user_rule_title, "field 'ruleTitle'"), R.id.vip_title_user_rule_title, "field 'ruleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplainTitleAdapter.Holder target = this.target;
    // A second unbind fails here, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRule = null;
    target.title = null;
    target.ruleTitle = null;
  }
}
