/*
 * Fills Holder.title of UserOpenHelperAdapter from item_help_text through two nested calls to
 * helper c, typed as TextView; ButterKnife.bind in Holder's constructor runs it.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter.open;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import dmw.mangacat.app.R;

import n.b.c;

public class UserOpenHelperAdapter$Holder_ViewBinding implements Unbinder {
  @UiThread
  public UserOpenHelperAdapter$Holder_ViewBinding(UserOpenHelperAdapter.Holder target,
      View source) {
    target.title = c.a(c.b(source,
        R.id.item_help_text, "field 'title'"), R.id.item_help_text, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
