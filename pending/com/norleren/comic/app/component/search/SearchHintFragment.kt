/*
 * Shows the search hint screen with hot keywords, search history and recommendations. Dependencies
 * come from a Kodein container that extends the parent's and adds the search hint module, and the
 * view model is pulled from it. onViewCreated wires the hot keyword and clear-history clicks and
 * copies AppConfig.section into the view model. onResume then asks the view model to load all
 * three lists and subscribes renderers to its streams on the main thread. The load subscriptions
 * end with the view model's scope, and the render subscriptions end with the fragment's
 * scopeProvider.
 */
package com.norleren.comic.app.component.search

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.norleren.comic.di.searchHintKodeinModule
import com.norleren.comic.presentation.component.search.HistoryUpdater
import com.norleren.comic.presentation.component.search.HotCatUpdater
import com.norleren.comic.presentation.component.search.RecommendUpdater
import com.norleren.comic.presentation.component.search.SearchHintViewModel
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.AutoDispose

import config.AppConfig

import dmw.mangacat.app.R

import io.reactivex.android.schedulers.AndroidSchedulers

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import elritix.io.component.widget.FlowLayout

class SearchHintFragment : BaseFragment() {

    /**
     * Kodein.lazy defers building the container until it is first used, such as when mViewModel is
     * resolved on first access.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(searchHintKodeinModule)
    }

    val mViewModel: SearchHintViewModel by instance()

    override val layoutId = R.layout.search_hint_frag

    val recommendAdapterDelegate by lazy {
        SearchRecommendAdapter()
    }

    val keywords = ArrayList<String>()

    override fun onResume() {
        super.onResume()

        // Load hot keywords, search history and recommendations into the view model.
        val model = mViewModel
        // Every resume sends all three requests again. Their subscriptions are bound to the view
        // model rather than to the fragment. The section passed here was set in onViewCreated,
        // which Android runs before onResume.
        model.requestHot(model.section)
                .doOnError { }
                .`as`(AutoDispose.autoDisposable(model))
                .subscribe(HotCatUpdater(model))
        model.requestHistory()
                .doOnError { }
                .`as`(AutoDispose.autoDisposable(model))
                .subscribe(HistoryUpdater(model))
        model.requestRecommend()
                .doOnError { }
                .`as`(AutoDispose.autoDisposable(model))
                .subscribe(RecommendUpdater(model))

        // Render whatever the view model publishes on the main thread.
        mViewModel.history()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(HistoryRenderer(this))
        // A new renderer is subscribed on each resume, and each one is ended through scopeProvider
        // rather than through the view model.
        mViewModel.hotCat()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(HotCatRenderer(this))
        mViewModel.recommend()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(RecommendRenderer(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<FlowLayout>(R.id.search_hint_hot_container).apply {
            // The listener gets the fragment itself so that a tapped keyword can act on the
            // fragment's state.
            setItemClickListener(HotKeywordClickListener(this@SearchHintFragment))
        }

        requireView().findViewById<TextView>(R.id.search_history_clear).apply {
            setOnClickListener {
                mViewModel.clearSearchHistory()
            }
        }

        // Set here so the value is in place before onResume passes it to requestHot.
        mViewModel.section = AppConfig.section
    }

    companion object {
        @JvmField
        val TAG = SearchHintFragment::class.java.name
    }
}
