/*
 * Assigns ExplainOpenTitleAdapter.Holder's viewRule, title and ruleTitle from the source view by
 * resource id; the class name matches the holder's binary name plus _ViewBinding so that
 * ButterKnife.bind can find it. viewRule, a plain View, skips the c.a call and class argument that
 * the TextView fields use.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter.open;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import dmw.mangacat.app.R;

import n.b.c;

public class ExplainOpenTitleAdapter$Holder_ViewBinding implements Unbinder {
    @UiThread
    public ExplainOpenTitleAdapter$Holder_ViewBinding(ExplainOpenTitleAdapter.Holder target, View source) {
        target.viewRule = c.b(source, R.id.vip_pay_center_intro, "field 'viewRule'");
        target.title = c.a(c.b(source, R.id.vip_title_user_title, "field 'title'"), R.id.vip_title_user_title, "field 'title'", TextView.class);
        target.ruleTitle = c.a(c.b(source, R.id.user_vip_pay_center_intro_text, "field 'ruleTitle'"), R.id.user_vip_pay_center_intro_text, "field 'ruleTitle'", TextView.class);
    }

    @Override public void unbind() {}
}
