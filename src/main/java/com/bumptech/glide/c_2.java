/*
 * Static helpers only: two adjust a window's status bar through window flags and the decor view's
 * system UI flags, keeping the flags they do not touch, and one maps a network popup model into
 * the screens' popup detail.
 */
package com.bumptech.glide;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.graphics.Color;

/** The window, status bar and user-action helpers that the screens and mappers call. */
public final class c_2 {
  private c_2() {}

  /** Lets the window draw under a transparent status bar (for themes with a translucent status bar). */
  public static void setTransparentStatusBar(Window window) {
    // Translucent status draws a system scrim over the color, and setStatusBarColor needs
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so both flags change before the color is set.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    View decor = window.getDecorView();
    // LAYOUT_FULLSCREEN lets content extend under the status bar; LAYOUT_STABLE keeps the insets
    // the same when bars hide.
    decor.setSystemUiVisibility(decor.getSystemUiVisibility()
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    window.setStatusBarColor(Color.TRANSPARENT);
  }

  /** Shows dark status bar icons when {@code light} is true, light ones otherwise. */
  public static void setLightStatusBar(Window window, boolean light) {
    // A null window is ignored, not an error.
    if (window == null) {
      return;
    }
    View decor = window.getDecorView();
    int flags = decor.getSystemUiVisibility();
    if (light) {
      flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    } else {
      flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
    decor.setSystemUiVisibility(flags);
  }

  /** A user-action popup detail as the screens read it; its books are converted to the screens' books. */
  public static useraction.UserActionPopActionDetail toUserActionPopActionDetail(
      com.elritix.data.useraction.network.model.UserActionPopActionDetailModel m) {
    // Arguments go in the constructor's parameter order; only books pass through booksOf.
    return new useraction.UserActionPopActionDetail(m.getId(), m.getTitle(), m.getDesc(), m.getAction(),
        m.getActionName(), m.getStartTime(), m.getEndTime(), m.getUpdateTime(), m.getImage(),
        m.getPopupWeight(), m.isLoop(), m.getLoopTime(), m.getShowType(), m.getCancelRectF(),
        m.getConfirmRectF(), com.elritix.data.useraction.UserActionMappersKt.booksOf(m.getBooks()), m.getPopPosition(),
        m.getActionCondition(), m.getActionConditionNum(), m.getEventId(), m.getGroupId());
  }
}
