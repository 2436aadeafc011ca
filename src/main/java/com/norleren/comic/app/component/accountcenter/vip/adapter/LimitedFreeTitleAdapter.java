/*
 * Supplies exactly one row, a title header, whatever other data the screen holds. getItemCount is
 * fixed at 1 and every position reports view type 7, so onCreateViewHolder always builds a
 * TitleHolder. The TitleHolder constructor binds title and chronometer through ButterKnife.
 * onBindViewHolder hands the holder to bindTitle, which clears the title text and hides the
 * chronometer.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.norleren.comic.app.widget.LimitChronometer;

import d.b.a.a.a;
import d.b.a.a.l.k_2;

import dmw.mangacat.app.R;

public class LimitedFreeTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public a d() {
            // A new k_2 is created on each call and returned without further configuration.
            k_2 layoutHelper = new k_2();
            return layoutHelper;
        }

        @Override
        public int getItemViewType(int position) {
        return 7;
    }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateTitleHolder(parent);
    }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder in this adapter only ever returns a
        // TitleHolder.
        TitleHolder titleHolder = (TitleHolder) holder;
        bindTitle(titleHolder);
    }

        @NonNull
        public TitleHolder inflateTitleHolder(@NonNull ViewGroup viewGroup) {
        // Inflated with attachToRoot false so the RecyclerView adds the view itself, while parent
        // still supplies the layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_limited_free_title, viewGroup, false);
        return new TitleHolder(inflate);
    }

        @Override
        public int getItemCount() {
            return 1;
    }

        public void bindTitle(@NonNull TitleHolder holder) {
        // The builder starts empty, so the title is left with no text at all.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        holder.title.setText(builder);
        // GONE removes the chronometer from layout, so it takes no space in the row.
        holder.chronometer.setVisibility(View.GONE);
    }

        public class TitleHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.vip_title_user_chronometer)
        public LimitChronometer chronometer;
        @BindView(R.id.vip_title_user_title)
        public TextView title;

        public TitleHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind looks up LimitedFreeTitleAdapter$TitleHolder_ViewBinding by name
            // and runs its constructor, which assigns both fields before bindTitle uses them.
            ButterKnife.bind(this, itemView);
        }
    }
    }
