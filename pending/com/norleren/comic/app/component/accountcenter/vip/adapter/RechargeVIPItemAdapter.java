/*
 * Shows one card per UserVipInfo in items and marks the card whose productId matches selectedItem.
 * onBindViewHolder picks one of three treatments from the productId: the monthly id, the yearly
 * id, or anything else. Within each, firstOpen and dredged choose the status badge, the price and
 * the give line. statusText, statusColor and giveText are optional extras, where an empty string
 * means absent. Every price string goes through formatPrice, and several paths then rewrite it as
 * a SpannableString with a smaller three-character prefix.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;

import d.b.a.a.l.g;
import base.comic.core.app.component.accountcenter.vip.adapter.RechargeItemClickListener;
import base.comic.core.domain.model.UserVipInfo;

import dmw.mangacat.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import core.ui.kit.android.view.utils.UiUtils;

public class RechargeVIPItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by position in onBindViewHolder and sized by getItemCount. Callers replace or edit it
     * directly.
     */
    public List<UserVipInfo> items = new ArrayList<>();
    /**
     * Only tested against null in onBindViewHolder. When it is set, each bound card gets a
     * RechargeItemClickListener built from this adapter and that card's item.
     */
    public RechargeVIPItemAdapter.OnItemClickListener itemClickListener;
    /**
     * Compared by productId, not by reference, so every card sharing the selected productId is
     * drawn with the red background. A null value leaves all cards gray.
     */
    public UserVipInfo selectedItem;

    @NonNull
    @Override
    public d.b.a.a.a d() {
        // Builds a new g with argument 3 on each call. The two 19 dp values are truncated to int
        // after dpToPxFloat, while the 14 and 18 dp ones go through dpToPx directly.
        g layoutHelper = new g(3);
        layoutHelper.g = (int) UiUtils.dpToPxFloat(19.0F);
        layoutHelper.h = (int) UiUtils.dpToPxFloat(19.0F);
        layoutHelper.C(UiUtils.dpToPx(14));
        layoutHelper.E(UiUtils.dpToPx(14));
        layoutHelper.j = UiUtils.dpToPx(18);
        layoutHelper.u = false;
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent);
    }

    /**
     * View.setBackgroundTintList exists only from API 21, which is what the annotation marks.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder vipHolder = (Holder) holder;
        Context context = vipHolder.itemView.getContext();
        // Views are recycled, so each path below must set the visibility, text and tint it relies
        // on. A property a path leaves alone keeps whatever the previous item bound into this
        // holder.
        UserVipInfo item = this.items.get(position);
        vipHolder.title.setText(item.title);
        vipHolder.desc.setText(item.desc);
        Spannable spannable;
        SpannableString spannableStr;
        // Monthly product. The outer split is on firstOpen, and giveOutView gets the white
        // background only when firstOpen is false.
        if (item.productId.equals("dradetec.coin.continuity_monthly")) {
            if (!item.firstOpen) {
                vipHolder.giveOutView.setBackgroundResource(R.drawable.bg_vip_open_diamond_white);
                if (item.dredged) { //如果开通过
                    vipHolder.status.setText(context.getString(R.string.diamond_vip_recharge_dredged)); // 开通过
                    vipHolder.status.setVisibility(View.VISIBLE);
                    vipHolder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#65CC8E")));
                    // When the card is dredged and has a give text, the text is set but the view
                    // is INVISIBLE, so it still takes its space. An empty giveText removes the
                    // view with GONE.
                    if (!item.giveText.isEmpty()) {
                        vipHolder.give.setText(item.giveText);
                        vipHolder.give.setVisibility(View.INVISIBLE);
                    } else {
                        vipHolder.give.setVisibility(View.GONE);
                    }
                } else {
                    // Not dredged: the badge gets its text and tint but stays INVISIBLE, holding
                    // its slot in the layout.
                    vipHolder.status.setText(context.getString(R.string.diamond_vip_recharge_dredged));
                    vipHolder.status.setVisibility(View.INVISIBLE);
                    vipHolder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF7484")));
                    vipHolder.give.setVisibility(View.INVISIBLE);
                }
                vipHolder.price.setTextColor(Color.parseColor("#FF7484"));
                vipHolder.price.setText(formatPrice(Float.valueOf(item.price).floatValue(), item.currency));
            } else {
                vipHolder.giveOutView.setBackgroundResource(R.drawable.bg_vip_open_diamond);
                if (item.dredged) {
                    vipHolder.status.setText(context.getString(R.string.diamond_vip_recharge_dredged));
                    vipHolder.status.setVisibility(View.VISIBLE); // 显示 开通过
                    vipHolder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#65CC8E")));
                } else if (item.firstOpen) {
                    vipHolder.status.setText(context.getString(R.string.diamond_vip_recharge_first_open_badge));
                    vipHolder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF7484")));
                    vipHolder.status.setVisibility(View.VISIBLE); // 显示 首开特惠
                } else if (!item.statusText.isEmpty()) {
                    vipHolder.status.setText(item.statusText);
                    vipHolder.status.setVisibility(View.VISIBLE); // 显示 优惠活动
                    // An empty statusColor falls back to the default tint. A non-empty one goes to
                    // Color.parseColor, which throws IllegalArgumentException for a string it
                    // cannot parse.
                    if (item.statusColor.isEmpty()) {
                        vipHolder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF7484")));
                    } else {
                        vipHolder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.statusColor)));
                    }
                } else {
                    vipHolder.status.setVisibility(View.GONE); // 不显示 优惠活动
                }
                if (item.firstOpen) {
                    vipHolder.price.setTextColor(Color.parseColor("#FF7484"));
                    String priceStr = formatPrice(Float.valueOf(item.firstPrice).floatValue(), item.currency);
                    // The resource string is used as a format pattern with the formatted first
                    // price as its argument, for example "US$0.99" for firstPrice 0.99 in USD.
                    vipHolder.price.setText(String.format(context.getString(R.string.diamond_vip_first_month_price), priceStr));
                    vipHolder.give.setVisibility(View.VISIBLE);
                    String monthly = formatPrice(Float.valueOf(item.price).floatValue(), item.currency);
                    // The give line shows the regular monthly price through the next-month format
                    // string.
                    vipHolder.give.setText(String.format(context.getString(R.string.diamond_vip_next_month_price), monthly));
                } else {
                    if (!item.giveText.isEmpty()) {
                        vipHolder.give.setText(item.giveText);
                        vipHolder.give.setVisibility(View.VISIBLE);
                    } else {
                        vipHolder.give.setVisibility(View.GONE);
                    }
                    vipHolder.price.setTextColor(Color.parseColor("#FF7484"));
                    vipHolder.price.setText(formatPrice(Float.valueOf(item.price).floatValue(), item.currency));
                }
            }
            // Runs after both branches above, so the price view always ends with the regular
            // item.price in spanned form, replacing the first-month text or the plain price set
            // earlier.
            vipHolder.price.setTextColor(Color.parseColor("#FF7484"));
            String price = formatPrice(Float.valueOf(item.price).floatValue(), item.currency);
            spannableStr = new SpannableString(price);
            spannable = spannableStr;
            // Spans apply only to prices longer than three characters. For example, "US$4.99"
            // (length 7) gets "US$" at 10 dp, "4.99" at 14 dp bold, and the colour span on indexes
            // 3 to 6. Shorter strings are shown without spans.
            if (price.length() > 3) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7484")), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(10, true), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(14, true), 3, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 3, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            vipHolder.price.setText(spannable);
        } else if (item.productId.equals("dradetec.coin.continuity_year")) {
            vipHolder.giveOutView.setBackgroundResource(R.drawable.bg_vip_open_diamond);
            if (item.firstOpen) {  //首充
                if (item.dredged) { //如果开通过
                    vipHolder.status.setText(context.getString(R.string.diamond_vip_recharge_dredged)); // 开通过
                    vipHolder.status.setVisibility(View.VISIBLE);
                    vipHolder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#65CC8E")));
                }
                if (item.firstOpen) {
                    vipHolder.status.setVisibility(View.VISIBLE);
                }
                //优惠活动状态
                if (!item.statusText.isEmpty()) {
                    vipHolder.status.setText(item.statusText);
                    vipHolder.status.setVisibility(View.VISIBLE);
                    if (item.statusColor.isEmpty()) {
                        // Without a statusColor, the badge gets a drawable background here instead
                        // of a tint.
                        vipHolder.status.setBackgroundResource(R.drawable.bg_item_sub_content_status_year);
                    } else {
                        vipHolder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.statusColor)));
                    }
                } else {
                    vipHolder.status.setVisibility(View.GONE);
                }
                if (item.firstOpen) {
                    //首充特惠
                    vipHolder.price.setTextColor(Color.parseColor("#FF7484"));
                    vipHolder.give.setVisibility(View.VISIBLE);
                    vipHolder.price.setTextColor(Color.parseColor("#FF7484"));
                    // The first-year price is spanned the same way as the regular price, and no
                    // later step in this path overwrites it.
                    String price = formatPrice(Float.valueOf(item.firstPrice).floatValue(), item.currency);
                    SpannableString ss2;
                    ss2 = new SpannableString(price);
                    if (price.length() > 3) {
                        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7484")), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss2.setSpan(new AbsoluteSizeSpan(10, true), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss2.setSpan(new AbsoluteSizeSpan(14, true), 3, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss2.setSpan(new StyleSpan(Typeface.BOLD), 3, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    vipHolder.price.setText(ss2);
                    String monthly = formatPrice(Float.valueOf(item.price).floatValue(), item.currency);
                    // The give line shows the regular yearly price through the next-year format
                    // string.
                    vipHolder.give.setText(String.format(context.getString(R.string.diamond_vip_next_year_price), monthly));
                } else {
                    //有赠送
                    if (!item.giveText.isEmpty()) {
                        vipHolder.give.setText(item.giveText);
                        vipHolder.give.setVisibility(View.VISIBLE);
                    } else {
                        vipHolder.give.setVisibility(View.GONE);
                    }

                    vipHolder.price.setTextColor(Color.parseColor("#FF7484"));
                    vipHolder.price.setText(formatPrice(Float.valueOf(item.price).floatValue(), item.currency));
                }
            } else {
                //非首充
                vipHolder.giveOutView.setBackgroundResource(R.drawable.bg_vip_open_diamond);
                if (item.dredged) { //如果开通过
                    vipHolder.status.setText(context.getString(R.string.diamond_vip_recharge_dredged)); // 开通过
                    vipHolder.status.setVisibility(View.VISIBLE);
                    vipHolder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#65CC8E")));
                    // The give text is handled the same way whether or not the card is dredged:
                    // shown when non-empty, GONE otherwise.
                    if (!item.giveText.isEmpty()) {
                        vipHolder.give.setText(item.giveText);
                        vipHolder.give.setVisibility(View.VISIBLE);
                    } else {
                        vipHolder.give.setVisibility(View.GONE);
                    }
                } else {
                    vipHolder.status.setText(context.getString(R.string.diamond_vip_recharge_dredged));
                    vipHolder.status.setVisibility(View.INVISIBLE);
                    vipHolder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF7484")));
                    if (!item.giveText.isEmpty()) {
                        vipHolder.give.setText(item.giveText);
                        vipHolder.give.setVisibility(View.VISIBLE);
                    } else {
                        vipHolder.give.setVisibility(View.GONE);
                    }
                }
                // The plain price set here is immediately replaced by the spanned version built
                // below from the same value.
                vipHolder.price.setTextColor(Color.parseColor("#FF7484"));
                vipHolder.price.setText(formatPrice(Float.valueOf(item.price).floatValue(), item.currency));
                vipHolder.price.setTextColor(Color.parseColor("#FF7484"));
                String price = formatPrice(Float.valueOf(item.price).floatValue(), item.currency);
                spannableStr = new SpannableString(price);
                spannable = spannableStr;
                if (price.length() > 3) {
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7484")), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new AbsoluteSizeSpan(10, true), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new AbsoluteSizeSpan(14, true), 3, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), 3, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                vipHolder.price.setText(spannable);
            }
        } else {
            // Any other productId. Badge priority is dredged first, then firstOpen, then a
            // non-empty statusText, and otherwise no badge.
            vipHolder.giveOutView.setBackgroundResource(R.drawable.bg_vip_open_diamond);
            if (item.dredged) { //如果开通过
                vipHolder.status.setText(context.getString(R.string.diamond_vip_recharge_dredged)); // 开通过
                // dredged wins over firstOpen, so a card with both flags shows the dredged badge,
                // not the first-open one.
                vipHolder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#65CC8E")));
                vipHolder.status.setVisibility(View.VISIBLE);
            } else {
                if (item.firstOpen) {
                    vipHolder.status.setText(context.getString(R.string.diamond_vip_recharge_first_open_badge));
                    // This path's default tint, used for the first-open badge and for a statusText
                    // without statusColor, differs from the tint the monthly path uses.
                    vipHolder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EB5567")));
                    vipHolder.status.setVisibility(View.VISIBLE); // 显示 首开特惠
                } else if (!item.statusText.isEmpty()) {
                    vipHolder.status.setText(item.statusText);
                    if (!item.statusColor.isEmpty())
                        vipHolder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.statusColor)));
                    else
                        vipHolder.status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EB5567")));
                    vipHolder.status.setVisibility(View.VISIBLE); // 显示 优惠活动
                } else {
                    vipHolder.status.setVisibility(View.GONE); // 不显示 优惠活动
                }
            }
            // First-open cards show firstPrice through the first-month format and the regular
            // price in the give line. Other cards show giveText if there is one.
            if (item.firstOpen) {
                vipHolder.price.setTextColor(Color.parseColor("#FF7484"));
                String priceStr = formatPrice(Float.valueOf(item.firstPrice).floatValue(), item.currency);
                vipHolder.price.setText(String.format(context.getString(R.string.diamond_vip_first_month_price), priceStr));
                vipHolder.give.setVisibility(View.VISIBLE);
                String monthly = formatPrice(Float.valueOf(item.price).floatValue(), item.currency);
                vipHolder.give.setText(String.format(context.getString(R.string.diamond_vip_next_month_price), monthly));
            } else {

                if (!item.giveText.isEmpty()) {
                    vipHolder.give.setText(item.giveText);
                    vipHolder.give.setVisibility(View.VISIBLE);
                } else {
                    vipHolder.give.setVisibility(View.GONE);
                }

                vipHolder.price.setTextColor(Color.parseColor("#FF7484"));
                vipHolder.price.setText(formatPrice(Float.valueOf(item.price).floatValue(), item.currency));
            }
            // As in the monthly path, this spanned regular price replaces whatever price text was
            // set just above.
            vipHolder.price.setTextColor(Color.parseColor("#FF7484"));
            String price = formatPrice(Float.valueOf(item.price).floatValue(), item.currency);
            spannableStr = new SpannableString(price);
            spannable = spannableStr;
            if (price.length() > 3) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7484")), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(10, true), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(14, true), 3, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 3, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            vipHolder.price.setText(spannable);

        }

        // Attached only when itemClickListener is set. Otherwise setOnClickListener is not called
        // during this binding.
        if (itemClickListener != null) {
            vipHolder.itemView.setOnClickListener(new RechargeItemClickListener(this, item));
        }

        // The selection highlight is decided last and by productId equality, so it does not depend
        // on which branch above ran.
        if (this.selectedItem != null && this.selectedItem.productId.equals(item.productId)) {
            vipHolder.outView.setBackgroundResource(R.drawable.bg_item_vip_diamond_red);
        } else {
            vipHolder.outView.setBackgroundResource(R.drawable.bg_item_vip_diamond_gray);
        }
    }

    /**
     * Formats value with %s, which prints Float.toString regardless of the default locale. For
     * example, 4.99f with "USD" gives "US$4.99", with "CNY" gives "CN¥4.99", and any other code is
     * written in front with a space, as in "EUR 5.0". A null currency throws NullPointerException
     * at the first equals.
     */
    public final String formatPrice(float value, String currency) {
        if (currency.equals("USD")) {
            return String.format(Locale.getDefault(), "US$%s", value);
        } else if (currency.equals("CNY")) {
            return String.format(Locale.getDefault(), "CN¥%s", value);
        }
        return String.format(Locale.getDefault(), "%s %s", currency, value);
    }

    @NonNull
    public Holder inflateHolder(@NonNull ViewGroup viewGroup) {
        // Inflated with attachToRoot false so the RecyclerView adds the view itself, while parent
        // still supplies the layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_open_diamond, viewGroup, false);
        return new Holder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_vip_diamond_desc)
        public TextView desc;
        @BindView(R.id.vip_out_view)
        public View outView;
        @BindView(R.id.item_vip_price_give_out)
        public View giveOutView;
        @BindView(R.id.item_vip_diamond_name)
        public TextView title;
        @BindView(R.id.item_vip_diamond_status)
        public TextView status;
        @BindView(R.id.item_vip_diamond_price)
        public TextView price;
        @BindView(R.id.item_vip_price_give)
        public TextView give;

        public Holder(View itemView) {
            super(itemView);
            // ButterKnife.bind looks up RechargeVIPItemAdapter$Holder_ViewBinding by name and runs
            // its constructor, which fills all seven fields.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declares no methods. The adapter only checks its itemClickListener field against null.
     */
    public interface OnItemClickListener {
    }
}
