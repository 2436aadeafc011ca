/*
 * Two checks of empty unlock-record pages for newly signed-in users. The first reaches
 * SubscribeRecordActivity by tapping the wallet's my-unlocked row and building the activity from
 * the started intent. The second opens ChapterSubscribeActivity directly with a book_id extra.
 * Both wait for the page-state view to show the there_is_nothing string, then require the adapter
 * to hold no items.
 */
package com.belvenix.app.ui.subscribe.record

import apistandin.shown
import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.subscribe.chaptersub.ChapterSubscribeActivity
import com.belvenix.app.ui.wallet.WalletActivity
import com.belvenix.app.ui.wallet.WalletFragment
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import org.robolectric.RuntimeEnvironment

/** The wallet's "my unlocked" row opens the records page; the unpaid stand-in has no records, so it shows its empty state. */
@RunWith(RobolectricTestRunner::class)
class SubscribeRecordTest {
    @Test
    fun theRecordsPageShowsItsEmptyStateWhenNothingWasUnlocked() {
        signInByMail("reader-records@example.com")
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        tap(wallet.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single().binding.llMyUnlock)
        val intent = shadowOf(wallet).nextStartedActivity
        // The intent must target SubscribeRecordActivity before it is used to build that activity.
        assertEquals(SubscribeRecordActivity::class.java.name, intent.component?.className)
        val records = Robolectric.buildActivity(SubscribeRecordActivity::class.java, intent).setup().get()
        val page = records.supportFragmentManager.fragments.filterIsInstance<SubscribeRecordFragment>().single()
        waitFor { shown(page.binding.subPageState).takeIf { records.getString(R.string.there_is_nothing) in it } }
        // An empty mAdapter.data confirms that no record row was loaded behind the empty state.
        assertEquals(0, page.mAdapter.data.size)
    }

    /** A chapter-bought record's page (as its row opens it): nothing bought of the book here, so its empty state. */
    @Test
    fun aBooksUnlockedChaptersPageShowsItsEmptyStateWhenNoneWasBought() {
        signInByMail("reader-chapter-records@example.com")
        // The page is opened with only a book_id extra, as its record row would open it.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChapterSubscribeActivity::class.java).putExtra("book_id", 103)
        val page = Robolectric.buildActivity(ChapterSubscribeActivity::class.java, intent).setup().get()
        waitFor { shown(page.binding.subPageState).takeIf { page.getString(R.string.there_is_nothing) in it } }
        // This activity holds its binding and adapter itself, with no fragment in between.
        assertEquals(0, page.adapter.data.size)
    }
}
