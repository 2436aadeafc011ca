/*
 * Runs the page shown after a book's last chapter: the book's name, recommendations, a prize and a
 * button that starts reading a recommended book. onViewCreated sets up the status layout, the list
 * and its impression tracker, then subscribes to the view models' streams on the main thread,
 * turning each state into list updates, toasts, a loading dialog or a rate dialog. Every
 * subscription goes into one CompositeDisposable that onDestroyView clears. A book's arrival
 * triggers the score load, and that result may open the rate dialog. The gift callbacks play an
 * animation over the gift frame.
 */
package com.belvenix.app.ui.reader.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.bookdetail.BookDetailViewModelFactory
import com.belvenix.app.ui.bookdetail.ScoreViewModel
import com.belvenix.app.ui.gift.GiftActions
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.home.ShowEventData
import com.belvenix.app.ui.reader.dialog.end.RateDialog
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import databinding.ReadEndFragmentBinding
import dmw.mangacat.app.R
import errors.ErrorMessages
import group.deny.app.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.dialog.LoadingDialog
import org.json.JSONObject
import app.ui.widgets.StateHelper
import states.EmptyState
import states.ErrorState2
import states.LoadingState2
import states.SuccessState
import app.work.util.ParcelReader

class EndFragment : BaseBindingFragment<ReadEndFragmentBinding>(), GiftActions, ScreenAutoTracker {

    /**
     * Set in onViewCreated; reading it earlier throws, since it is lateinit.
     */
    lateinit var mStateHelper: StateHelper

    /** The end page view model, for the click listeners (share, follow, prize, reload). */
    val viewModel: EndViewModel get() = mViewModel

    /**
     * Built on first access with mBookId, so the fragment's arguments must be in place by then.
     */
    val mViewModel: EndViewModel by lazy {
        ViewModelProvider(this, BookDetailViewModelFactory(mBookId, 12)).get(EndViewModel::class.java)
    }

    /**
     * Bundle.getInt returns 0 when the key is absent, and a missing bundle also gives 0.
     */
    val mBookId: Int by lazy { arguments?.getInt("book_id") ?: 0 }

    /**
     * Cleared rather than disposed, so the same container can take new subscriptions when the view
     * is created again.
     */
    private val disposables3 = CompositeDisposable()

    private val mScoreViewModel: ScoreViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(4)).get(ScoreViewModel::class.java)
    }

    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(9)).get(SensorsAnalyticsViewModel::class.java)
    }

    /** The page's sensors view model as the recommendation click reaches it (the same instance as saViewModel). */
    val homeViewModel: Lazy<SensorsAnalyticsViewModel> get() = lazyOf(saViewModel)

    /**
     * Lives as long as the fragment, not the view; the listener reads binding!! when it fires, so
     * it must only fire while a view exists.
     */
    val controller by lazy {
        EndController().apply {
            setBottomVisibleListener { show -> binding!!.readNow.isVisible = show }
        }
    }
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * Needs an attached context at first use; later calls reuse the same dialog.
     */
    private val mLoadingDialog by lazy { LoadingDialog(requireContext()).apply { setMessage(getString(R.string.loading_message)) } }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReadEndFragmentBinding {
        return ReadEndFragmentBinding.bind(inflater.inflate(R.layout.read_end_fragment, container, false))
    }

    override fun getScreenUrl(): String {
        return "reader_end"
    }

    override fun getTrackProperties(): JSONObject {
        // The escaped dollar sign makes the key the literal text "$title", not a string template.
        return JsonWriteHelper.createJsonObject("\$title", "reader_end")
    }

    /**
     * Clearing here stops every stream callback, each of which reads binding!!, as the view is
     * torn down.
     */
    override fun onDestroyView() {
        epoxyVisibilityTracker.detach(binding!!.bookEndList)
        disposables3.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setNavigationOnClickListener(EndFragmentClickListener(this, 0))
        mStateHelper = StateHelper(binding!!.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showRetryError(getString(R.string.something_went_wrong), EndFragmentClickListener(this@EndFragment, 1))
        }
        // With a threshold of 0, any visible part of an item counts as a partial impression.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 0
        epoxyVisibilityTracker.attach(binding!!.bookEndList)
        binding!!.bookEndList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }

        // hide() hands out the subject only as an Observable. Each book sets the title, swaps the
        // status layout to content, feeds the controller and then requests the score, so the rate
        // prompt can only follow a loaded book.
        val bookDisposable = mViewModel.bookSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                binding!!.toolbar.title = it.name
                mStateHelper.showContent()
                controller.setBook(it)
                mScoreViewModel.submitScoreLoad(mBookId)
            }
            .subscribe()
        val lastPageDisposable = mViewModel.lastPageTrigger.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { info ->
                controller.setLastPageBookInfo(info)
            }
            .subscribe()
        val dedicatedDisposable = mViewModel.dedicatedTrigger.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { info ->
                controller.setDedicatedData(info)
            }
            .subscribe()
        val recommendDisposable = mViewModel.couponSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { inner ->
                val data = inner.data
                // States not matched here, such as loading, leave the page unchanged; success with
                // null data does nothing either.
                when (val result = inner.state) {
                    SuccessState -> if (data != null) {
                        // The first book becomes the selected one: for three books the flags end
                        // up true, false, false.
                        data.forEachIndexed { index, book -> book.selected = index == 0 }
                        controller.setRecommend(data)
                        // The first recommendation becomes the end-page book that the read-now
                        // button opens, and both analytics timers are started for it under
                        // position "10001".
                        data[0].also { endPageBook ->
                            controller.setEndPageBook(endPageBook)
                            saViewModel.startBannerShowTimer(true, "reader_end", ShowEventData(endPageBook.bookId.toString(), 0, 0, positionId = "10001"))
                            saViewModel.startRecommendShowTimer("10001", 0, "reader_end", true)
                        }
                    }
                    EmptyState -> {
                        // With no recommendations there is no end-page book, so the read-now
                        // button is hidden.
                        binding!!.readNow.isVisible = false
                    }
                    is ErrorState2 -> {
                        binding!!.readNow.isVisible = false
                        val errorMsg = ErrorMessages.format(requireContext(), result.desc, result.code)
                        ToastUtils.showToast(requireContext(), errorMsg)
                    }
                }
            }
        // Loading shows the shared loading dialog; success and error both dismiss it before
        // acting.
        val shareDisposable = mViewModel.giftTrigger.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { inner ->
                when (val result = inner.state) {
                    is LoadingState2 -> mLoadingDialog.show()
                    is SuccessState -> {
                        mLoadingDialog.dismiss()
                        // Success with null data only dismisses the dialog; with data it opens the
                        // share text and then calls enqueueFinishBenefits.
                        inner.data?.let {
                            ToastUtils.shareText(requireContext(), it.title, it.content, it.img, it.link)
                            ParcelReader.enqueueFinishBenefits()
                        }
                    }
                    is ErrorState2 -> {
                        mLoadingDialog.dismiss()
                        val errorMsg = ErrorMessages.format(requireContext(), result.desc, result.code)
                        ToastUtils.showToast(requireContext(), errorMsg)
                    }
                }
            }
            .subscribe()
        val messageDisposable = mViewModel.recommendTrigger.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { inner ->
                when (val result = inner.state) {
                    is ErrorState2 -> {
                        val errorMsg = ErrorMessages.format(requireContext(), result.desc, result.code)
                        ToastUtils.showToast(requireContext(), errorMsg)
                    }
                    // Success confirms with the like_success string; other states are ignored.
                    SuccessState -> {
                        ToastUtils.showToast(requireContext(), resources.getString(R.string.like_success))
                    }
                }
            }
            .subscribe()
        val prizeDisposable = mViewModel.couponTrigger.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { inner ->
                when (val result = inner.state) {
                    is SuccessState -> {
                        // Only success and error are handled; the controller updates the prize
                        // item on success.
                        controller.prizeSuccess()
                    }
                    is ErrorState2 -> {
                        val errorMsg = ErrorMessages.format(requireContext(), result.desc, result.code)
                        ToastUtils.showToast(requireContext(), errorMsg)
                    }
                }
            }
            .subscribe()
        val rateDisposable = mScoreViewModel.observeScore()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { inner ->
                if (inner.state == SuccessState) {
                    // A success state must carry data here, or the !! throws.
                    val score = inner.data!!
                    if (!score.isScore) {
                        // Copied to a local before the dialog's argument bundle is built.
                        val bookId = mBookId
                        RateDialog().apply {
                            arguments = Bundle().apply {
                                putInt("book_id", bookId)
                            }
                        }.show(parentFragmentManager, null)
                    }
                }
            }
            .subscribe()

        // Adding to the container makes onDestroyView end these streams together.
        disposables3.addAll(
            bookDisposable,
            lastPageDisposable,
            dedicatedDisposable,
            recommendDisposable,
            shareDisposable,
            messageDisposable,
            prizeDisposable,
            rateDisposable,
        )

        controller.setOnEpoxyItemClickedListener(EndItemClickListener(this))
        disposables3.add(binding!!.readNow.clicks().doOnNext {
            // With no end-page book yet, a click does nothing; a missing continue chapter falls
            // back to 0.
            val bookId = controller.endPageBookId ?: return@doOnNext
            val chapterId = controller.endPageBookContinueChapterId ?: 0
            val context = requireContext()
            // The reader intent is tagged with the source "reader_end" and the value "1".
            context.startActivity(com.google.android.gms.measurement.internal.x_2.readerIntent(bookId, chapterId, context, "reader_end", "1"))
        }.subscribe())
    }

    /**
     * Plays the gift animation with a fixed drawable resource.
     */
    override fun onSearch(query: String?) {
        android.support.v4.media.session.KeyValueStore.playGiftAnimation(
            binding!!.giftSuccessFrame,
            binding!!.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num,
            this
        )
    }

    // GiftActions implementation
    override fun onTabSelected(position: Int) {
        // Passes position as the third argument, where onSearch passes a drawable resource.
        android.support.v4.media.session.KeyValueStore.playGiftAnimation(
            binding!!.giftSuccessFrame,
            binding!!.giftSuccessImage,
            position,
            this
        )
    }

    override fun onCodeEntered(url: String) {
        // Same frame and image as the other callbacks, but the animation is loaded from the given
        // url.
        android.support.v4.media.session.KeyValueStore.playGiftAnimationFromUrl(
            binding!!.giftSuccessFrame,
            binding!!.giftSuccessImage,
            url,
            this
        )
    }
}
