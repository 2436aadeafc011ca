/*
 * Two static click handlers for a message's more-menu. Each acts on the message through the
 * fragment's view model and then dismisses the Highlight popup. Opening also reports the click to
 * analytics.
 */
package com.belvenix.app.ui.message;

import android.view.View;

import app.model.DLMessage;
import app.navigation.DeepLinkHandler;
import group.deny.app.analytics.SensorsAnalytics;
import group.deny.highlight.Highlight;

/**
 * The clicks of the message's more-menu (the action listener NotificationFragment.initView gives
 * the controller), under the names NotificationClickListener calls: delete the message, or open it.
 * Both close the menu.
 */
final class NotificationMoreMenuActions {

    /**
     * Only static members, so no instances.
     */
    private NotificationMoreMenuActions() {
    }

    /** Delete: the read status goes along so the unread totals can be adjusted. */
    static void deleteMessage(NotificationFragment fragment, DLMessage message, NotificationController controller, Highlight highlight, View view) {
        fragment.getViewModel().delMessage(new int[]{message.messageId}, message.getReadStatus());
        // Dismissed after the delete request is issued.
        highlight.dismiss();
    }

    /** Detail: opens the message's deep link, marks an unread message read and reports the click. */
    static void openMessage(NotificationFragment fragment, DLMessage message, NotificationController controller, Highlight highlight, View view) {
        // Opens the deep link with the fixed source arguments "other" and "0" before any
        // read-state change.
        DeepLinkHandler.INSTANCE.openUrl(fragment.requireContext(), message.getDeepLink(), "other", "0");
        // Read status 0 is the unread case. Only then is a read request sent, so an already-read
        // message causes no extra request.
        if (message.getReadStatus() == 0) {
            fragment.getViewModel().readMessage(new int[]{message.messageId});
        }
        // The analytics arguments are: the message id, the controller's type, the book id (null
        // when the message has no book), whether the content is non-empty, and getAllMessageId().
        SensorsAnalytics.INSTANCE.messageItemClick(
                String.valueOf(message.messageId),
                String.valueOf(controller.getType()),
                message.getBook() != null ? String.valueOf(message.getBook().id) : null,
                message.getContent().length() > 0,
                message.getAllMessageId());
        highlight.dismiss();
    }
}
