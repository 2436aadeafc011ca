/*
 * Provides one title row for a delegate-based list, built from item_vip_explain_title.
 * onCreateViewHolder inflates the layout and wraps it in a Holder, and onBindViewHolder casts to
 * Holder. bindHolder then clears both texts and hides the rule view on every bind, so any text the
 * layout defines is removed.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import d.b.a.a.l.k_2;

import dmw.mangacat.app.R;

public class ExplainTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new k_2();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder(((Holder) holder));
    }

    public void bindHolder(@NonNull Holder holder) {
        // Setting null text empties the view, so no default text from the layout remains.
        holder.title.setText(null);
        holder.ruleTitle.setText(null);
        // GONE rather than INVISIBLE, so the rule view also takes up no space.
        holder.viewRule.setVisibility(View.GONE);
    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_explain_title, parent, false));
        // Clears any click listener on the rule view for each new holder.
        holder.viewRule.setOnClickListener(null);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed view type of 8, distinct from the 6 of HeaderAdapter and the 7 of
        // LimitedFreeMoreTitleAdapter.
        return 8;
    }

    @Override
    public int getItemCount() {
        // Always a single row.
        return 1;
    }


    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_title_user_rule)
        public View viewRule;
        @BindView(R.id.vip_title_user_title)
        public TextView title;
        @BindView(R.id.vip_title_user_rule_title)
        public TextView ruleTitle;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
