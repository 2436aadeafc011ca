/*
 * Links a privilege row's holder to its cover, title and description views when constructed, and
 * keeps the holder so that unbind can later null those three fields; each binding can be unbound
 * only once.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter.open;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import dmw.mangacat.app.R;

import n.b.c;

/**
 * Binds the privilege cover, title and description views by id. A missing view or the wrong type
 * fails with the quoted field name.
 */
public class PrivilegesOpenAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind, so null here means the bindings were
     * already released.
     */
    private PrivilegesOpenAdapter.Holder target;

    @UiThread
    public PrivilegesOpenAdapter$Holder_ViewBinding(PrivilegesOpenAdapter.Holder target, View source) {
        this.target = target;
        target.imageView = c.a(c.b(source, R.id.item_privilege_cover, "field 'imageView'"), R.id.item_privilege_cover, "field 'imageView'", AppCompatImageView.class);
        target.title = c.a(c.b(source, R.id.item_privilege_title, "field 'title'"), R.id.item_privilege_title, "field 'title'", TextView.class);
        target.desc = c.a(c.b(source, R.id.item_privilege_desc, "field 'desc'"), R.id.item_privilege_desc, "field 'desc'", TextView.class);
    }

    @Override
    public void unbind() {
        PrivilegesOpenAdapter.Holder target = this.target;
        // A second unbind call finds the target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imageView = null;
        target.title = null;
        target.desc = null;
    }
}
