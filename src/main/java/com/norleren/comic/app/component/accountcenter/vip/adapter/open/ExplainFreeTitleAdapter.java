/*
 * Shows one header row from item_user_vip_open_title3 as a vlayout section, always in a cleared
 * state. createHolder inflates the row and removes any click listener from the rule view. Each
 * bind empties both texts and hides that view, so any text the layout sets in them is never shown.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter.open;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;

import d.b.a.a.a;
import d.b.a.a.l.k_2;

import dmw.mangacat.app.R;

public class ExplainFreeTitleAdapter extends DelegateAdapter.Adapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder);
    }

    public void bindHolder(@NonNull Holder holder) {
        // Setting null clears the text, and the hidden viewRule takes no space because GONE
        // removes it from layout.
        holder.title.setText(null);
        holder.ruleTitle.setText(null);
        holder.viewRule.setVisibility(View.GONE);
    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_user_vip_open_title3, parent, false);
        Holder holder = new Holder(itemView);
        holder.viewRule.setOnClickListener(null);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 8, the same value ExplainOpenTitleAdapter returns.
        return 8;
    }

    @Override
    public int getItemCount() {
        // A single row, regardless of any state.
        return 1;
    }

    @Override
    public a d() {
        // Returns a new k_2 on each call, with no settings applied.
        return new k_2();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_pay_center_intro)
        public View viewRule;

        @BindView(R.id.vip_title_user_title)
        public TextView title;

        @BindView(R.id.user_vip_pay_center_intro_text)
        public TextView ruleTitle;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
