/*
 * Shows a paged list of other books by the same author. Arguments are read lazily, and the first
 * use of mViewModel builds SameAuthorViewModel through ReaderViewModelFactory from them.
 * onViewCreated wires the list, state helper, pull-to-refresh and back navigation, then subscribes
 * to the view model's bookList stream on the main thread. Each emitted status decides whether the
 * adapter's data is replaced or appended and which page state is shown. The subscription is added
 * to disposables, which onDestroyView disposes before the view is torn down.
 */
package app.framework.common.ui.reader_group.sameauthor

import app.book.model.SearchBook
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.ReaderViewModelFactory
import app.ui.widgets.StateHelper
import com.belvenix.app.BaseBindingFragment
import dmw.mangacat.app.R
import lf.SchedulerProvider
import te.ErrorState
import te.ErrorState2
import te.LoadingState
import te.SuccessState
import app.binding.SameAuthorListBinding
import app.book.dao.AppUtils

class SameAuthorFragment : BaseBindingFragment<SameAuthorListBinding>() {
    /**
     * Inflates with no parent, so the root view takes no layout params from a container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SameAuthorListBinding.bind(inflater.inflate(R.layout.same_author_list_frag, null, false))

    private val mBookId by lazy {
        arguments?.getString("book_id") ?: ""
    }
    private val mIsGetCurrentBook by lazy {
        arguments?.getInt("is_get_current_book") ?: 0
    }

    private val mAdapter by lazy {
        SameAuthorAdapter()
    }
    /**
     * Created on first access, which comes after the arguments are set. mBookId.toInt() throws if
     * book_id is not a number, including the empty default.
     */
    private val mViewModel by lazy {

        ViewModelProvider(
            this,
            ReaderViewModelFactory(mBookId.toInt(), mIsGetCurrentBook, 1)
        )[SameAuthorViewModel::class.java]
    }
    private lateinit var mStateHelper: StateHelper

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.written_by_same_author)
        binding.authorList.layoutManager = LinearLayoutManager(requireContext())
        binding.authorList.adapter = mAdapter
        // The retry action reloads using the current page state, whereas pull-to-refresh below
        // calls resetPageHelper before loading.
        mStateHelper = StateHelper(binding.pageState).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, "There is Nothing.")
            showRetryError("Something went wrong") {
                mViewModel.loadSameAuthorBooks()
            }
        }
        binding.authorList.addOnItemTouchListener(SameAuthorListener(this, 0))
        binding.refreshLayout.setOnRefreshListener {
            mAdapter.setEnableLoadMore(false)
            mViewModel.resetPageHelper()
            mViewModel.loadSameAuthorBooks()
        }
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        // hide() exposes the view model's stream without its source type. observeOn moves handling
        // to the main thread because every branch touches views.
        val list = mViewModel.bookList.hide().observeOn(SchedulerProvider.mainThread()).doOnNext {
            when (val status = it.status) {
                LoadingState -> {
                    mStateHelper.hideStatus()
                }

                is ErrorState2 -> {
                    // On an empty list, an error shows the error page with a hint built from the
                    // message and code. When data is already shown, it only ends load-more.
                    binding.refreshLayout.isRefreshing = false
                    val errorDesc = AppUtils.getErrorHint(requireContext(), status.message, status.code)
                    if (mAdapter.data.isEmpty()) {
                        mStateHelper.updateErrorDesc(errorDesc)
                        mStateHelper.showError()
                    } else {
                        mAdapter.loadMoreEnd()
                    }
                }

                SuccessState -> {

                    // A success with no data shows the empty page. While the adapter is mid
                    // load-more the page is appended; otherwise it replaces the list, as after a
                    // refresh.
                    val dataList = it.data as List<SearchBook>?
                    when {
                        dataList != null -> {
                            if (mAdapter.isLoading) {
                                mAdapter.addData(dataList)
                            } else {
                                mAdapter.setNewData(dataList)
                            }
                            binding.refreshLayout.isRefreshing = false
                            mAdapter.loadMoreComplete()
                            mStateHelper.showContent()
                        }

                        else -> {
                            mStateHelper.showEmpty()
                        }
                    }
                }

                // This branch picks the empty or content page by whether the adapter holds data,
                // and always ends load-more.
                ErrorState -> {
                    if (mAdapter.data.size == 0) {
                        mStateHelper.showEmpty()
                    } else {
                        mStateHelper.showContent()
                    }
                    mAdapter.loadMoreEnd()
                }

            }
        }.subscribe()
        // Tracked so that onDestroyView disposes it and no updates reach views after they are
        // gone.
        disposables.addAll(list)
    }

    /** The list's adapter, for the item-click listener. */
    val adapter get() = mAdapter
}
