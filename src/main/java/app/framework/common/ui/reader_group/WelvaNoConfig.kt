/*
 * Forwards the reader's UI callbacks (menu, settings, page and chapter changes, preload requests)
 * to the owning fragment and its view model. Settings callbacks convert the value, store it in the
 * fragment's reader settings and commit it. Chapter changes update the view model's
 * current-chapter state first, then report, refresh the adapter, load content and load an
 * end-of-chapter ad. `kind` branches only in `onProgressChanged`, where both branches make the
 * same call.
 */
package app.framework.common.ui.reader_group

import android.content.Intent
import android.view.View
import chapter.ContentChapter
import com.android.billingclient.api.c0_2
import com.belvenix.app.ui.bookdetail.BookDetailClickCallback
import com.belvenix.app.ui.bookdetail.OnChapterSelectListener
import com.belvenix.app.ui.reader.BrightnessListener
import com.belvenix.app.ui.reader.ChapterSeekListener
import com.belvenix.app.ui.reader.ReaderMenuListener
import com.belvenix.app.ui.reader.ReaderSettingListener
import com.welvano.app.model.PageItem.PageStyle
import com.welvano.app.view.OnChapterChangeListener
import com.welvano.app.view.OnPageChangeListener
import com.welvano.app.view.OnPreloadListener
import app.binding.ReaderBinding
import group.deny.app.analytics.Analytics
import org.json.JSONObject
import com.belvenix.app.runAfterLogin
import com.belvenix.app.ui.preference.PreferenceActivity

class WelvaNoConfig(@JvmField val fragment: WelvaNoFragment, val kind: Int) : ReaderMenuListener, OnPageChangeListener,
    OnChapterSelectListener, OnChapterChangeListener, OnPreloadListener, ReaderSettingListener,
    ChapterSeekListener, BrightnessListener, BookDetailClickCallback {

    override fun onProgressChanged(first: Int, second: Int) {
        val f = fragment
        when (kind) {
            2 -> f.viewModel.updateReadProgress(first, second)

            else -> f.viewModel.updateReadProgress(first, second)
        }
    }

    override fun onSpacingChanged(value: Int) {
        val dallorScale = value
        val f = fragment
        // The raw value is converted by `c0_2.a` before it is stored, then committed so the change
        // is kept.
        f.readerConfig().settings.setSpacing(c0_2.a(dallorScale))
        f.readerConfig().settings.commit()
    }

    /** A line spacing picked in the settings panel: 2 small, 6 medium (the default), 10 large. */
    fun onSettingChanged(kind: Int) = onSpacingChanged(kind)

    /** A paragraph's comment was deleted in the comment dialog: the chapter's counts are fetched again. */
    fun onCommentDeleted(chapterId: Int, paragraphIndex: Int) = fragment.viewModel.refreshParagraphComments(chapterId)

    /** A comment was posted on a paragraph of [chapterId] in the comment dialog: the counts are fetched again too. */
    override fun onItemRangeChanged(chapterId: Int, paragraphIndex: Int) = fragment.viewModel.refreshParagraphComments(chapterId)

    override fun onFontSizeChanged(value: Int) {
        val fontSize = value

        // The picked value is converted with `c0_2.e`. If it equals the current size, nothing is
        // written and no analytics event is sent.
        val size = c0_2.e(fontSize).toInt()
        val f = fragment
        if (f.readerConfig().settings.fontSize() == size) {
            return
        }
        f.readerConfig().settings.setFontSize(size)
        f.readerConfig().settings.commit()
        Analytics.trackSetting("font_size", size.toString())
    }

    override fun onSendCommentsClick() {
        val f = fragment
        // Sending is wrapped in `runAfterLogin`, so `SendCommentsAction` runs through that gate
        // instead of directly.
        f.runAfterLogin(100, "reader", SendCommentsAction(f))
    }

    /**
     * A direction of -1 preloads the previous chapter, 1 the next, and 0 both (next first); any
     * other value does nothing. Each neighbour id comes from the current chapter's
     * `prevId`/`nextId`, falling back to the view model's `neighborChapters` pair (first is
     * previous, second is next). A null id means there is no neighbour, so nothing is preloaded.
     */
    override fun onPreloadChapters(direction: Int) {
        val f = fragment
        val cur = f.viewModel.currentChapter
        f.viewModel.currentChapter
        when (direction) {
            -1 -> {
                val prev = cur.prevId ?: f.viewModel.neighborChapters(f.viewModel.currentChapter.id).first

                if (prev != null) {
                    f.viewModel.preloadChapter(prev, -1)
                }
            }
            0 -> {
                val prev = cur.prevId ?: f.viewModel.neighborChapters(f.viewModel.currentChapter.id).first
                val next = cur.nextId ?: f.viewModel.neighborChapters(f.viewModel.currentChapter.id).second

                next?.also {
                    f.viewModel.preloadChapter(it, 1)
                }
                prev?.also {
                    f.viewModel.preloadChapter(it, -1)
                }
            }
            1 -> {
                val next = cur.nextId ?: f.viewModel.neighborChapters(f.viewModel.currentChapter.id).second
                next?.also {
                    f.viewModel.preloadChapter(it, 1)
                }
            }
        }
    }

    /**
     * `index` is an index into `viewModel.chapters`. A `ContentChapter` also records its position
     * and adds its detail id, or 0 without a detail, to `readChapterIds`. A null item leaves the
     * current chapter unchanged, and the rest runs on that older chapter.
     */
    override fun onChapterChanged(index: Int) {
        val f = fragment
        val viewModel = f.viewModel
        val item = viewModel.chapters[index]
        if (item is ContentChapter) {
            viewModel.mCurrentChapter = item
            viewModel.currentPosition = item.position
            viewModel.readChapterIds.add(viewModel.mCurrentChapter.detail?.id ?: 0)
            viewModel.currentChapterId = item.id
        } else if (item != null) {
            viewModel.mCurrentChapter = item
            viewModel.currentChapterId = item.id
        }

        val chapter = f.viewModel.currentChapter
        chapter.detail?.name
        val id = chapter.id
        // A pending jump target is dropped once the reader lands on any other chapter.
        if (f.pendingChapterId != id) {
            f.pendingChapterId = 0
        }
        // `coverPageShown` guards this, so repeated changes to chapter -1 call `onCoverPageShown`
        // only until that flag is set.
        if (id == -1 && !f.coverPageShown) {
            f.onCoverPageShown()
        }
        // Negative ids stop here, so they get no reports, adapter update, content load, guide or
        // ad.
        if (id < 0) {
            return
        }
        // The end chapter skips the read and unlock reports. It tracks `reader_continue_show` only
        // when a linked book with a non-empty id exists.
        if (id != f.viewModel.endChapterId) {
            f.reportReadChapter(id)
            f.reportChapterUnlock(id)
        } else {
            val linkedBook = f.viewModel.linkedBook.value
            if (linkedBook != null && !linkedBook.bookId.isNullOrEmpty()) {
                val bookId = f.bookId().toString()
                val linkedBookId = f.viewModel.linkedBook.value?.bookId!!
                val properties = JSONObject()
                properties.put("book_id", bookId)
                properties.put("linked_book_id", linkedBookId)
                Analytics.sensorsDataApi?.track("reader_continue_show", properties)
            }
        }

        val adapter = f.mAdapter
        adapter.currentChapterId = id
        adapter.notifyDataSetChanged()

        // Cached content is shown at once; otherwise it is requested from the view model.
        val content = f.viewModel.chapterContents[id]
        if (content != null) {
            f.showChapterContent(Pair(id, content))
        } else {
            f.viewModel.requestChapterContent(id)
        }

        if (f.readingModeGuideEnabled) {
            // Each chapter change adds one to the guide's chapter count before the guide is asked
            // to show.
            f.readingModeChapterCount++
            f.showReadingModeGuide()
        }

        val adLoader = f.adDelegateFragment().adLoader()
        // The chapter-end ad loads only when a non-empty unit id is configured for `chapter_end`.
        val unitId = adLoader.pageUnitIds["chapter_end"]
        if (!unitId.isNullOrEmpty()) {
            adLoader.loadAd("chapter_end", unitId)
        }
        f.onChapterSwitched()
    }

    override fun onPageChanged(ending: Int, count: Int, startPage: Int, style: PageStyle) {
        val f = fragment
        f.pageType = style
        // True on the first or last page of the chapter: with `count` 10, `ending` 0 or 9 gives
        // true and the read report below is skipped.
        val endingPageCount = ending == 0 || ending == count - 1
        (f.binding as ReaderBinding).limitTime.visibility = if (f.viewModel.currentChapter.id == -1 || !f.limitTimeEnabled) View.GONE else View.VISIBLE
        if (!f.hasShownPage) {
            f.hasShownPage = true
        }
        if (!f.skipChapterReport && !endingPageCount) {
            f.reportReadChapter(startPage)
        }

        if (startPage == -1 && !f.coverPageShown) {
            f.onCoverPageShown()
        }

        // The unlock report is sent once, then the flag blocks later pages until something clears
        // it.
        if (!f.chapterUnlockReported) {
            f.reportChapterUnlock(startPage)
            f.chapterUnlockReported = true
        }
        val settingView = (f.binding as ReaderBinding).readerSettingView
        // A negative position hides the progress row, and `INVISIBLE` keeps its space. The bar's
        // maximum is `count - 1`, so positions map straight onto it: `count` 10 gives max 9, and
        // page 9 fills it.
        settingView.progressLayout.visibility = if (ending < 0) View.INVISIBLE else View.VISIBLE
        settingView.progressBar.max = count - 1
        settingView.progressBar.progress = ending
        f.currentPagePosition = ending

        if (f.readingModeGuideEnabled) {
            f.showReadingModeGuide()
        }
    }

    /** The reader turned to the next chapter (1) or the previous one (-1): the one beyond it is preloaded. */
    fun onChapterTurned(direction: Int) {
        onPreloadChapters(direction)
    }

    /** The setting panel's preferences item: the preference screen opens over the reader. */
    fun openPreferences() {
        fragment.startActivity(Intent(fragment.requireContext(), PreferenceActivity::class.java))
    }
}
