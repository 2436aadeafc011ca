/*
 * Shows one header row for the VIP page: the user's avatar and nickname from userInfo, fixed
 * status strings plus expectedText from vipStatus, the title field, and a rule view wired to
 * ruleClickListener. The public fields are read each time the row is bound, so they must be set
 * before binding. Any of userInfo, vipStatus or ruleClickListener left null leaves its views
 * untouched.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter.open;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;

import d.b.a.a.l.k_2;
import d.c.c.a.a;
import d.f.a.t.e;
import base.comic.app.data.model.User;
import base.comic.app.data.model.VipAccountInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import dmw.mangacat.app.R;

import common.util.android.ui.view.helper.UiUtils;

public class UserOpenHeaderAdapter extends DelegateAdapter.Adapter {

    public User userInfo;

    public VipAccountInfo vipStatus;

    public String title;

    public View.OnClickListener ruleClickListener;

    public void bindHolder(@NonNull Holder holder) {
        Context context = holder.itemView.getContext();

        if (userInfo != null) {
            // The chain takes avatarUrl and options built around the account_center_img_user
            // drawable and ends by passing mAvatar.
            UiUtils
                    .with(context)
                    .u(userInfo.avatarUrl)
                    .U(((e) ((e) a.f(R.drawable.account_center_img_user))
                            .j(R.drawable.account_center_img_user)
                            .k()).h()).N(holder.mAvatar);

            // An empty nickname falls back to "书友"; a null nickname throws.
            holder.mName.setText(userInfo.nickname.isEmpty() ? "书友" : userInfo.nickname);
        }
        if (vipStatus != null) {
            boolean isVip = vipStatus.vip;
            holder.mUserStatus.setText(context.getString(R.string.account_vip_not_vip_text));

            holder.mNotOpen.setText(context.getString(R.string.user_vip_not_open_status_text));
            // mTitle is updated only inside this block, so a null vipStatus leaves title unshown
            // even when it is set.
            holder.mExpected.setText(vipStatus.expectedText);
            holder.mTitle.setText(title);
        }

        if (ruleClickListener != null) {
            holder.viewRule.setOnClickListener(ruleClickListener);
        }
    }

    @Override
    public d.b.a.a.a d() {
        k_2 layoutHelper = new k_2();


        return layoutHelper;
    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        View headView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_vip_open_header, parent, false);

        new Holder(headView);
        return new Holder(headView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type 6 differs from the 2 and 9 used by the option and help adapters.
        return 6;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder);
    }

    @Override
    public int getItemCount() {
        // Always exactly one header row, whether or not any of the fields are set.
        return 1;
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.vip_card_avatar)
        public CircleImageView mAvatar;
        @BindView(R.id.vip_card_avatar_name)
        public TextView mName;
        @BindView(R.id.vip_card_avatar_status)
        public TextView mUserStatus;
        @BindView(R.id.user_vip_not_open_status_text)
        public TextView mNotOpen;
        @BindView(R.id.user_vip_not_open_expected_text)
        public TextView mExpected;
        @BindView(R.id.vip_title_user_title)
        public TextView mTitle;
        @BindView(R.id.vip_title_user_rule)
        public View viewRule;

        public Holder(View itemView) {
            super(itemView);

            // ButterKnife.bind finds the matching Holder_ViewBinding class by name and fills the
            // @BindView fields.
            ButterKnife.bind(this, itemView);

        }
    }
}
