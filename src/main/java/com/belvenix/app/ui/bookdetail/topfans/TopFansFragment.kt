/*
 * Shows a book's top-fans list in a swipe-to-refresh recycler, with a state layout for loading,
 * empty and error, and a button that opens the gift and vote dialog. onAttach copies the "book_id"
 * argument into bookId before the lazily built view model first reads it. onViewCreated wires the
 * views, then subscribes to the view model's stream and maps each status to the state helper, the
 * list controller and the refresh spinner. The dialog reports back through the GiftActions
 * callbacks, which play a success animation and, for gifts, reload the list.
 */
package com.belvenix.app.ui.bookdetail.topfans

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.KeyValueStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.GiftListBinding
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ui.bookdetail.BookDetailViewModelFactory
import com.belvenix.app.ui.gift.GiftActions
import com.belvenix.app.ui.gift.GiftsPackVoteFragmentDialog
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.mangacat.app.R
import group.deny.app.analytics.AppAnalytics
import org.json.JSONObject
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import state.EmptyState
import state.ErrorState2 as ErrorState
import state.LoadingState
import state.SuccessState
import util.getLocaleText
import app.ui.widgets.StateHelper
import com.belvenix.app.requireLogin

class TopFansFragment : BaseBindingFragment<GiftListBinding>(),
    ScreenAutoTracker,
    GiftActions {
    private lateinit var mStateHelper: StateHelper

    /**
     * Both the view-model factory and the send-gift click parse this with toInt, so it must hold a
     * decimal integer string by the time either runs.
     */
    private var bookId = ""
    /**
     * The viewModels delegate builds the model on first access, here inside onViewCreated, so
     * bookId set in onAttach is already in place.
     */
    private val mViewModel by viewModels<TopFansViewModel> { BookDetailViewModelFactory(bookId.toInt(), 2) }
    private val controller by lazy { TopFansController() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GiftListBinding {
        return GiftListBinding.bind(inflater.inflate(R.layout.book_reward_top_fans, container, false))

    }

    override fun getScreenUrl(): String {
        return "top_funs"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "top_funs")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.giftListRefresh.setScollUpChild(binding.recyclerView)
        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val stateHelper = StateHelper(binding.stateLayout)
        stateHelper.observe(viewLifecycleOwner)
        stateHelper.setEmpty(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
        )
        // The error view's retry action reloads through the same refresh path as the swipe
        // gesture.
        stateHelper.setError(getString(R.string.something_went_wrong)) { mViewModel.refresh() }
        mStateHelper = stateHelper
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.toolbar.title = getString(R.string.top_fans)
        disposables.add(
            binding.giftListRefresh.refreshes().doOnNext {
                mViewModel.refresh()
            }.subscribe()
        )
        disposables.add(
            binding.sendGift.clicks().subscribe {
                // The dialog opens only behind the login check, and the analytics event is sent
                // only on that same path.
                requireLogin(source = "top_funs") {
                    GiftsPackVoteFragmentDialog.newInstance(bookId.toInt(), source = "top_funs").also {
                        // Registers this fragment so the dialog's results arrive at showGiftImage,
                        // onGiftSent and onVoteTicketSent.
                        it.setSendGiftSuccessListener(this)
                    }.show(childFragmentManager, null)
                    AppAnalytics.sendGiftClick("top_funs")
                }
            }
        )
        disposables.add(
            mViewModel.commentSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { data ->
                when (data.status) {
                    SuccessState -> {
                        // A success carrying null data changes nothing, so the spinner and the
                        // current state view stay as they were.
                        data.data?.let {
                            mStateHelper.showContent()
                            controller.setData(it)
                            binding.giftListRefresh.isRefreshing = false
                        }
                    }
                    EmptyState -> {
                        mStateHelper.showEmpty()
                        binding.giftListRefresh.isRefreshing = false
                    }
                    // Loading leaves isRefreshing untouched, so a spinner started by a swipe keeps
                    // spinning until a later status arrives.
                    LoadingState -> {
                        mStateHelper.showLoading()
                    }
                    is ErrorState -> {
                        // The message comes from getLocaleText, given both the message and the
                        // code of the error status.
                        val message = requireContext().getLocaleText((data.status as ErrorState).message, (data.status as ErrorState).code)
                        mStateHelper.showError()
                        mStateHelper.setErrorMessage(message)
                        binding.giftListRefresh.isRefreshing = false
                    }
                }
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // A missing key leaves bookId empty, and a null arguments bundle leaves it unchanged.
            bookId = it.getString("book_id") ?: ""
        }
    }

    override fun showGiftImage(url: String) {
        // Plays the gift success animation with the image loaded from url
        KeyValueStore.playGiftAnimationFromUrl(binding.giftSuccessFrame, binding.giftSuccessImage, url, this)
    }

    override fun onGiftSent(total: Int) {
        // Plays the gift success animation with the given drawable
        KeyValueStore.playGiftAnimation(binding.giftSuccessFrame, binding.giftSuccessImage, total, this)
        // Reloads so the list picks up the new gift, and marks the host activity's result as
        // RESULT_OK.
        mViewModel.refresh()
        requireActivity().setResult(Activity.RESULT_OK)
    }

    /**
     * Only plays the vote-ticket animation; unlike onGiftSent it neither reloads nor sets an
     * activity result.
     */
    override fun onVoteTicketSent(flavorVoteCount: String?) {
        KeyValueStore.playGiftAnimation(
            binding.giftSuccessFrame,
            binding.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num,
            this
        )
    }

}
