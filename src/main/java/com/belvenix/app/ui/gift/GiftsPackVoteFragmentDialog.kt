/*
 * Bottom-anchored dialog that hosts a one-page pager of reward fragments for a book and closes on
 * several taps or after most successful results. The arguments bundle built by newInstance carries
 * the book id and source page, which reach the pager's pages. A view model created through
 * BookDetailViewModelFactory exposes three subjects; each success payload goes to the listener set
 * through setSendGiftSuccessListener, and each error becomes a toast. All click and subject
 * subscriptions share one CompositeDisposable that is cleared when the view is destroyed.
 * Lifecycle callbacks also report to the Sensors Data fragment tracker.
 */
package com.belvenix.app.ui.gift

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding.RewardDialogBinding
import com.belvenix.app.ui.bookdetail.BookDetailViewModelFactory
import com.belvenix.app.ui.gift.giftwall.GiftWallActivity
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.book.dao.AppUtils
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import app.model.VoteMonTicket
import scheduler.SchedulerProvider
import state.ErrorState2
import state.SuccessState
import com.jakewharton.rxbinding3.view.clicks

@SensorsDataIgnoreTrackAppViewScreen
class GiftsPackVoteFragmentDialog : DialogFragment() {

  /**
   * Read lazily from the arguments; with no bundle or no key the id falls back to 0.
   */
  private val mBookId: Int by lazy { arguments?.getInt("book_id", 0) ?: 0 }
  private val source: String by lazy { arguments?.getString("source_page") ?: "" }
  private val showGiftNum: Boolean by lazy { arguments?.getBoolean("book_gift", false) ?: false }

  companion object {
    /** The dialog for [bookId], opened from the page [source] (the name its events carry). */
    @JvmStatic
    fun newInstance(bookId: Int, source: String): GiftsPackVoteFragmentDialog =
        GiftsPackVoteFragmentDialog().apply {
          arguments = Bundle().apply {
            putInt("book_id", bookId)
            putString("source_page", source)
          }
        }
  }

  /**
   * The view model factory and the pager both take the book id from here.
   */
  fun getBookId(): Int {
    return mBookId
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Uses the bottom sheet style; the window's size, gravity and background are finished in
    // onStart.
    return Dialog(requireContext(), R.style.BottomSheetEditStyle)
  }

  private val mViewModel by lazy {
    // Created on first access, which happens in onViewCreated when its subjects are subscribed;
    // the factory receives the book id.
    ViewModelProvider(this, BookDetailViewModelFactory(getBookId(), 6))[RewardViewModel::class.java]
  }
  /**
   * Null until set, in which case success payloads are dropped but the dialog still dismisses.
   */
  private var sendGiftSuccessListener: GiftActions? = null

  fun setSendGiftSuccessListener(onSendGiftSuccessListener: GiftActions) {
    this.sendGiftSuccessListener = onSendGiftSuccessListener
  }

  private lateinit var mBinding: RewardDialogBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Inflated without a parent, so container layout params are not applied; onStart sizes the
    // window instead.
    mBinding = RewardDialogBinding.bind(layoutInflater.inflate(R.layout.dialog_gift_pack_vote, null, false))
    return mBinding.root
  }

  private lateinit var giftAdapter: GiftPagerAdapter

  private val disposables = CompositeDisposable()

  override fun onDestroyView() {
    // Clearing stops click and subject callbacks from reaching a destroyed view, and clear leaves
    // the composite reusable if the view is created again.
    disposables.clear()
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()

    // Full width and height, anchored to the bottom, transparent background
    dialog?.window?.run {
      setLayout(-1, -1)
      setGravity(Gravity.BOTTOM)
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
  }

  @SensorsDataInstrumented
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Built here because it needs the child fragment manager and lifecycle of an attached
    // fragment.
    giftAdapter = GiftPagerAdapter(childFragmentManager, lifecycle, getBookId(), source)
    mBinding.mainTypePager.run {
      offscreenPageLimit = 1
      adapter = giftAdapter
      // Pager state is not saved, so after recreation pages are built fresh by the adapter instead
      // of restored.
      isSaveEnabled = false
    }

    // The close button dismisses; a tap on the frame layout below does the same.
    disposables.add(mBinding.dialogRewardClose
        .clicks().doOnNext { dismiss() }.subscribe())

    disposables.add(mBinding.sendGiftInfo
        .clicks()
        .subscribe {
          // The gift wall receives the book id as a string, and this dialog closes behind it.
          GiftWallActivity.start(requireContext(), getBookId().toString())
          dismiss()
        })

    disposables.add(mBinding.frameLayout.clicks().subscribe { dismiss() })

    // Reward results: VoteResultRunnable posts Pair(rewardId, amount) here, so Pair(3, 50) calls
    // onTabSelected(50).
    disposables.add(mViewModel.rewardErrorSubject
        .hide()
        .observeOn(SchedulerProvider.mainThread())
        .doOnNext {
          // States other than SuccessState and ErrorState2 are ignored on all three streams.
          when (it.status) {
            is SuccessState -> {
              // A null payload skips the listener but still dismisses.
              val packResult = it.data as Pair<*, *>?
              if (packResult != null) {
                sendGiftSuccessListener?.onTabSelected(packResult.second as Int)
              }
              dismiss()
            }
            is ErrorState2  -> {
              val error = it.status as ErrorState2
              // The toast text comes from AppUtils' hint for the error's description and code.
              val errorHead = AppUtils.getErrorHint(requireContext(), error.desc, error.code)
              ToastUtils.showToast(requireContext(), errorHead)
            }
            else -> {}
          }
        }
        .subscribe())

    // Vote results: the ticket's bookMonthTicket goes to onSearch.
    disposables.add(mViewModel.rewardSubject
        .hide()
        .observeOn(SchedulerProvider.mainThread())
        .doOnNext {
          when (it.status) {
            is SuccessState -> {
              val packResult = it.data as VoteMonTicket?
              if (packResult != null) {
                sendGiftSuccessListener?.onSearch(packResult.bookMonthTicket)
              }
              dismiss()
            }
            is ErrorState2  -> {
              val error = it.status as ErrorState2
              ToastUtils.showToast(
                  requireContext(), AppUtils.getErrorHint(
                  requireContext(), error.desc, error.code
              )
              )
            }
            else -> {}
          }
        }
        .subscribe())

    // Unlike the other two streams, dismissal happens only for a non-null string, so a null
    // success leaves the dialog open.
    disposables.add(mViewModel.userInfoSubject
        .hide()
        .observeOn(SchedulerProvider.mainThread())
        .doOnNext {

          when (it.status) {
            is SuccessState -> {
              val packResult = it.data as String?
              if (packResult != null) {
                sendGiftSuccessListener?.onCodeEntered(packResult)
                dismiss()
              }
            }
            is ErrorState2  -> {
              val error = it.status as ErrorState2
              ToastUtils
                  .showToast(
                      requireContext(), AppUtils.getErrorHint(
                      requireContext(), error.desc, error.code
                  )
                  )
            }
            else -> {}
          }
        }
        .subscribe())

    // Reports view creation to the tracker after all subscriptions are in place.
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
  }

  @SensorsDataInstrumented
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
  }

  /**
   * Each tracked callback calls super first, then reports pause, resume or visibility to the
   * tracker.
   */
  override fun onPause() {
    super.onPause()
    FragmentTrackHelper.trackFragmentPause(this)
  }

  @SensorsDataInstrumented
  override fun onResume() {
    super.onResume()
    FragmentTrackHelper.trackFragmentResume(this)
  }

  @SensorsDataInstrumented
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
  }
}
