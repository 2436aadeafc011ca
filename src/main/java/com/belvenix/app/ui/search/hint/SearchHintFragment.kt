/*
 * Fills the search landing screen with history words, hot words and a two-column recommendation
 * grid, each from its own subject on SearchHintViewModel. onViewCreated builds the adapter and
 * listeners and then subscribes. onResume subscribes again and asks the view model to refresh.
 * ensureSubscribe drops the old subscriptions first, so each subject has one live observer that
 * rebuilds its section on the main thread. Each recommendation emission also sends one exposure
 * report per book to the analytics view model.
 */
package com.belvenix.app.ui.search.hint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.ItemHistoryBinding
import app.binding.ItemHotWordBinding
import app.binding.SearchHintBinding
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.TabClickListener
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.epoxy_models.ItemClickDispatcher
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import org.json.JSONObject

class SearchHintFragment : BaseBindingFragment<SearchHintBinding>(), ScreenAutoTracker {

    /**
     * Built on first use with DefaultViewModelFactory(25); after that, ViewModelProvider returns
     * the same instance for this fragment.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(25))[SearchHintViewModel::class.java]
    }
    /** The screen's view model, for the click handlers outside this class. */
    val viewModel: SearchHintViewModel get() = mViewModel

    private val saViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(9))[SensorsAnalyticsViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchHintBinding =
        SearchHintBinding.bind(inflater.inflate(R.layout.search_hint_frag, container, false))


    /**
     * Holds the three section subscriptions. clear() disposes them but leaves the container usable
     * for the next call.
     */
    private val subscribeDisposables = CompositeDisposable()

    // 确保热搜和历史搜索数据加载
    private fun ensureSubscribe() {
        // Both onViewCreated and onResume call this, so the old observers are disposed first.
        // Without this, each resume would add another observer that rebuilds the same views.
        subscribeDisposables.clear()
        // hide() stops the subject from being cast back and fed from here. observeOn moves every
        // emission to the main thread because each handler touches views. Errors get no handler of
        // their own.
        addDisposables(
            mViewModel.historySubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { words ->
                        historyWords.clear()
                        // historyWords mirrors the latest emission. The container is emptied
                        // before rows are added, so repeated emissions do not duplicate rows.
                        historyWords.addAll(words)
                        binding.searchHistoryContainer.removeAllViews()
                        // An empty list hides the title, the rows and the clear-all button
                        // together.
                        if (words.isEmpty()) {
                            binding.searchHistoryContainer.visibility = GONE
                            binding.searchHistoryTitle.visibility = GONE
                            binding.searchHistoryClearAll.visibility = GONE
                        } else {
                            binding.searchHistoryTitle.visibility = VISIBLE
                            binding.searchHistoryContainer.visibility = VISIBLE
                            binding.searchHistoryClearAll.visibility = VISIBLE
                            words.forEach { text ->
                                ItemHistoryBinding.bind(
                                    layoutInflater.inflate(
                                        R.layout.item_history_search,
                                        null,
                                        false
                                    )
                                ).apply {
                                    // Words over 20 characters are cut to their first 20 plus
                                    // "...", so a 25-character word shows as 23 characters. The
                                    // delete listener still gets the full word.
                                    itemHistoryWord.text = if (text.length > 20) {
                                        text.replaceRange(20, text.length, "...")
                                    } else {
                                        text
                                    }
                                    itemHistoryClear.setOnClickListener(
                                        TabClickListener(
                                            16,
                                            this@SearchHintFragment,
                                            text
                                        )
                                    )
                                    binding.searchHistoryContainer.addView(root)
                                }
                            }
                        }
                    },
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                ).also { subscribeDisposables.add(it) },
            mViewModel.hotSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { words ->
                        hotWords.clear()
                        // Hot words follow the same clear-then-rebuild steps as history, with no
                        // clear-all button to hide.
                        hotWords.addAll(words)
                        binding.searchHotContainer.removeAllViews()
                        if (words.isEmpty()) {
                            binding.searchHotContainer.visibility = GONE
                            binding.searchHotTitle.visibility = GONE
                        } else {
                            binding.searchHotTitle.visibility = VISIBLE
                            binding.searchHotContainer.visibility = VISIBLE
                            words.forEachIndexed { index, text ->
                                ItemHotWordBinding.bind(
                                    layoutInflater.inflate(
                                        R.layout.item_hot_search,
                                        null,
                                        false
                                    )
                                ).apply {
                                    val itemText = if (text.length > 20) {
                                        text.replaceRange(20, text.length, "...")
                                    } else {
                                        text
                                    }
                                    // Only the first two words, at index 0 and 1, get the icon and
                                    // the selected state on both the container and the text.
                                    hotWordIcon.visibility = if (index <= 1) VISIBLE else GONE
                                    hotWord.text = itemText
                                    itemContainer.isSelected = index <= 1
                                    hotWord.isSelected = index <= 1
                                    binding.searchHotContainer.addView(root)
                                }
                            }
                        }
                    },
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                ).also { subscribeDisposables.add(it) },
            mViewModel.recommendSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The recommend title is shown only when the emission has books.
                        binding.searchRecommendTitle.visibility =
                            if (it.books.isNotEmpty()) View.VISIBLE else View.GONE
                        binding.searchRecommendTitle.text = it.title
                        // searchId is stored before the loop, so every report below carries this
                        // emission's id.
                        searchId = it.id.toString()
                        mAdapter.setNewData(it.books as List<Any>)
                        // Each book sends an exposure event with its position as both index and
                        // logical_pos, plus its trace id; the third book sends 2 for both.
                        it.books.forEachIndexed { index, recommendBook ->
                            saViewModel.reportItemSensor(
                                true,
                                "search_explore",
                                ItemSensorData(
                                    book_id = recommendBook.bookId.toString(),
                                    index = index,
                                    logical_pos = index,
                                    category = null,
                                    search_id = searchId,
                                    tag_id = null,
                                    gender = null,
                                    ranking_tag = null,
                                    tag_gender = null,
                                    trace_id = recommendBook.traceId,
                                    exposure_max_duration = 1000
                                )
                            )
                            // This call sits inside the loop, so it is made once for each book,
                            // always with position 0.
                            saViewModel.reportSearchItem(
                                searchId,
                                0,
                                "search_explore",
                                true
                            )
                        }
                    },
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                ).also { subscribeDisposables.add(it) }
        )
    }

    /**
     * Screen name given to the Sensors Analytics auto-tracker.
     */
    override fun getScreenUrl(): String {
        return "search_explore"
    }

    /**
     * Page properties for the tracker, with $title set to the same screen name.
     */
    override fun getTrackProperties(): JSONObject {
        return JsonWriteHelper.toJsonObject(
            "\$title",
            "search_explore",
        )
    }

    /**
     * A refresh is requested every time the screen returns to the foreground, so hot and history
     * words reflect changes made elsewhere. The screen subscribes first, so words that load at
     * once are not lost.
     */
    override fun onResume() {
        super.onResume()
        ensureSubscribe()
        mViewModel.refresh()
    }

    /**
     * Created in onViewCreated before the first ensureSubscribe, because the recommend handler
     * writes to it. Reading a lateinit before it is set throws.
     */
    lateinit var mAdapter: SearchRecommendAdapter
    /**
     * Both lists are kept equal to the latest hot and history emissions.
     */
    val hotWords = ArrayList<String>()
    val historyWords = ArrayList<String>()
    /**
     * Id of the latest recommend emission as a string; it stays empty until the first emission
     * arrives.
     */
    var searchId = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchHintRecommendList.layoutManager = GridLayoutManager(requireContext(), 2)
        mAdapter = SearchRecommendAdapter()
        // One listener type serves three sources, told apart by the mode passed: 0 for the grid, 1
        // for hot words and 2 for history rows.
        mAdapter.setOnItemClickListener(SearchHintClickListener(this, 0))
        binding.searchHintRecommendList.adapter = mAdapter
        binding.searchHintRecommendList.addItemDecoration(SpacingItemDecoration(20))
        binding.searchHotContainer.setItemClickListener(
            SearchHintClickListener(this,1)
        )
        binding.searchHistoryContainer.setItemClickListener(
            SearchHintClickListener(this,2)
        )
        binding.searchHistoryClearAll.setOnClickListener(
            ItemClickDispatcher(this, 26)
        )
        // Subscribing here, after the adapter and listeners exist, lets data that is emitted at
        // once land in finished views.
        ensureSubscribe()
    }
}
