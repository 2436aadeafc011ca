/*
 * Shows exactly two fixed help rows, each an icon and a text, as one section of a vlayout
 * DelegateAdapter. No data is passed in: onBindViewHolder picks the string and drawable resources
 * by position, and getItemCount fixes the count at two, so adding a row means changing both.
 * UiUtils here comes from core.ui.kit, not from the module that RecommendBookAdapter imports it
 * from.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import android.content.Context;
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

import dmw.mangacat.app.R;

import core.ui.kit.android.view.utils.UiUtils;

public class UserHelperAdapter extends DelegateAdapter.Adapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Holder realHolder = (Holder) holder;
        final Context context = realHolder.itemView.getContext();
        // Position 0 gets the service text and icon; every other position, which with a count of
        // two means position 1, gets the explain pair.
        if (position == 0) {
            realHolder.title.setText(context.getString(R.string.diamond_vip_user_help_service));
            realHolder.icon.setImageResource(R.drawable.ic_vip_help_service);
        } else {
            realHolder.title.setText(context.getString(R.string.diamond_vip_help_text));
            realHolder.icon.setImageResource(R.drawable.ic_vip_help_explain);
        }
    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_user_help, parent, false);
        return new Holder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Both rows report type 9, regardless of position.
        return 9;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public a d() {
        // Constructed with 2; unlike the other adapters it writes the fields c and d_4 with 19dp,
        // then C gets 11dp and u is cleared.
        g layoutHelper = new g(2);
        layoutHelper.c = UiUtils.dpToPx(19);
        layoutHelper.d_4 = UiUtils.dpToPx(19);
        layoutHelper.C(UiUtils.dpToPx(11));
        layoutHelper.u = false;
        return layoutHelper;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_help_icon)
        public AppCompatImageView icon;

        @BindView(R.id.item_help_text)
        public TextView title;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
