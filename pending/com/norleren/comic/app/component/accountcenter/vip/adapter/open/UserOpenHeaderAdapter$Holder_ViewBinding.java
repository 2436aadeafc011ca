/*
 * Fills each view field of a UserOpenHeaderAdapter.Holder from the inflated header, passing each
 * field's resource id and a "field 'name'" label to helper c. Typed fields go through two nested
 * calls that also take the target class, including CircleImageView for the avatar, while viewRule
 * receives the inner result directly as a plain View. ButterKnife.bind in Holder's constructor
 * runs this constructor.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter.open;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import dmw.mangacat.app.R;

import n.b.c;

public class UserOpenHeaderAdapter$Holder_ViewBinding implements Unbinder {
  @UiThread
  public UserOpenHeaderAdapter$Holder_ViewBinding(UserOpenHeaderAdapter.Holder target,
      View source) {
    target.mAvatar = c.a(c.b(source,
        R.id.vip_card_avatar, "field 'mAvatar'"), R.id.vip_card_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = c.a(c.b(source,
        R.id.vip_card_avatar_name, "field 'mName'"), R.id.vip_card_avatar_name, "field 'mName'", TextView.class);
    target.mUserStatus = c.a(c.b(source,
        R.id.vip_card_avatar_status, "field 'mUserStatus'"), R.id.vip_card_avatar_status, "field 'mUserStatus'", TextView.class);
    target.mExpected = c.a(c.b(source,
        R.id.user_vip_not_open_expected_text, "field 'mExpected'"), R.id.user_vip_not_open_expected_text, "field 'mExpected'", TextView.class);
    target.mNotOpen = c.a(c.b(source,
        R.id.user_vip_not_open_status_text, "field 'mNotOpen'"), R.id.user_vip_not_open_status_text, "field 'mNotOpen'", TextView.class);
    target.mTitle = c.a(c.b(source,
        R.id.vip_title_user_title, "field 'mTitle'"), R.id.vip_title_user_title, "field 'mTitle'", TextView.class);
    target.viewRule = c.b(source, R.id.vip_title_user_rule, "field 'viewRule'");
  }

  @Override
  public void unbind() {

  }
}
