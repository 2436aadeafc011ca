/*
 * Fills each view field of a RechargeVIPOpenItemAdapter.Holder from the inflated row, passing the
 * field's resource id and a "field 'name'" label to helper c. Typed fields go through two nested
 * calls that also take the target class, while outView and giveOutView receive the inner result
 * directly as a plain View. ButterKnife.bind in Holder's constructor locates this class by name
 * and runs this constructor.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter.open;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import dmw.mangacat.app.R;

import n.b.c;

public class RechargeVIPOpenItemAdapter$Holder_ViewBinding implements Unbinder {
  @UiThread
  public RechargeVIPOpenItemAdapter$Holder_ViewBinding(
      RechargeVIPOpenItemAdapter.Holder target, View source) {
    // Each id here must match the matching @BindView id on Holder, or the two would fill different
    // views.
    target.title = c.a(c.b(source,
        R.id.item_vip_diamond_name, "field 'title'"), R.id.item_vip_diamond_name, "field 'title'", TextView.class);
    target.desc = c.a(c.b(source,
        R.id.item_vip_diamond_desc, "field 'desc'"), R.id.item_vip_diamond_desc, "field 'desc'", TextView.class);
    target.status = c.a(c.b(source,
        R.id.item_vip_diamond_status, "field 'status'"), R.id.item_vip_diamond_status, "field 'status'", AppCompatTextView.class);
    target.price = c.a(c.b(source,
        R.id.item_vip_diamond_price, "field 'price'"), R.id.item_vip_diamond_price, "field 'price'", TextView.class);
    target.give = c.a(c.b(source,
        R.id.item_vip_price_give, "field 'give'"), R.id.item_vip_price_give, "field 'give'", TextView.class);
    target.outView = c.b(source, R.id.vip_out_view, "field 'outView'");
    target.giveOutView = c.b(source, R.id.item_vip_price_give_out, "field 'giveOutView'");
  }


  @Override
  public void unbind() {

  }
}
