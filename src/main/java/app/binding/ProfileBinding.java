/*
 * Binds the account-center header. bind checks fourteen ids in a fixed order, moving the current
 * id into a local before each lookup. The first null lookup leaves the labeled block, and the code
 * after it turns that id into the error message. Three checked views, the nick-name description,
 * its arrow and the app bar container, are required but not kept. The other eleven references,
 * root included, go to a constructor that stores them, and vipIcon is also exposed as iconVip.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import dmw.mangacat.app.R;
import androidx.viewbinding.ViewBinding;

/**
 * Typed view references for the account-center header; each field's name can differ from its
 * layout id, for example vipIcon binds icon_vip.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ShapeableImageView loginMethodBg;

  @NonNull
  public final ConstraintLayout readingPreference;

  @NonNull
  public final AppCompatImageView vipIcon;
  /** The same view as vipIcon, under the name the screen code uses. */
  public final AppCompatImageView iconVip;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topHeader;

  @NonNull
  public final TextView userId;

  @NonNull
  public final ConstraintLayout userIdGroup;

  @NonNull
  public final ConstraintLayout userNickNameGroup;

  /**
   * Parameter order matches the field order, and bind() passes views in that order.
   */
  public ProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull CircleImageView avatar,
      @NonNull ShapeableImageView loginMethodBg, @NonNull ConstraintLayout readingPreference,
      @NonNull AppCompatImageView vipIcon, @NonNull TextView nickName, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topHeader, @NonNull TextView userId,
      @NonNull ConstraintLayout userIdGroup, @NonNull ConstraintLayout userNickNameGroup) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.loginMethodBg = loginMethodBg;
    this.readingPreference = readingPreference;
    this.vipIcon = vipIcon;
    // The alias is read back from the field just set, so both names always refer to the same view.
    this.iconVip = this.vipIcon;
    this.nickName = nickName;
    this.toolbar = toolbar;
    this.topHeader = topHeader;
    this.userId = userId;
    this.userIdGroup = userIdGroup;
    this.userNickNameGroup = userNickNameGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root's direct children, so the root's own id
      // never satisfies any of these checks.
      id = R.id.account_center_header_avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Stored as loginMethodBg although the layout id is bg_login_method.
      id = R.id.bg_login_method;
      ShapeableImageView bgLoginMethod = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgLoginMethod == null) {
        break missingId;
      }

      id = R.id.cl_reading_preference;
      ConstraintLayout clReadingPreference = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clReadingPreference == null) {
        break missingId;
      }

      id = R.id.icon_vip;
      // The icon_vip view is passed to the constructor's vipIcon parameter, which then fills both
      // vipIcon and iconVip.
      AppCompatImageView iconVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // The description and arrow views are required but not stored, so removing them from the
      // layout breaks binding.
      id = R.id.nick_name_des;
      TextView nickNameDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickNameDes == null) {
        break missingId;
      }

      id = R.id.nick_name_more;
      ImageView nickNameMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nickNameMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_header;
      ConstraintLayout topHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      // The app bar container id comes from a separate library R class, so the layout must use
      // that id.
      id = com.appsflyer.R.id.topPanel;
      // An AppBarLayout found here is only checked; it is not passed on, so callers reach it only
      // through the view tree.
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // This id is camelCase, unlike its neighbours, and must match the layout exactly.
      id = R.id.userId;
      TextView userId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_id_group;
      ConstraintLayout userIdGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userIdGroup == null) {
        break missingId;
      }

      id = R.id.user_nick_name_group;
      ConstraintLayout userNickNameGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userNickNameGroup == null) {
        break missingId;
      }

      // Unchecked cast, so the layout root must be a CoordinatorLayout.
      return new ProfileBinding((CoordinatorLayout) rootView, avatar, bgLoginMethod,
          clReadingPreference, iconVip, nickName, toolbar, topHeader, userId, userIdGroup,
          userNickNameGroup);
    }
    // The message reports only the first missing view, because each failed lookup leaves the block
    // at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
