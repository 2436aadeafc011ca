/*
 * Assigns UserHelperAdapter.Holder's icon and title fields from the source view by resource id,
 * with the expected view class for each. ButterKnife.bind finds this class by the holder's binary
 * name plus _ViewBinding, and unbind releases nothing.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import dmw.mangacat.app.R;

import n.b.c;

public class UserHelperAdapter$Holder_ViewBinding implements Unbinder {
    @UiThread
    public UserHelperAdapter$Holder_ViewBinding(UserHelperAdapter.Holder target, View source) {
        target.icon = c.a(c.b(source, R.id.item_help_icon, "field 'icon'"), R.id.item_help_icon, "field 'icon'", AppCompatImageView.class);
        target.title = c.a(c.b(source, R.id.item_help_text, "field 'title'"), R.id.item_help_text, "field 'title'", TextView.class);
    }

    @Override public void unbind() {}
}
