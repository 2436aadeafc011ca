/*
 * Looks up the eleven views of a HeaderAdapter.Holder under its item view and stores them in the
 * holder's fields, then sets those same fields to null on unbind. Every lookup is required, so a
 * layout that lacks any of these ids fails in the constructor rather than on first use. The holder
 * reaches this class through ButterKnife.bind in its constructor. unbind may be called once, and
 * the holder's views cannot be used after it.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import dmw.mangacat.app.R;

public class HeaderAdapter$Holder_ViewBinding implements Unbinder {
  private HeaderAdapter.Holder target;

  @UiThread
  public HeaderAdapter$Holder_ViewBinding(HeaderAdapter.Holder target, View source) {
    this.target = target;

    // castView throws if the view under vip_card_avatar is not a CircleImageView, and its message
    // names the field.
    target.mAvatar = Utils.castView(Utils.findRequiredView(source, R.id.vip_card_avatar, "field 'mAvatar'"), R.id.vip_card_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = Utils.castView(Utils.findRequiredView(source, R.id.vip_card_name, "field 'mName'"), R.id.vip_card_name, "field 'mName'", TextView.class);
    target.mTime = Utils.castView(Utils.findRequiredView(source, R.id.vip_card_time, "field 'mTime'"), R.id.vip_card_time, "field 'mTime'", TextView.class);
    target.mSaveUser = Utils.castView(Utils.findRequiredView(source, R.id.save_for_user, "field 'mSaveUser'"), R.id.save_for_user, "field 'mSaveUser'", TextView.class);
    // mBuyNow, mStatus and mBgItemInfo are kept as plain View, so no type check is done for them.
    target.mBuyNow = Utils.findRequiredView(source, R.id.discount_explain_buy_now, "field 'mBuyNow'");
    target.mBuyNowText = Utils.castView(Utils.findRequiredView(source, R.id.explain_buy_now_text, "field 'mBuyNowText'"), R.id.explain_buy_now_text, "field 'mBuyNowText'", TextView.class);
    target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.vip_title_user_title, "field 'mTitle'"), R.id.vip_title_user_title, "field 'mTitle'", TextView.class);
    target.mStatus = Utils.findRequiredView(source, R.id.vip_title_user_rule, "field 'mStatus'");
    target.mBgItemInfo = Utils.findRequiredView(source, R.id.bg_item_header_user_info, "field 'mBgItemInfo'");
    target.mVipState = Utils.castView(Utils.findRequiredView(source, R.id.vip_user_info_platinum_left, "field 'mVipState'"), R.id.vip_user_info_platinum_left, "field 'mVipState'", ImageView.class);
    target.mVipStateText = Utils.castView(Utils.findRequiredView(source, R.id.vip_user_info_platinum_right, "field 'mVipStateText'"), R.id.vip_user_info_platinum_right, "field 'mVipStateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderAdapter.Holder target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mTime = null;
    target.mSaveUser = null;
    target.mBuyNow = null;
    target.mBuyNowText = null;
    target.mTitle = null;
    target.mStatus = null;
    target.mBgItemInfo = null;
    target.mVipState = null;
    target.mVipStateText = null;
  }
}
