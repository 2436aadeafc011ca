/*
 * Assigns title and chronometer of a LimitedFreeTitleAdapter.TitleHolder from its item view when
 * constructed. It keeps no reference to the holder, and unbind does nothing, so the fields stay
 * assigned afterward.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.norleren.comic.app.widget.LimitChronometer;

import dmw.mangacat.app.R;

import n.b.c;

public class LimitedFreeTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
    @UiThread
    public LimitedFreeTitleAdapter$TitleHolder_ViewBinding(LimitedFreeTitleAdapter.TitleHolder titleHolder, View view) {
        titleHolder.title = c.a(c.b(view, R.id.vip_title_user_title, "field 'title'"), R.id.vip_title_user_title, "field 'title'", TextView.class);
        // The outer call is given LimitChronometer.class, the declared type of the chronometer
        // field.
        titleHolder.chronometer = c.a(c.b(view, R.id.vip_title_user_chronometer, "field 'chronometer'"), R.id.vip_title_user_chronometer, "field 'chronometer'", LimitChronometer.class);
    }

    @Override public void unbind() {}
}
