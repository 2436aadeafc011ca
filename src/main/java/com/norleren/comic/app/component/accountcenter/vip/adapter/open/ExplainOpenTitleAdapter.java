/*
 * Shows one header row from item_user_vip_open_title2, with a title and an optional rule area, as
 * a vlayout section. The constructor chosen sets showRule, and each bind copies title, ruleText
 * and showRule into the holder. ruleClickListener is read only in createHolder, so it must be
 * assigned before the row is first created.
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

public class ExplainOpenTitleAdapter extends DelegateAdapter.Adapter {

    public boolean showRule;

    public String title;

    public String ruleText;

    public View.OnClickListener ruleClickListener;

    public ExplainOpenTitleAdapter(String title) {
        // Title only: ruleText stays null and the rule area is hidden on bind.
        this.showRule = false;
        this.title = title;
    }

    public ExplainOpenTitleAdapter(String title, String ruleText) {
        // With rule text the rule area is shown; a null ruleText here still shows the area, with
        // empty text.
        this.showRule = true;
        this.title = title;
        this.ruleText = ruleText;
    }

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
        holder.title.setText(title);
        holder.ruleTitle.setText(ruleText);
        // Uses GONE rather than INVISIBLE, so the hidden rule area takes no space.
        holder.viewRule.setVisibility(showRule ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_user_vip_open_title2, parent, false);
        Holder holder = new Holder(itemView);
        // Captured once per holder, so assigning ruleClickListener later does not change holders
        // already created.
        holder.viewRule.setOnClickListener(ruleClickListener);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public a d() {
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
