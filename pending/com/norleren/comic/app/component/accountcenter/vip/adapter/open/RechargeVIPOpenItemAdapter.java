/*
 * Renders VIP purchase options as cards inside a vlayout DelegateAdapter, one card per UserVipInfo
 * in items. onCreateViewHolder inflates item_vip_open_diamond into a Holder whose views
 * ButterKnife fills. onBindViewHolder picks badge, price and secondary text from the item's
 * productId, opened, firstOpen, badge and give fields, and formatPrice turns a parsed price plus
 * currency code into display text. The card whose productId matches selectedItem gets the red
 * outline background and every other card the gray one, so items and selectedItem must be set
 * before binding.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter.open;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;

import d.b.a.a.l.g;
import base.comic.app.ui.account.vip.open.item.listener.VipItemClickListener;
import base.comic.app.data.model.UserVipInfo;

import dmw.mangacat.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import core.ui.kit.android.view.utils.UiUtils;

public class RechargeVIPOpenItemAdapter extends DelegateAdapter.Adapter {

    /**
     * The position passed to onBindViewHolder indexes this list directly, and its size is the item
     * count.
     */
    public List<UserVipInfo> items = new ArrayList<>();

    /**
     * Matched by productId rather than by reference when binding; null means no card is
     * highlighted.
     */
    public UserVipInfo selectedItem;

    /**
     * Only its presence is checked here: when null, no click handler is attached to the cards.
     */
    public ItemSelectListener itemSelectListener;

    /**
     * Returns the object built below, with every distance given in dp and converted to pixels by
     * UiUtils: 19 dp for g and h, 14 dp through C and E, 18 dp for j, and u switched off.
     */
    @Override
    public d.b.a.a.a d() {
        g stickyLayoutHelper = new g(3);
        // The int cast truncates the float result, e.g. 19 dp at density 2.75 gives 52.25 px,
        // stored as 52.
        stickyLayoutHelper.g = (int) UiUtils.dpToPxFloat(19f);
        stickyLayoutHelper.h = (int) UiUtils.dpToPxFloat(19f);

        stickyLayoutHelper.C(UiUtils.dpToPx(14));
        stickyLayoutHelper.E(UiUtils.dpToPx(14));
        stickyLayoutHelper.j = UiUtils.dpToPx(18);
        stickyLayoutHelper.u = false;
        return stickyLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 2, so onCreateViewHolder ignores viewType; the header and help
        // adapters use 6 and 9.
        return 2;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderObj, int position) {
        // The cast holds because onCreateViewHolder only ever returns a Holder.
        Holder holder = (Holder) holderObj;

        Context context = holder.itemView.getContext();
        UserVipInfo userOpenVipInfo = items.get(position);
        holder.title.setText(userOpenVipInfo.title);
        holder.desc.setText(userOpenVipInfo.desc);
        holder.giveOutView.setBackgroundResource(R.drawable.bg_vip_open_diamond);

        SpannableString spannable;
        // productId must be non-null, since equals is called on it; the yearly continuity product
        // takes this branch and every other product takes the else branch.
        if (userOpenVipInfo.productId.equals("dradetec.coin.continuity_year")) {
            // When firstOpen is false nothing in this block runs, so status and give are left as
            // they are for this item.
            if (userOpenVipInfo.firstOpen) {
                if (userOpenVipInfo.opened) {
                    holder.status.setText(context.getString(R.string.diamond_vip_recharge_dredged));
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#65CC8E")));
                }
                // Repeats the enclosing condition, so status is made visible before the badgeText
                // check below decides its final state.
                if (userOpenVipInfo.firstOpen) {
                    holder.status.setVisibility(View.VISIBLE);
                }
                // A non-empty badgeText replaces the text set for an opened item; an empty one
                // hides status even when opened was true.
                if (!userOpenVipInfo.badgeText.isEmpty()) {
                    holder.status.setText(userOpenVipInfo.badgeText);
                    holder.status.setVisibility(View.VISIBLE);
                    // Color.parseColor accepts strings such as "#RRGGBB" and throws
                    // IllegalArgumentException on any other format.
                    if (userOpenVipInfo.badgeColor.isEmpty()) {
                        holder.status.setBackgroundResource(R.drawable.bg_item_sub_content_status_year);
                    } else {
                        holder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(userOpenVipInfo.badgeColor)));

                    }
                } else {
                    holder.status.setVisibility(View.GONE);
                }
                if (userOpenVipInfo.firstOpen) {
                    holder.price.setTextColor(Color.parseColor("#FF7484"));
                    // Float.valueOf parses the price string and throws NumberFormatException on
                    // non-numeric text; "12.99" with "USD" becomes "US$12.99".
                    String price = formatPrice(Float.valueOf(userOpenVipInfo.price), userOpenVipInfo.currency);
                    holder.price.setText(price);
                    holder.give.setVisibility(View.VISIBLE);
                    String price2 = formatPrice(Float.valueOf(userOpenVipInfo.nextPrice), userOpenVipInfo.currency);
                    // The next-year price is inserted into the diamond_vip_next_year_price string
                    // through String.format.
                    holder.give.setText(String.format(context.getString(R.string.diamond_vip_next_year_price), price2));
                } else {
                    if (userOpenVipInfo.giveText.isEmpty()) {
                        holder.give.setVisibility(View.GONE);
                    } else {

                        holder.give.setText(userOpenVipInfo.giveText);
                        holder.give.setVisibility(View.VISIBLE);
                    }
                    holder.price.setTextColor(Color.parseColor("#FF7484"));
                    String price2 = formatPrice(Float.valueOf(userOpenVipInfo.nextPrice).floatValue(), userOpenVipInfo.currency);
                    holder.price.setText(price2);
                }


            }
            // Runs for the yearly product whatever firstOpen is; the spannable built here replaces
            // any text set on holder.price above once the final setText runs.
            String price;
            holder.price.setTextColor(Color.parseColor("#EB5567"));
            price = formatPrice(Float.valueOf(userOpenVipInfo.price), userOpenVipInfo.currency);
            spannable = new SpannableString(price);
            // For "US$12.99" (8 chars) the 3-char prefix gets 10 dip, chars 3 to 8 get 14 dip
            // bold, and the color span covers chars 3 to 6 ("12."). USD and CNY output is at least
            // 6 chars, since a float prints as at least "0.0".
            if (price.length() > 3) {
                ForegroundColorSpan spanD = new ForegroundColorSpan(Color.parseColor("#EB5567"));
                spannable.setSpan(spanD, 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan absoluteSizeSpanSmall = new AbsoluteSizeSpan(10, true);
                spannable.setSpan(absoluteSizeSpanSmall, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
                spannable.setSpan(absoluteSizeSpan, 3, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannable.setSpan(styleSpan, 3, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } else {
            // Status priority for other products: opened shows the fixed "dredged" badge;
            // otherwise, when not first-open, an optional badge from badgeText; otherwise the
            // first-open badge.
            if (userOpenVipInfo.opened) {
                holder.status.setText(context.getString(R.string.diamond_vip_recharge_dredged));
                holder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#65CC8E")));
                holder.status.setVisibility(View.VISIBLE);
            } else if (!userOpenVipInfo.firstOpen) {
                if (!userOpenVipInfo.badgeText.isEmpty()) {
                    holder.status.setText(userOpenVipInfo.badgeText);
                    holder.status.setVisibility(View.VISIBLE);
                    if (userOpenVipInfo.badgeColor.isEmpty()) {
                        holder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EB5567")));
                    } else {
                        holder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(userOpenVipInfo.badgeColor)));
                    }
                    // Reached only when firstOpen is false, so for the monthly continuity product
                    // the badge just set becomes INVISIBLE, keeping its space but not showing it.
                    if (userOpenVipInfo.productId.equals("dradetec.coin.continuity_monthly")) {
                        if (userOpenVipInfo.firstOpen) {
                            holder.status.setVisibility(View.VISIBLE);
                        } else {
                            holder.status.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    holder.status.setVisibility(View.GONE);
                }
            } else {
                holder.status.setText(context.getString(R.string.diamond_vip_recharge_first_open_badge));
                holder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EB5567")));
                holder.status.setVisibility(View.VISIBLE);
            }


            // First-open items show the first-month price wrapped in diamond_vip_first_month_price
            // and the next-month price in give.
            if (userOpenVipInfo.firstOpen) {
                holder.price.setTextColor(Color.parseColor("#EB5567"));
                String price = formatPrice(Float.valueOf(userOpenVipInfo.price), userOpenVipInfo.currency);
                holder.price.setText(String.format(context.getString(R.string.diamond_vip_first_month_price), price));
                holder.give.setVisibility(View.VISIBLE);
                String price2 = formatPrice(Float.valueOf(userOpenVipInfo.nextPrice), userOpenVipInfo.currency);
                holder.give.setText(String.format(context.getString(R.string.diamond_vip_next_month_price), price2));
            } else if (userOpenVipInfo.giveText.isEmpty()) {
                holder.give.setVisibility(View.INVISIBLE);
            } else {
                holder.give.setText(userOpenVipInfo.giveText);
                holder.give.setVisibility(View.VISIBLE);

            }

            // The spannable uses price for first-open items and nextPrice otherwise; e.g. price
            // "0.99" and nextPrice "4.99" in USD give "US$0.99" for a first-open item and
            // "US$4.99" for any other.
            if (userOpenVipInfo.firstOpen) {
                holder.price.setTextColor(Color.parseColor("#EB5567"));
                String price = formatPrice(Float.valueOf(userOpenVipInfo.price), userOpenVipInfo.currency);
                spannable = new SpannableString(price);
                if (price.length() > 3) {
                    ForegroundColorSpan spanD = new ForegroundColorSpan(Color.parseColor("#EB5567"));
                    spannable.setSpan(spanD, 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan absoluteSizeSpanSmall = new AbsoluteSizeSpan(10, true);
                    spannable.setSpan(absoluteSizeSpanSmall, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
                    spannable.setSpan(absoluteSizeSpan, 3, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    spannable.setSpan(styleSpan, 3, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                holder.price.setTextColor(Color.parseColor("#EB5567"));
                String price = formatPrice(Float.valueOf(userOpenVipInfo.nextPrice), userOpenVipInfo.currency);
                spannable = new SpannableString(price);
                if (price.length() > 3) {
                    ForegroundColorSpan spanD = new ForegroundColorSpan(Color.parseColor("#EB5567"));
                    spannable.setSpan(spanD, 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan absoluteSizeSpanSmall = new AbsoluteSizeSpan(10, true);
                    spannable.setSpan(absoluteSizeSpanSmall, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
                    spannable.setSpan(absoluteSizeSpan, 3, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    spannable.setSpan(styleSpan, 3, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Every path assigns spannable, so this setText overrides any holder.price text set in the
        // branches above; spans exist only when the string is longer than 3 chars.
        holder.price.setText(spannable);

        // When itemSelectListener is null no listener is set here, so a recycled view keeps any
        // click listener from an earlier bind.
        if (itemSelectListener != null) {
            holder.itemView.setOnClickListener(new VipItemClickListener(this, userOpenVipInfo));
        }

        // The highlight is recomputed on every bind, so changing selectedItem takes effect only
        // when rows are rebound.
        if (selectedItem != null && selectedItem.productId.equals(userOpenVipInfo.productId)) {
            holder.outView.setBackgroundResource(R.drawable.bg_item_vip_diamond_red);
        } else {
            holder.outView.setBackgroundResource(R.drawable.bg_item_vip_diamond_gray);
        }
    }


    /**
     * USD and CNY get fixed prefixes and any other code gives "CODE value"; %s prints the float
     * through Float.toString, so 12.5f shows "12.5" and 3f shows "3.0" regardless of locale. A
     * null currencyCode throws.
     */
    public final String formatPrice(float price, String currencyCode) {

        if (currencyCode.equals("USD")) {
            return String.format(Locale.getDefault(), "US$%s", price);
        } else if (currencyCode.equals("CNY")) {
            return String.format(Locale.getDefault(), "CN¥%s", price);
        }
        return String.format(Locale.getDefault(), "%s %s", currencyCode, price);
    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        // parent supplies layout params while attachToRoot is false, leaving attachment to
        // RecyclerView.
        View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_open_diamond, parent, false);

        return new Holder(headView);
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_vip_diamond_name)
        public TextView title;
        @BindView(R.id.item_vip_diamond_desc)
        public TextView desc;
        @BindView(R.id.item_vip_diamond_status)
        public AppCompatTextView status;
        @BindView(R.id.item_vip_diamond_price)
        public TextView price;
        @BindView(R.id.item_vip_price_give)
        public TextView give;
        @BindView(R.id.vip_out_view)
        public View outView;
        @BindView(R.id.item_vip_price_give_out)
        public View giveOutView;

        public Holder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the matching Holder_ViewBinding class by name and fills the
            // @BindView fields.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declares no methods; the adapter only tests itemSelectListener against null.
     */
    public interface ItemSelectListener {
    }
}
