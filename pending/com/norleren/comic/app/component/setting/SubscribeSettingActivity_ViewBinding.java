/*
 * Binds SubscribeSettingActivity's toolbar and the RecyclerView at auto_subscribe_list, using the
 * decor view when only the activity is passed, and nulls both on unbind.
 */
package com.norleren.comic.app.component.setting;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.mangacat.app.R;

public class SubscribeSettingActivity_ViewBinding implements Unbinder {
  private SubscribeSettingActivity target;

  public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A missing id, or a view of another class at auto_subscribe_list, makes the constructor throw
    // with mRecyclerView named in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.auto_subscribe_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubscribeSettingActivity target = this.target;
    // The early throw keeps a second unbind from touching the activity after target has been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
