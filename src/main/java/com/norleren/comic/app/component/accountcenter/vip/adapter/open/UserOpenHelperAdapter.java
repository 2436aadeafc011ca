/*
 * Shows one help text row in the VIP page, using helpText when set and the
 * account_privilege_buy_now string otherwise. bindHolder reads helpText each time the row is
 * bound, and d returns the object built with the dp distances below.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter.open;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;

import d.b.a.a.a;
import d.b.a.a.l.g;

import dmw.mangacat.app.R;

import core.ui.kit.android.view.utils.UiUtils;

public class UserOpenHelperAdapter extends DelegateAdapter.Adapter {

    public String helpText;

    public UserOpenHelperAdapter() {
    }

    /**
     * helpText must be non-null because trim is called on it; "  Pay now " is stored as "Pay now".
     */
    public UserOpenHelperAdapter(String helpText) {
        this.helpText = helpText.trim();
    }

    public void bindHolder(@NonNull Holder holder) {
        Context context = holder.itemView.getContext();

        holder.title.setText(context.getString(R.string.account_privilege_buy_now));

        // A null helpText, as left by the no-argument constructor, shows the default string; an
        // empty string shows empty text.
        if (helpText != null) {
            holder.title.setText(helpText);
        } else {
            holder.title.setText(context.getString(R.string.account_privilege_buy_now));
        }
    }

    @Override
    public a d() {
        // Values are in dp converted to pixels: 19 dp for c and d_4, 11 dp through C, and u
        // switched off.
        g layoutHelper = new g(1);
        layoutHelper.c = (UiUtils.dpToPx(19));
        layoutHelper.d_4 = (UiUtils.dpToPx(19));
        layoutHelper.C(UiUtils.dpToPx(11));
        layoutHelper.u = false;
        return layoutHelper;

    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        View headView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_open_user_help, parent, false);

        return new Holder(headView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type 9 differs from the 2 and 6 of the other adapters.
        return 9;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder);
    }

    @Override
    public int getItemCount() {
        // Always exactly one help row, whether or not helpText is set.
        return 1;
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_help_text)
        public TextView title;

        public Holder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }
}
