/*
 * Defers work on a NotificationBookItem: mode 0 calls its static bindMessage$lambda$0 with the
 * stored item, and every other mode calls bindMessage$lambda$1 instead.
 */
package com.belvenix.app.ui.message;

public final class NotificationBookItemRunnable implements Runnable {
 public final int mode;
 public final NotificationBookItem item;

 public NotificationBookItemRunnable(NotificationBookItem notificationBookItem, int mode) {
  this.mode = mode;
  this.item = notificationBookItem;
 }

 @Override
 public final void run() {
  switch (this.mode) {
   case 0: {
    NotificationBookItem.bindMessage$lambda$0(this.item);
    return;
   }
  }
  NotificationBookItem.bindMessage$lambda$1(this.item);
 }
}
