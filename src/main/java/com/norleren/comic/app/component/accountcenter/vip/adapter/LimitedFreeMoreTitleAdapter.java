/*
 * Provides one title row with a tip text and a "more" click target for a delegate-based list. tips
 * may be given in the constructor or set later, and it is read on every bind. moreClickListener is
 * read only when the holder is created, so it must be set before the list creates its row.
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

public class LimitedFreeMoreTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public View.OnClickListener moreClickListener;
    /**
     * Shown in leftTips; this adapter never sets the title view.
     */
    public String tips;

    public LimitedFreeMoreTitleAdapter() {
    }

    public LimitedFreeMoreTitleAdapter(String tips) {
        this.tips = tips;
    }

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
        bindHolder(((TitleHolder) holder));
    }

    public void bindHolder(@NonNull TitleHolder holder) {
        // Concatenating with "" turns tips into a String, so a null tips shows the text null
        // instead of failing.
        holder.leftTips.setText(tips + "");
    }

    @NonNull
    public TitleHolder createHolder(@NonNull ViewGroup parent) {
        TitleHolder holder = new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_limited_free_title, parent, false));
        // Without a listener, moreFreeView keeps whatever click behavior its layout gives it.
        if (moreClickListener != null) {
            holder.moreFreeView.setOnClickListener(moreClickListener);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed view type of 7, distinct from HeaderAdapter's 6 and ExplainTitleAdapter's 8.
        return 7;
    }

    @Override
    public int getItemCount() {
        // Always a single row.
        return 1;
    }


    /**
     * An inner holder whose fields ButterKnife.bind fills by id in the constructor.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_title_user_title)
        public TextView title;
        @BindView(R.id.vip_pay_center_intro_text)
        public TextView leftTips;
        @BindView(R.id.vip_pay_center_intro)
        public View moreFreeView;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
