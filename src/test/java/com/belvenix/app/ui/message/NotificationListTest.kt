/*
 * Each test signs a reader in by mail and drives NotificationActivity under Robolectric, reaching
 * its NotificationFragment by the tag "NotificationFragment" and reading views through the
 * fragment's binding. waitFor is handed lambdas that give null until the awaited state appears.
 * The tests check three things: a tap on the system row starts a second NotificationActivity whose
 * list shows a title and description; handing the controller an empty list leaves the adapter with
 * no items; and a recreated screen opened from a notification link starts nothing more.
 */
package com.belvenix.app.ui.message

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.navigation.DeepLinkHandler
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import apistandin.signInByMail
import apistandin.waitFor
import apistandin.tap
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification screen as the mine page opens it (type 2): the system row counts the stand-in's
 * unread welcome message, and the system list it opens shows that message.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationListTest {
    /** Opens the notification screen of [type] as the mine page does: its activity and its list screen. */
    private fun openNotifications(type: Int): Pair<NotificationActivity, NotificationFragment> {
        // The screen's type travels as the Int extra "type", so openNotifications(2) and
        // openNotifications(1) differ only in that value.
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java).putExtra("type", type)
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().visible().get()
        return activity to activity.supportFragmentManager.findFragmentByTag("NotificationFragment") as NotificationFragment
    }

    @Test
    fun theSystemListShowsTheStandInsWelcomeMessage() {
        signInByMail("reader-messages@example.com")
        val (activity, screen) = openNotifications(2)
        // The row's count is read as text, so the lambda gives null until it reads exactly "1".
        waitFor { screen.binding.header.tvSystem.text.toString().takeIf { it == "1" } }

        tap(screen.binding.header.clSystem)
        // Robolectric records the intent the tap started without launching it, so the test builds
        // the second activity from that intent itself.
        val system = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = (system.supportFragmentManager.findFragmentByTag("NotificationFragment") as NotificationFragment).binding.messageList
        // Only bound rows carrying a title view match, so this stays null until the list has laid
        // out at least one message row.
        val title = waitFor {
            (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<TextView>(R.id.item_message_title) }
        }
        assertEquals("Welcome", title.text.toString())
        assertEquals("Thanks for joining.", list.findViewById<TextView>(R.id.item_message_desc)!!.text.toString())
    }

    @Test
    fun aListRefreshedToNothingShowsNoneOfTheEarlierMessages() {
        signInByMail("reader-messages-empty@example.com")
        val screen = openNotifications(1).second
        val list = screen.binding.messageList
        waitFor { (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<TextView>(R.id.item_message_title) } }

        // the screen's controller handed a list with no message, as setData takes a first page
        screen.controller.setData(emptyList())
        // The adapter update is posted to the main looper; idling it applies the update before
        // itemCount is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun aNotificationLinkShowsItsOwnTypeWithoutASecondCopy() {
        signInByMail("reader-messages-link@example.com")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkHandler.handleUri(from, Uri.parse("belvenix://navigator/notification/system"))
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        // The link's last segment "system" reaches the fragment as type 1.
        assertEquals(1, (screen.get().supportFragmentManager.findFragmentByTag("NotificationFragment") as NotificationFragment).getType())
        screen.recreate()
        // null here means the rebuilt activity started no further activity, which is the second
        // copy the test name rules out.
        assertNull(shadowOf(screen.get()).nextStartedActivity)
    }
}
