package com.google.android.gms.internal.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.StrictMode;
import android.os.VibrationEffect;

import java.time.Duration;
import java.time.format.DateTimeFormatter;

/**
 * Every method here uses APIs added in Android 8.0 (API 26), so callers must check the SDK level
 * before calling.
 */
public abstract class a_2 {

  /* ---------- NotificationChannel helpers ---------- */

  public static NotificationChannel x() {
    return new NotificationChannel("belvenix-push-channel", "StoryApp Notifications", NotificationManager.IMPORTANCE_DEFAULT);
  }

  public static NotificationChannel y(NotificationManager nm) {
    // Returns null until a channel with this id has been created.
    return nm.getNotificationChannel("belvenix-push-channel");
  }

  public static void r(NotificationChannel ch) {
    ch.enableLights(true);
  }

  public static void A(NotificationChannel ch) {
    // Lights, colour and badge settings only apply if set before the channel is first created;
    // later changes are ignored.
    ch.setLightColor(Color.RED);
  }

  public static void D(NotificationChannel ch) {
    ch.setDescription("StoryApp Notifications");
  }

  public static void C(NotificationChannel ch) {
    ch.setShowBadge(true);
  }

  /* ---------- Notification.Builder helpers ---------- */

  public static Notification.Builder c(Context ctx, String channelId) {
    // If the channel id matches no created channel, the notification is not shown.
    return new Notification.Builder(ctx, channelId);
  }

  public static Notification.Builder B(Notification.Builder b) {
    // A timeout of 0 sets no automatic cancel; only positive values do.
    return b.setTimeoutAfter(0);
  }

  public static Notification.Builder w(Notification.Builder b) {
    return b.setShortcutId(null);
  }

  public static void q(Notification.Builder b) {
    b.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
  }

  public static Notification.Builder b(Notification.Builder b) {
    return b.setBadgeIconType(Notification.BADGE_ICON_NONE);
  }

  /* ---------- FCM fallback channel ---------- */

  public static NotificationChannel g(String name) {
    return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
  }

  public static NotificationChannel e(NotificationManager nm) {
    return nm.getNotificationChannel("fcm_fallback_notification_channel");
  }

  /* ---------- Tapjoy channel ---------- */

  public static NotificationChannel d() {
    return new NotificationChannel("tapjoy", "Tapjoy", NotificationManager.IMPORTANCE_DEFAULT);
  }

  /* ---------- Grab-bag ---------- */

  public static void p() {}

  public static void s(Canvas c, RectF r) {
    c.clipOutRect(r);
  }

  public static VibrationEffect k() {
    return VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE);
  }

  public static DateTimeFormatter o() {
    // Z prints the offset without a colon, as in +0100.
    return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
  }

  public static Duration m() {
    return Duration.ofMinutes(30);
  }

  public static void t(StrictMode.ThreadPolicy.Builder b) {
    b.detectUnbufferedIo();
  }
}
