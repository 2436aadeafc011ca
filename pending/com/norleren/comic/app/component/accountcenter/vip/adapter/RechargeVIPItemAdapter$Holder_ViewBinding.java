/*
 * Fills the seven view fields of a RechargeVIPItemAdapter.Holder when constructed and sets them
 * back to null in unbind. Five are TextViews whose outer call is given TextView.class. outView and
 * giveOutView are plain Views taken from the inner call alone. The holder is kept as target
 * between the two steps.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import dmw.mangacat.app.R;

import n.b.c;

public class RechargeVIPItemAdapter$Holder_ViewBinding implements Unbinder {
    private RechargeVIPItemAdapter.Holder target;

    @UiThread
    public RechargeVIPItemAdapter$Holder_ViewBinding(RechargeVIPItemAdapter.Holder holder, View view) {
        this.target = holder;
        holder.title = c.a(c.b(view, R.id.item_vip_diamond_name, "field 'title'"), R.id.item_vip_diamond_name, "field 'title'", TextView.class);
        holder.desc = c.a(c.b(view, R.id.item_vip_diamond_desc, "field 'desc'"), R.id.item_vip_diamond_desc, "field 'desc'", TextView.class);
        holder.status = c.a(c.b(view, R.id.item_vip_diamond_status, "field 'status'"), R.id.item_vip_diamond_status, "field 'status'", TextView.class);
        holder.price = c.a(c.b(view, R.id.item_vip_diamond_price, "field 'price'"), R.id.item_vip_diamond_price, "field 'price'", TextView.class);
        holder.give = c.a(c.b(view, R.id.item_vip_price_give, "field 'give'"), R.id.item_vip_price_give, "field 'give'", TextView.class);
        // These two fields are assigned straight from the inner call with the id and description,
        // with no class argument, matching their declared View type.
        holder.outView = c.b(view, R.id.vip_out_view, "field 'outView'");
        holder.giveOutView = c.b(view,R.id.item_vip_price_give_out,"field 'giveOutView'");
    }

    @Override
    public void unbind() {
        RechargeVIPItemAdapter.Holder holder = this.target;
        // target is cleared before the fields, so the binding drops its reference to the holder
        // along with the holder's views.
        this.target = null;
        holder.title = null;
        holder.desc = null;
        holder.status = null;
        holder.price = null;
        holder.give = null;
        holder.outView = null;
        holder.giveOutView = null;
    }
}
