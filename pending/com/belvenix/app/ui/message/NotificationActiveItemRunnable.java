/*
 * Runs one of two static NotificationActiveItem callbacks on the item given at construction:
 * bindMessage$lambda$0 when mode is 0, and bindMessage$lambda$1 for any other mode.
 */
package com.belvenix.app.ui.message;

public final class NotificationActiveItemRunnable implements Runnable {
 public final int mode;
 public final NotificationActiveItem item;

 public NotificationActiveItemRunnable(NotificationActiveItem notificationActiveItem, int mode) {
  this.mode = mode;
  this.item = notificationActiveItem;
 }

 @Override
 public final void run() {
  switch (this.mode) {
   case 0: {
    NotificationActiveItem.bindMessage$lambda$0(this.item);
    return;
   }
  }
  NotificationActiveItem.bindMessage$lambda$1(this.item);
 }
}
