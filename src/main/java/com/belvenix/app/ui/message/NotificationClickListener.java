/*
 * Dispatches a click on a notification row to NotificationMoreMenuActions, passing the stored
 * fragment, message, controller and highlightListener along with the clicked view. Mode 0 calls
 * deleteMessage and every other mode calls openMessage; all fields are final and set at
 * construction, so one instance always performs the same action on the same message.
 */
package com.belvenix.app.ui.message;

import android.view.View;

import app.model.DLMessage;
import group.deny.highlight.Highlight;

public final class NotificationClickListener implements View.OnClickListener {
 public final int mode;
 public final NotificationController controller;
 public final DLMessage message;
 public final NotificationFragment fragment;
 public final Highlight highlightListener;

 public NotificationClickListener(NotificationFragment fragment, DLMessage message, NotificationController controller, Highlight highlightListener, int mode) {
  this.mode = mode;
  this.fragment = fragment;
  this.message = message;
  this.controller = controller;
  this.highlightListener = highlightListener;
 }

 @Override
 public final void onClick(View view) {
  switch (this.mode) {
   case 0: {
    Highlight highlightListener = this.highlightListener;
    NotificationMoreMenuActions.deleteMessage(fragment, message, controller, highlightListener, view);
    return;
   }
  }
  Highlight highlightListener = this.highlightListener;
  NotificationMoreMenuActions.openMessage(fragment, message, controller, highlightListener, view);
 }
}
