/*
 * Seeds a download record and two chapter ids for book 101, opens the manage screen as
 * DbUtil.openDownloadManage does, and waits for the title to show. It then enters edit mode,
 * selects all, deletes and confirms in the NormalDialog. Finally it polls the shelf record, the
 * chapter ids and the status layout until the book is gone and the empty state shows.
 */
package com.belvenix.app.ui.download.manage

import android.app.Activity
import android.view.View
import apistandin.shown
import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.dialog.NormalDialog
import dmw.mangacat.app.R
import group.deny.app.widgets.StatusLayout
import group.deny.belvenix.injection.Injection
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.DbUtil

/** The download list shows a downloaded book; all selected and deleted, the book's download record and its chapter list go. */
@RunWith(RobolectricTestRunner::class)
class ChapterDownloadManageTest {
    @Test
    fun theDownloadedBookIsListedAndDeletingRemovesIt() {
        signInByMail("reader-manage@example.com")
        // the record the download worker keeps of a book it downloads
        Injection.provideBookShelfRepository().addDownloadingBook(101).blockingAwait()
        Injection.provideBookDataRepository().saveDownloadChapters(101, listOf(101001, 101002))
        // as the download screen opens it
        val download = Robolectric.buildActivity(Activity::class.java).setup().get()
        DbUtil.openDownloadManage(download, 101)
        val screen = Robolectric.buildActivity(ChapterDownloadManageActivity::class.java, shadowOf(download).nextStartedActivity).setup().visible().get()
        val manage = screen.supportFragmentManager.fragments.filterIsInstance<ChapterDownloadManageFragment>().single()
        waitFor { shown(manage.binding.downloadList).takeIf { "The Lantern Keeper" in it } }

        // The edit action is looked up repeatedly until the toolbar holds it.
        tap(waitFor { manage.binding.toolbar.findViewById<View>(R.id.download_edit) })
        tap(manage.binding.selectAllGroup)
        tap(manage.binding.taskDelete)
        // The dialog is added to the fragment's child manager, and its view exists only once it is
        // shown; until then the lookup yields null and waitFor retries.
        val confirm = waitFor { manage.childFragmentManager.fragments.filterIsInstance<NormalDialog>().firstOrNull()?.view }
        tap(confirm.findViewById<View>(R.id.positive)!!)
        waitFor { Injection.provideBookShelfRepository().getDownloadingBooks(101).blockingGet().takeIf { it.isEmpty() } }
        // the book's downloaded chapters are forgotten with it
        waitFor { Injection.provideBookDataRepository().getDownloadChapterIds(101).takeIf { it.isEmpty() } }
        // With nothing left, the list's status layout must reach EMPTY_RECOMMEND.
        waitFor { manage.binding.downloadListState.state.takeIf { it == StatusLayout.State.EMPTY_RECOMMEND } }
    }
}
