/*
 * Exercises SearchActivity against the test server. open builds the activity from an explicit
 * intent. submit types a keyword, fires the keyboard search action, and waits until the result
 * fragment is added and has a view. Assertions read on-screen text through shown and started
 * intents through Robolectric's activity shadow. Search history persists between tests, so
 * assertions look only at its first entry, and the hot-word test waits for its own history write
 * before it returns.
 */
package com.belvenix.app.ui.search

import android.content.Intent
import android.view.inputmethod.EditorInfo
import apistandin.shown
import apistandin.tap
import apistandin.tapHandled
import apistandin.waitFor
import com.belvenix.app.ui.reader.ReaderActivity
import com.belvenix.app.ui.home.epoxy_models.LoadMoreEndedItemModel
import com.belvenix.app.ui.search.hint.SearchHintFragment
import com.belvenix.app.ui.search.result.SearchResultFragment
import group.deny.app.widgets.StatusLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The search screen: a keyword typed and submitted with the keyboard's search key lists what the stand-in finds, and a
 * book found tapped opens it;
 * while typing, the books whose names match are suggested; a searched keyword is in the history when the screen opens again;
 * a hot word tapped runs its search; the results list each book once however far they are scrolled.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Builds, starts and shows a fresh SearchActivity from an explicit intent to that class.
     */
    private fun open() = RuntimeEnvironment.getApplication().let { app ->
        Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().visible().get()
    }

    /**
     * activity defaults to a new screen, so a caller that must inspect the same screen afterwards
     * passes its own.
     */
    private fun submit(keyword: String, activity: SearchActivity = open()): SearchResultFragment {
        activity.binding.searchView.setText(keyword)
        // Sending IME_ACTION_SEARCH to the edit text runs the screen's submit path, just as the
        // keyboard's search key would.
        activity.binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The fragment is looked up by its tag. takeIf on its view keeps the wait going until
        // onCreateView has run, so the caller can use its binding.
        return waitFor { activity.supportFragmentManager.findFragmentByTag("SearchResultFragment")?.takeIf { it.view != null } as SearchResultFragment? }
    }

    @Test
    fun keywordListsTheBooksFoundAndABookTappedOpensIt() {
        val activity = open()
        val results = submit("Lantern", activity).binding.searchResultList
        // Scans the list's current children for the one whose shown text contains the title. The
        // result stays null until the results bind, so waitFor retries.
        val book = waitFor { (0 until results.childCount).map(results::getChildAt).firstOrNull { "The Lantern Keeper" in shown(it) } }
        tap(book)
        val reader = shadowOf(activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, reader.component?.className)
        // The started intent carries the tapped book's id as the int extra book_id, which is 101
        // for this title. The 0 is only the default read when the extra is missing.
        assertEquals(101, reader.getIntExtra("book_id", 0))
    }

    @Test
    fun keywordWithNoMatchShowsTheEmptyState() {
        val results = submit("zzqxv")
        val status = results.binding.statusLayout
        // Waits until the status layout has switched to EMPTY_RECOMMEND and its recommend view is
        // actually on screen.
        waitFor { status.emptyRecommendView?.takeIf { status.state == StatusLayout.State.EMPTY_RECOMMEND && it.isShown } }
        assertFalse(results.controller.hasBooks())
    }

    @Test
    fun typingSuggestsBooksAndTheSearchedKeywordIsInTheHistory() {
        val app = RuntimeEnvironment.getApplication()
        // This screen is never made visible; only its suggestion list is read.
        val typing = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        typing.binding.searchView.setText("Lantern")
        // Suggestions come from the text change alone: rvSearchBooks fills without any submit.
        waitFor { shown(typing.binding.rvSearchBooks).takeIf { "The Lantern Keeper" in it } }

        // submit opens a second screen, and the search run there writes the keyword into the
        // history.
        val results = submit("Lantern").requireView()
        waitFor { shown(results).takeIf { "The Lantern Keeper" in it } }
        // A third screen, opened after that search, has a hint fragment whose history list should
        // now start with the keyword.
        val reopened = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        val hint = reopened.supportFragmentManager.findFragmentByTag("SearchHintFragment") as SearchHintFragment
        // newest first (the other tests' keywords may follow: the store outlives a test)
        waitFor { shown(hint.binding.searchHistoryContainer).takeIf { it.firstOrNull() == "Lantern" } }
    }

    @Test
    fun hotWordTappedRunsItsSearch() {
        val activity = open()
        val hint = activity.supportFragmentManager.findFragmentByTag("SearchHintFragment") as SearchHintFragment
        // Picks the first hot word of at most 20 characters once the hint fragment has loaded any.
        val word = waitFor { hint.hotWords.firstOrNull { it.length <= 20 } }
        // test() subscribes to the history subject and records every list it emits. This lets the
        // end of the test wait for this search's own history update.
        val history = hint.viewModel.historySubject.test()
        val flow = hint.binding.searchHotContainer
        tapHandled(waitFor { (0 until flow.childCount).map(flow::getChildAt).firstOrNull { word in shown(it) } })
        val results = waitFor { activity.supportFragmentManager.findFragmentByTag("SearchResultFragment") as SearchResultFragment? }
        // The result fragment receives the word as its args_keyword argument, and the search view
        // is filled with the same word.
        assertEquals(word, results.requireArguments().getString("args_keyword"))
        assertEquals(word, activity.binding.searchView.text.toString())
        // its first page puts the word first in the history (before the next test reads it)
        waitFor { history.values().lastOrNull()?.firstOrNull()?.takeIf { it == word } }
    }

    @Test
    fun scrollingTheResultsListsEachBookOnce() {
        val results = submit("Lantern")
        val list = results.binding.searchResultList
        waitFor { shown(list).takeIf { "The Lantern Keeper" in it } }
        // Scrolls 200 px down. The wait then holds until the controller's models include a
        // LoadMoreEndedItemModel.
        list.scrollBy(0, 200)
        waitFor { results.controller.adapter.copyOfModels.takeIf { models -> models.any { it is LoadMoreEndedItemModel } } }
        // After that, the title must appear exactly once among the shown rows, so a repeated page
        // would fail.
        assertEquals(1, shown(list).count { it == "The Lantern Keeper" })
    }
}
