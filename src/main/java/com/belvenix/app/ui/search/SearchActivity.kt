/*
 * Runs the book search screen: a text box whose edits trigger a live search by name, and whose
 * submit action swaps a hint fragment for a result fragment in R.id.container. Three Rx
 * subscriptions are set up in onCreate and released in onDestroy: text changes, the keyboard
 * search action, and the view model's keywordSubject. Event handlers and fields such as searchMode
 * and currentKeyword are shared by these paths, so the order of setText, submitKeyword and
 * clearFocus calls decides which path runs. The HistoryEvent and SearchEvent handlers are
 * registered with c0_2.getDefault() only between onResume and onPause.
 */
package com.belvenix.app.ui.search

import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.c0_2
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import com.jakewharton.rxbinding3.widget.textChanges
import com.belvenix.app.BaseActivity
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.belvenix.app.ui.search.hint.SearchHintFragment
import com.belvenix.app.ui.search.result.SearchResultFragment
import com.belvenix.app.ui.search.result.SearchResultViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R
import events.EventHandler
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import schedulers.SchedulerProvider
import app.binding.textview.DualModeObservable
import util.ViewUtils
import app.binding.SearchBinding

@SensorsDataIgnoreTrackAppViewScreen
class SearchActivity : BaseActivity(), EpoxyOnItemClickListener {
    /**
     * Assigned in onCreate; every other member reads it, so none may run before onCreate.
     */
    lateinit var binding: SearchBinding

    val disposables = CompositeDisposable()

    lateinit var controller: BooksByNameController

    lateinit var mViewModel: SearchResultViewModel

    /**
     * Trimmed text of the last handled edit; an edit that trims to the same value, such as "abc"
     * then "abc ", starts no new search.
     */
    var currentKeyword: String = ""

    // 2 searches by name as the text changes; 1 skips that search once
    var searchMode = 2

    /**
     * Only ACTION_UP is checked, so a drag that ends outside the box still counts as a tap outside
     * it; the event is always passed on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            if (binding.searchView.isFocused) {
                val v = ViewUtils.findViewAt(
                    window.decorView as ViewGroup,
                    ev.x.toInt(),
                    ev.y.toInt()
                )
                // A tap outside the search box and its cancel button drops the focus
                if (v != binding.searchView && v != binding.searchViewCancel) {
                    binding.searchView.clearFocus()
                    // Clearing the list only when text exists leaves an already empty list
                    // untouched.
                    if (binding.searchView.text?.toString()?.isNotEmpty() == true) {
                        clearResults()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    fun resetInput() {
        if (binding.searchView.isFocused) {
            binding.searchView.clearFocus()
        }
        if (binding.searchView.text?.toString()?.isNotEmpty() == true) {
            clearResults()
        }
    }

    fun clearResults() {
        controller.clearData()
    }


    /**
     * Type 17 runs the search without changing the box text; type 1 also writes the keyword into
     * the box.
     */
    override fun onClick(type: Int, data: Any?, bookName: String?, itemSensorData: ItemSensorData?) {
        when (type) {
            17 -> {
                if (data is String) {
                    submitKeyword(data)
                    binding.searchView.clearFocus()
                }
            }
            1 -> {
                if (data is String) {
                    submitKeyword(data)
                    // The setText here fires the text-change subscription, which starts a name
                    // search since searchMode is 2.
                    binding.searchView.setText(data)
                    binding.searchView.clearFocus()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating with a null parent means the root's layout params come from setContentView.
        binding = SearchBinding.bind(layoutInflater.inflate(R.layout.activity_search, null, false))
        setContentView(binding.root)
        controller = BooksByNameController()
        controller.setOnEpoxyItemClickedListener(this)
        mViewModel = SearchResultViewModel(
            Injection.provideSearchRepository(),
            Injection.provideRecommendRepository()
        )
        binding.searchViewCancel.setOnClickListener(SearchActionClickListener(this, 0))
        binding.searchView.requestFocus()
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener(SearchActionClickListener(this, 1))
        disposables.add(
            binding.searchView.textChanges()
                .doOnNext { text ->
                    val keyword = text.trim()
                    if (keyword.isNotEmpty()) {
                        if (keyword.toString() != currentKeyword) {
                            binding.searchViewCancel.isVisible = true
                            if (searchMode == 2) {
                                searchBooksByName(keyword.toString())
                            }
                            // Resetting to 2 after the check makes a searchMode of 1 skip exactly
                            // one edit.
                            searchMode = 2
                            currentKeyword = keyword.toString()
                        }
                    } else {
                        currentKeyword = ""
                        binding.searchViewCancel.isVisible = false
                        clearResults()
                        // Emptying the box pops the result fragment, if present, so the hint
                        // fragment shows again.
                        supportFragmentManager.popBackStack()
                    }
                }
                .subscribe()
        )
        disposables.add(
            DualModeObservable<Int>(binding.searchView) {
                it == EditorInfo.IME_ACTION_SEARCH
            }.doOnNext {
                submitKeyword(binding.searchView.text ?: "")
                binding.searchView.clearFocus()
            }
                .subscribe()
        )
        binding.searchView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ToastUtils.setKeyboardVisible(binding.searchView, true)
            }
        }
        // After a recreation the fragment manager may still hold the hint fragment, so it is
        // reattached and not added a second time.
        val hintFragment = supportFragmentManager.findFragmentByTag("SearchHintFragment")
        val hintTransaction = supportFragmentManager.beginTransaction()
        if (hintFragment != null) {
            hintTransaction.attach(hintFragment)
        } else {
            hintTransaction.replace(R.id.container, SearchHintFragment(), "SearchHintFragment")
        }
        hintTransaction.commit()
        binding.searchView.requestFocus()
        binding.rvSearchBooks.apply {
            layoutManager = LinearLayoutManager(getContext())
            adapter = controller.adapter
            addItemDecoration(SpacingItemDecoration(19))
        }
        disposables.add(
            mViewModel
                .keywordSubject
                .hide()
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext {
                    // Results that arrive after the box lost focus or was emptied are dropped, so
                    // a submitted search is not covered by the name list.
                    if (binding.searchView.text?.isNotEmpty() == true && binding.searchView.hasFocus()) {
                        controller.setCurData(it.first, it.second)
                        binding.rvSearchBooks.isVisible = true
                    }
                }
                .doOnError {
                    controller.setData(emptyList())
                    binding.rvSearchBooks.isVisible = true
                }
                .subscribe()
        )
        // A deep link carrying a keyword query parameter starts a search at once, with the cursor
        // at the end of the text.
        intent.data?.let { data ->
            // 搜索关键字
            val q = data.getQueryParameter("keyword")
            val section = data.getQueryParameter("section")
            if (q != null) {
                binding.searchView.setText(q)
                binding.searchView.setSelection(q.length)
                submitKeyword(q)
                binding.searchView.clearFocus()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every subscription, so none runs against the destroyed views.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // The super result is returned whether or not the home item was handled above.
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the register call in onResume.
        c0_2.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        c0_2.getDefault().register(this)

        if (binding.searchView.isFocused) {
            ToastUtils.setKeyboardVisible(binding.searchView, true)
        }
    }

    /**
     * Setting searchMode to 1 before setText stops the edit from also firing a name search:
     * submitKeyword shows results, then setText fires the text-change subscription, which skips
     * once and resets the mode to 2.
     */
    @EventHandler
    fun onHistoryEvent(event: HistoryEvent) {
        searchMode = 1
        submitKeyword(event.keyword)
        binding.searchView.clearFocus()
        ToastUtils.setKeyboardVisible(binding.searchView, false)
        binding.searchView.setText(event.keyword)
        binding.searchView.setSelection(event.keyword.length)
    }

    @EventHandler
    fun onReceiveKeyword(event: SearchEvent) {
        // Only the text changes here; the text-change subscription then decides whether a name
        // search runs.
        binding.searchView.setText(event.keyword)
    }
    /**
     * Seeds the list with the name and no items so it shows at once, then pushes the name into
     * searchNameSubject.
     */
    fun searchBooksByName(bookName: String) {
        controller.setCurData(bookName, emptyList())
        binding.rvSearchBooks.isVisible = true

        mViewModel.searchNameSubject.onNext(bookName)
    }

    /**
     * A non-empty keyword clears the name list, logs a search event and either notifies an
     * existing result fragment or adds a new one; an empty keyword pops the back stack.
     */
    fun submitKeyword(keyword: CharSequence) {
        supportFragmentManager.run {
            if (keyword.isNotEmpty()) {
                binding.searchViewCancel.isVisible = true
                clearResults()

                val properties = JSONObject().apply {
                    put("keyword", keyword)
                }
                SensorsAnalytics.sensorsApi?.track("search", properties)
                // Reusing the present result fragment keeps one result entry on the back stack
                // however many searches are run.
                if (findFragmentByTag("SearchResultFragment") != null) {
                    c0_2.getDefault().post(SearchEvent.KEYWORD.setKeyword(keyword))
                } else {
                    val ft = beginTransaction()
                    val fragment = SearchResultFragment()
                    fragment.arguments = Bundle(1).apply {
                        putString("args_keyword", keyword.toString())
                    }
                    ft.replace(R.id.container, fragment, "SearchResultFragment")
                    // Added to the back stack so that back, or popBackStack for empty text,
                    // returns to the hint fragment.
                    ft.addToBackStack("SearchResultFragment")
                    ft.commit()
                }
            } else {
                popBackStack()
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0x00

        /** Opens the search screen. */
        @JvmStatic
        fun start(context: android.content.Context) {
            context.startActivity(android.content.Intent(context, SearchActivity::class.java))
        }
    }

    /**
     * A single enum constant holds the keyword, so each setKeyword overwrites the value seen by
     * every holder of HistoryEvent.EVENT.
     */
    enum class HistoryEvent {
        EVENT;

        var keyword: String = ""
            private set

        /**
         * Returns the same constant so the call can be passed straight to post.
         */
        fun setKeyword(keyword: CharSequence): HistoryEvent {
            this.keyword = keyword.toString()
            return this
        }
    }

    /**
     * Same single-constant pattern as HistoryEvent: one shared keyword, replaced on each
     * setKeyword.
     */
    enum class SearchEvent {
        KEYWORD;

        var keyword: String = ""
            private set

        fun setKeyword(keyword: CharSequence): SearchEvent {
            this.keyword = keyword.toString()
            return this
        }
    }

}
