/*
 * Shows search results for one keyword read from its arguments in a RecyclerView. The list
 * supports load-more paging, an empty view and item clicks that open a detail page chosen by item
 * type. The view model's result stream is subscribed first. The keyword is then copied into the
 * view model and search(0) is issued. A retry action on the status layout is wired to a helper
 * holding this fragment.
 */
package com.norleren.comic.app.component.search

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.norleren.comic.app.widget.StatusLayout
import com.norleren.comic.di.SearchFragConfigs
import com.norleren.comic.presentation.component.search.SearchFragViewModel
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.AutoDispose
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import kotterknife.bindView
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class SearchFragment : BaseFragment() {

    override val layoutId: Int = R.layout.search_result_frag

    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(SearchFragConfigs.resultState)
    }

    val mViewModel: SearchFragViewModel by instance()

    val mSearchList: RecyclerView by bindView(R.id.search_result_list)

    val mStatusLayout: StatusLayout by bindView(R.id.search_result_status)

    val mAdapter: SearchResultAdapter by lazy { SearchResultAdapter() }

    private var keyword = ""

    var isLoading = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Without arguments or the key, the keyword stays the empty string.
            keyword = it.getString(ARGS_KEYWORD, "")
        }

        mSearchList.layoutManager = LinearLayoutManager(requireContext())
        mSearchList.adapter = mAdapter

        // setEmptyView with a layout id inflates against the bound RecyclerView, so the adapter
        // must be bound before it is called.
        mAdapter.bindToRecyclerView(mSearchList)
        mAdapter.setEnableLoadMore(true)
        mAdapter.setEmptyView(R.layout.layout_empty_common)
        mAdapter.setOnLoadMoreListener(AdapterLoadMoreListener(this), mSearchList)

        mSearchList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val info = mAdapter.data[position]
                // type 3 opens the comic detail page, every other type the novel detail page
                if (info.type == 3) {
                    BookDetailActivity.start(requireContext(), info.id)
                } else {
                    NovelDetailActivity.start(requireContext(), info.id)
                }
            }
        })

        // ResultObserver sees every emitted item. Only items passing ResultSuccessFilter are
        // mapped by ResultDataMapper and reach ResultSubscriber.
        mViewModel.result()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ResultObserver(this))
            .filter(ResultSuccessFilter)
            .map(ResultDataMapper)
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(ResultSubscriber(this))

        (mViewModel).apply {
            // Inside apply, this is the view model, so the fragment's own keyword has to be named
            // through this@SearchFragment.
            this.keyword = this@SearchFragment.keyword
            this.search(0)
        }

        mStatusLayout.setOnRetryClickListener(RetryClickListener(this))
    }

    companion object {
        /**
         * SearchActivity uses this name both to detect an existing result page and as its
         * back-stack entry name.
         */
        val TAG = SearchFragment::class.java.name
        /**
         * The keyword is kept in the arguments Bundle, so it is available again when the fragment
         * is recreated.
         */
        fun newInstance(keyword: String) = SearchFragment().apply {
            arguments = Bundle(1).apply {
                putString(ARGS_KEYWORD, keyword)
            }
        }
        private const val ARGS_KEYWORD = "args_keyword"
    }

}
