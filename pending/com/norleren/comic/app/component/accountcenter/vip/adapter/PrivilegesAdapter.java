/*
 * Shows one row per PrivilegeItem in the public privileges list, each with a cover image, a title
 * and a description. The list starts empty and is read directly by getItemCount and
 * onBindViewHolder, and nothing in the adapter reports changes to it. Every position reports view
 * type 1, so onCreateViewHolder always builds the same Holder through inflateHolder. The Holder
 * constructor binds its fields via ButterKnife before onBindViewHolder fills them.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import base.comic.core.domain.model.PrivilegeItem;

import d0.a.a.c.c;

import dmw.mangacat.app.R;

import java.util.ArrayList;
import java.util.List;

import common.core.ui.support.view.util.UiUtils;

public class PrivilegesAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by index in onBindViewHolder, so its size must match what getItemCount last reported to
     * the RecyclerView.
     */
    public List<PrivilegeItem> privileges = new ArrayList<>();

    @NonNull
    @Override
    public a d() {
        // Builds a fresh g with argument 2 on every call. The 19 dp value goes through
        // dpToPxFloat, and the int cast truncates any fraction.
        g layoutHelper = new g(2);
        layoutHelper.g = (int) UiUtils.dpToPxFloat(19.0F);
        layoutHelper.C(UiUtils.dpToPx(1));
        layoutHelper.u = false;
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder vipHolder = (Holder) holder;
        Context context = vipHolder.itemView.getContext();
        PrivilegeItem item = privileges.get(position);
        // Title and desc are copied unchanged from the item at this position.
        vipHolder.title.setText(item.title);
        vipHolder.desc.setText(item.desc);
        // The cover goes through a Drawable request chain from UiUtils.imageLoader keyed by
        // item.imageUrl, and the chain's last call receives the holder's imageView.
        c<Drawable> builder = UiUtils.imageLoader(context).t(item.imageUrl);
        builder.d0(d.f.a.p.p.e.c.c());
        builder.N(vipHolder.imageView);
    }

    @NonNull
    public Holder inflateHolder(@NonNull ViewGroup viewGroup) {
        // The item view comes from a helper call given the parent and the item_vip_privilege
        // layout id, and is then wrapped in a Holder.
        View inflate = d.c.c.a.a.v0(viewGroup, R.layout.item_vip_privilege, viewGroup, false, true);
        return new Holder(inflate);
    }

    @Override
    public int getItemCount() {
        return privileges.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_privilege_cover)
        public AppCompatImageView imageView;
        @BindView(R.id.item_privilege_title)
        public TextView title;
        @BindView(R.id.item_privilege_desc)
        public TextView desc;

        public Holder(View itemView) {
            super(itemView);
            // ButterKnife.bind looks up the generated PrivilegesAdapter$Holder_ViewBinding and
            // runs its constructor, so the three @BindView fields are set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
