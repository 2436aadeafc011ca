/*
 * Links reach the application through three entries: its deepLinkHandler, a preference change seen
 * by PreferenceChangeListener, and handleOneLinkDeepLink. After each entry the main looper is
 * idled so the posted update reaches deepLinkData. The latest Uri there carries a ddl_type query
 * parameter naming the entry it came through.
 */
package com.belvenix.app

import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @Test
    fun linksReachTheMainScreensDeepLinkDataMarkedByTheirSource() {
        val app = RuntimeEnvironment.getApplication() as BelveNixApplication

        // The splash hands "deeplink" links to the application's handler: a OneLink link.
        app.deepLinkHandler.handle(Uri.parse("belvenix://deeplink?book_id=7"))
        // Idling runs the posted work; without it, the asserts below could read an earlier value.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ddl_type_onelink", app.deepLinkData.value?.getQueryParameter("ddl_type"))
        assertEquals("7", app.deepLinkData.value?.getQueryParameter("book_id"))

        // A link stored under "deeplink" in preferences is a Firebase one; a named type is kept.
        val prefs = app.getSharedPreferences("deeplink_test", 0)
        prefs.registerOnSharedPreferenceChangeListener(PreferenceChangeListener(app))
        // commit writes synchronously, and the value under "deeplink" is the link the listener
        // passes on.
        prefs.edit().putString("deeplink", "belvenix://navigator/home").commit()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ddl_type_firebase", app.deepLinkData.value?.getQueryParameter("ddl_type"))

        // The link already carries ddl_type_fb, so the check below expects that value rather than
        // one set by the handler.
        app.handleOneLinkDeepLink("belvenix://navigator/home?ddl_type=ddl_type_fb", "", true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ddl_type_fb", app.deepLinkData.value?.getQueryParameter("ddl_type"))
    }
}
