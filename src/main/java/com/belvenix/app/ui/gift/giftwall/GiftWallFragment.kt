/*
 * Shows a paged list of gift entries for one book, with pull-to-refresh, load-more, state views
 * and a button that opens the gift dialog. Every load goes through
 * viewModel.loadRewardList(offset): offset 0 for refresh, retry and a sent gift, and the current
 * item count for load-more. Pages arrive on errorSubject, and page states arrive on rewardSubject,
 * which drives StateHelper. isFirstPage is the shared flag that decides whether the next page
 * replaces the list or is appended, so each offset-0 request sets it back to true.
 */
package com.belvenix.app.ui.gift.giftwall

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.KeyValueStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ui.bookdetail.BookDetailViewModelFactory
import com.belvenix.app.ui.gift.GiftActions
import com.belvenix.app.ui.gift.GiftsPackVoteFragmentDialog
import com.belvenix.app.ui.payment.log.PageState
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.binding.GiftListPlainBinding
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes as toObservable
import app.ui.widgets.StateHelper
import viewevents.debounceClicks
import com.belvenix.app.runWithLogin

/**
 * 说明 : 作品打赏榜
 */
@SensorsDataIgnoreTrackAppViewScreen
class GiftWallFragment : BaseBindingFragment<GiftListPlainBinding>(), GiftActions {

    //显示点击过打赏出来的gif动画
    override fun showGiftSuccess(id: Int) {
        // After a gift is sent, the animation plays and the list reloads from offset 0, so the
        // ranking reflects the new gift.
        KeyValueStore.playGiftAnimation(binding.giftSuccessFrame, binding.giftSuccessImage, id, this)
        viewModel.loadRewardList(0)
        isFirstPage = true
    }

    override fun showVoteTicketSuccess(vote_ticket: String?) {
        KeyValueStore.playGiftAnimation(binding.giftSuccessFrame, binding.giftSuccessImage, R.drawable.ic_gift_vote_ticket_num, this)
    }

    override fun showGiftSuccessImage(url: String) {
        KeyValueStore.playGiftAnimationFromUrl(binding.giftSuccessFrame, binding.giftSuccessImage, url, this)
    }

    val adapterLazy = lazy { GiftWallAdapter() }
    lateinit var mStateHelper: StateHelper
    /**
     * The factory parses bookId only when viewModel is first read, which happens in onViewCreated,
     * after onAttach has filled bookId.
     */
    val viewModel: GiftWallViewModel by viewModels { BookDetailViewModelFactory(bookId.toInt(), 7) }

    val adapter get() = adapterLazy.value
    var isFirstPage = true
    var bookId = ""

    override fun createBinding(
        inflate: LayoutInflater,
        container: ViewGroup?
    ): GiftListPlainBinding =
        GiftListPlainBinding.bind(inflate.inflate(R.layout.bookreward_frag, container, false))


    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            // Without a "book_id" argument, bookId stays an empty string.
            bookId = getString("book_id") ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is held by the fragment, not the view, so a recreated view would otherwise
        // show the old rows again.
        adapter.data.clear()
        binding.run {
            giftListRefresh.setScollUpChild(recyclerView)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(context)
            adapter.setOnLoadMoreListener({
                // The offset is the number of rows already loaded, for example 30 after two full
                // pages of 15.
                viewModel.loadRewardList(adapter.data.size)
            }, recyclerView)
            mStateHelper = StateHelper(stateLayout).apply {
                observe(viewLifecycleOwner)
                setEmptyState(
                    R.drawable.img_list_empty_state,
                    getString(R.string.there_is_nothing)
                )
                setErrorAction(getString(R.string.something_went_wrong)) {
                    // Retry restarts from the first page and marks it as a replacing load.
                    viewModel.loadRewardList(0)
                    isFirstPage = true
                }
            }
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            toolbar.title = getString(R.string.gift_wall)
            disposables.add(sendGiftButton.debounceClicks().subscribe {
                // The gift dialog opens only through runWithLogin, with clicks debounced.
                runWithLogin(source = "gift_wall") {
                    GiftsPackVoteFragmentDialog().apply {
                        arguments = Bundle().apply {
                            putInt("book_id", bookId.toInt())
                            putBoolean("book_gift", false)
                            putString("source_page", "gift_wall")
                            putInt("page_position", 0)
                        }
                        // The dialog reports success back through this fragment's GiftActions
                        // methods, which play the animation and reload.
                        setSendGiftSuccessListener(this@GiftWallFragment)
                    }.show(childFragmentManager, null)
                }
            })
            // Pull-to-refresh requests offset 0 and resets isFirstPage, so the next page replaces
            // the list.
            addDisposable(giftListRefresh.toObservable().doOnNext {
                viewModel.loadRewardList(0)
                isFirstPage = true
            }.subscribe())
            addDisposable(viewModel.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A first page replaces all rows, while any later page is appended after the
                    // existing ones.
                    if (!isFirstPage) {
                        adapter.addData(it)
                    } else {
                        adapter.setNewData(it)
                    }
                    if (isFirstPage) {
                        // Only a replacing page scrolls to the top; clearing the flag here makes
                        // the following load-more pages append.
                        binding.recyclerView.scrollToPosition(0)
                        isFirstPage = false
                    }
                    // 15 is the page size. A page shorter than that ends
                    // paging, so an empty page also stops further loads.
                    if (it.size < 15) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreComplete()
                    }
                    // Stops the refresh spinner once any page has arrived.
                    binding.giftListRefresh.isRefreshing = false
                })
            addDisposable(viewModel.rewardSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it != null) {
                        // Each non-null state first ends the current load-more cycle.
                        adapter.loadMoreComplete()
                        when (it) {
                            PageState.ERROR -> mStateHelper.showError()
                            PageState.COMPLETE -> mStateHelper.showContent()
                            // EMPTY shows the empty view only when no rows exist; otherwise it
                            // just ends paging below the loaded rows.
                            PageState.EMPTY -> if (adapter.itemCount == 0) {
                                mStateHelper.showEmpty()
                            } else adapter.loadMoreEnd()
                            // The full-screen loading state appears only for an empty list, so
                            // refreshes and load-more keep the current rows visible.
                            PageState.LOADING -> if (adapter.data.isEmpty()) {
                                mStateHelper.showLoading()
                            }
                            else -> Unit
                        }
                    }
                })
        }
    }
}
