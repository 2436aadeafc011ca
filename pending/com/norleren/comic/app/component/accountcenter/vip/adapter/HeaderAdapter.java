/*
 * Supplies the single header row of a VIP page in a delegate-based list: the user's avatar and
 * name, membership status and expiry text, saving tips, and a fixed section title. Callers set
 * userInfo, vipInfo and the two click listeners through the public fields. The listeners are
 * attached only when a holder is created, while the user and VIP data are read again on every
 * bind. Either data field may be null, and then its part of the row is left as it was.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import d.b.a.a.l.k_2;
import app.support.generated.outline.OutlineSupport;
import d.f.a.t.e;
import app.data.remote.model.entity.User;
import app.data.remote.model.entity.VipAccountInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import dmw.mangacat.app.R;

import java.util.Date;

import app.core.common.ui.view.util.UiUtils;

import app.base.common.time.util.DateUtils;

public class HeaderAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * When null, the avatar and name are skipped.
     */
    public User userInfo;
    /**
     * When null, all status views and saveTips are skipped.
     */
    public VipAccountInfo vipInfo;
    /**
     * Read only in createHolder, so it must be set before the list creates its holder.
     */
    public View.OnClickListener buyClickListener;
    public View.OnClickListener statusClickListener;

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
        bindHolder((Holder) holder);
    }

    /**
     * Reads both data fields at bind time, so changing them and rebinding updates the row.
     */
    public void bindHolder(@NonNull Holder holder) {
        Context context = holder.itemView.getContext();
        if (userInfo != null) {
            UiUtils.glideWith(context)
                    .u(userInfo.avatar)
                    .U(((e) ((e) OutlineSupport.placeholderOptions(R.drawable.account_center_img_user))
                            .j(R.drawable.account_center_img_user).k()).h())
                    .N(holder.mAvatar);
            // nickName must not be null here; an empty name shows a fixed fallback name.
            holder.mName.setText(userInfo.nickName.isEmpty() ? "书友" : userInfo.nickName);
        }
        if (vipInfo != null) {
            // expiryTime is in seconds, so the clock is divided by 1000 before comparing.
            // Membership counts as active only when isVip is set and the expiry is still ahead.
            if (vipInfo.isVip && vipInfo.expiryTime > System.currentTimeMillis() / 1000) {
                holder.mBgItemInfo.setBackgroundResource(R.drawable.bg_item_header_user_info);
                holder.mTime.setText(String.format(context.getString(R.string.diamond_vip_expiry_time), DateUtils.formatDate(vipInfo.expiryTime * 1000L, "yyyy-MM-dd HH:mm")));
                holder.mStatus.setVisibility(View.VISIBLE);
                holder.mVipState.setBackgroundResource(R.drawable.vip_user_info_platinum_left);
                holder.mVipStateText.setText(context.getString(R.string.diamond_vip_purchase_item_vip_premium_hint));
                holder.mVipStateText.setTextColor(Color.parseColor("#EC5567"));
                // The saving tip is hidden only for active members; the other branch leaves its
                // visibility unchanged.
                holder.mSaveUser.setVisibility(View.INVISIBLE);
            } else {
                Date date = new Date();
                long dayCount = 0;
                // An expiryTime of 0 leaves dayCount at 0, which shows the expired text.
                if (vipInfo.expiryTime != 0) {
                    // Counts whole days since expiry, rounded down by integer division. An expiry
                    // 2.5 days ago gives 2 and the day-count text. An expiry 20 hours ago gives 0,
                    // and a future expiry without isVip gives a negative value; both show the
                    // plain expired text.
                    dayCount = (date.getTime() - vipInfo.expiryTime * 1000L) / (3600 * 24 * 1000);
                }
                if (dayCount < 1) {
                    holder.mTime.setText(context.getString(R.string.premium_list_giving_status_expired));
                } else {
                    holder.mTime.setText(String.format(context.getString(R.string.open_discount_card_offset_days_text), dayCount));
                }
                holder.mStatus.setVisibility(View.VISIBLE);
                holder.mBgItemInfo.setBackgroundResource(R.drawable.bg_item_header_user_out_date_info);
                holder.mVipState.setBackgroundResource(R.drawable.vip_user_info_platinum_out_date_left);
                holder.mVipStateText.setText(context.getString(R.string.diamond_vip_purchase_item_vip_premium_hint));
                holder.mVipStateText.setTextColor(Color.parseColor("#333333"));
            }
            // Set in both branches; for active members the text is set while the view stays
            // invisible.
            holder.mSaveUser.setText(vipInfo.saveTips);
        }

        holder.mTitle.setText(context.getString(R.string.account_vip_user_membership_interests_text));
    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        // Inflated with attachToRoot false, which leaves attaching the row to the list.
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_vip_header, parent, false));
        // Listeners are wired once per holder, so a listener set after creation does not reach an
        // existing holder.
        if (statusClickListener != null) {
            holder.mStatus.setOnClickListener(statusClickListener);
        }
        if (buyClickListener != null) {
            holder.mBuyNow.setOnClickListener(buyClickListener);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Always 6 here, while ExplainTitleAdapter returns 8 and LimitedFreeMoreTitleAdapter
        // returns 7.
        return 6;
    }

    @Override
    public int getItemCount() {
        // The header is always exactly one row.
        return 1;
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; ButterKnife.bind
     * fills the fields from the layout ids.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_card_avatar)
        public CircleImageView mAvatar;
        @BindView(R.id.vip_card_name)
        public TextView mName;
        @BindView(R.id.vip_card_time)
        public TextView mTime;
        @BindView(R.id.save_for_user)
        public TextView mSaveUser;
        @BindView(R.id.discount_explain_buy_now)
        public View mBuyNow;
        @BindView(R.id.explain_buy_now_text)
        public TextView mBuyNowText;
        @BindView(R.id.vip_title_user_title)
        public TextView mTitle;
        @BindView(R.id.vip_title_user_rule)
        public View mStatus;
        @BindView(R.id.bg_item_header_user_info)
        public View mBgItemInfo;
        @BindView(R.id.vip_user_info_platinum_left)
        public ImageView mVipState;
        @BindView(R.id.vip_user_info_platinum_right)
        public TextView mVipStateText;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
