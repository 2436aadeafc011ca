/*
 * Fills the three view fields of a PrivilegesAdapter.Holder from its item view when constructed,
 * and clears them again in unbind. The constructor records the holder as target, and unbind uses
 * that reference both to reach the fields and to detect a repeat call.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import dmw.mangacat.app.R;

import n.b.c;

public class PrivilegesAdapter$Holder_ViewBinding implements Unbinder {
    private PrivilegesAdapter.Holder target;

    @UiThread
    public PrivilegesAdapter$Holder_ViewBinding(PrivilegesAdapter.Holder holder, View view) {
        this.target = holder;
        // Each field comes from a nested pair of calls given the root view, the view id and a
        // field description. The outer call also receives the class the field is declared as.
        holder.imageView = c.a(c.b(view, R.id.item_privilege_cover, "field 'imageView'"), R.id.item_privilege_cover, "field 'imageView'", AppCompatImageView.class);
        holder.title = c.a(c.b(view, R.id.item_privilege_title, "field 'title'"), R.id.item_privilege_title, "field 'title'", TextView.class);
        holder.desc = c.a(c.b(view, R.id.item_privilege_desc, "field 'desc'"), R.id.item_privilege_desc, "field 'desc'", TextView.class);
    }

    @Override
    public void unbind() {
        PrivilegesAdapter.Holder holder = this.target;
        // A second unbind finds target already null here and returns without touching the holder.
        if (holder == null) {
            return;
        }
        this.target = null;
        holder.imageView = null;
        holder.title = null;
        holder.desc = null;
    }
}
