/*
 * Fills a title row holder's name, limited-time chronometer and hint view from the item's view,
 * and nulls them on unbind. All three lookups are required and throw on a missing id.
 */
package com.norleren.comic.app.component.bookrecommend.bookstore.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.component.bookrecommend.bookstore.widget.LimitChronometer;

import dmw.mangacat.app.R;

public class TitleHolder_ViewBinding implements Unbinder {
  private TitleHolder target;

  public TitleHolder_ViewBinding(TitleHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.store_item_title_name, "field 'name'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.store_item_title_chronometer, "field 'chronometer'", LimitChronometer.class);
    // Hint uses the untyped lookup because its field is a plain View, so only its presence is
    // checked.
    target.hint = Utils.findRequiredView(source, R.id.store_item_title_hint, "field 'hint'");
  }

  @Override
  public void unbind() {
    TitleHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.chronometer = null;
    target.hint = null;
  }
}
