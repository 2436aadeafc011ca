/*
 * Shows a list of PrivilegeItem entries as rows, each with an icon, a title and a description, as
 * one section of a vlayout DelegateAdapter. Callers fill the public privileges list.
 * onCreateViewHolder inflates item_user_open_vip_privilege into a ButterKnife-bound Holder, and
 * onBindViewHolder copies the entry at that position into it. The row count follows the list size,
 * so the list and the RecyclerView must be kept in step.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter.open;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;

import d.b.a.a.a;
import d.b.a.a.l.g;
import app.core.data.model.entity.PrivilegeItem;

import d0.a.a.c.c;

import dmw.mangacat.app.R;

import java.util.ArrayList;
import java.util.List;

import shared.common.ui.view.util.ext.UiUtils;

public class PrivilegesOpenAdapter extends DelegateAdapter.Adapter {

    public List<PrivilegeItem> privileges = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Holder realHolder = (Holder) holder;
        final Context context = realHolder.itemView.getContext();
        final PrivilegeItem pi = this.privileges.get(position);
        realHolder.title.setText(pi.title);
        realHolder.desc.setText(pi.desc);
        // The icon value goes straight into the request with no options call, and the last call
        // passes the holder's image view.
        c<Drawable> t = UiUtils.glideWith(context).t(pi.icon);
        t.d0(d.f.a.p.p.e.c.c());
        t.N(realHolder.imageView);
    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_user_open_vip_privilege, parent, false);
        return new Holder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1, regardless of position.
        return 1;
    }

    @Override
    public int getItemCount() {
        return this.privileges.size();
    }

    @Override
    public a d() {
        // Constructed with 2; g and h get 19dp truncated to whole pixels, C and E both get 6dp,
        // and u is cleared.
        g layoutHelper = new g(2);
        layoutHelper.g = ((int) UiUtils.dpToPxFloat(19F));
        layoutHelper.h = ((int) UiUtils.dpToPxFloat(19F));
        layoutHelper.C(UiUtils.dpToPx(6));
        layoutHelper.E(UiUtils.dpToPx(6));
        layoutHelper.u = false;
        return layoutHelper;
    }

    /**
     * Non-static inner class; ButterKnife fills its three fields in the constructor.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_privilege_cover)
        public AppCompatImageView imageView;

        @BindView(R.id.item_privilege_title)
        public TextView title;

        @BindView(R.id.item_privilege_desc)
        public TextView desc;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
