/*
 * Dialog fragment that shows an action detail's books as a horizontal, center-snapping list and
 * reports shows and clicks to analytics. setActionDetail must run before the view is created,
 * because the view model factory, the list data and every analytics call read mActionDetail.
 * Opening a book goes to the click listener. Adding a book goes to the view model: its
 * addedBooksSubject feeds ids back to the controller so the item shows as in the library, and its
 * bookshelfSubject raises a library-full toast. Subscriptions live in disposables and are cleared
 * together with the view.
 */
package com.belvenix.app.view.actiondialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecommendDialogBinding
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.belvenix.app.DialogClickListener
import com.belvenix.app.ui.main.CommentViewModelFactory
import com.belvenix.app.view.actiondialog.viewmodel.ActionTypeSixViewModel
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import model.Books
import schedulers.SchedulerProvider
import useraction.UserActionPopActionDetail

class DialogType6: DialogFragment(), UserActionDialog {
  private lateinit var mActionDetail: UserActionPopActionDetail
  private lateinit var mBinding: RecommendDialogBinding

  private var clickListener: DialogClickListener? = null

  /** The click listener set by setClickListener, as the dialog's shared click handler reads it. */
  val listener: DialogClickListener? get() = clickListener
  private var page: String = ""

  private val disposables = CompositeDisposable()
  private val bookIds = mutableListOf<Int>()

  private val epoxyVisibilityTracker by lazy {
    EpoxyVisibilityTracker()
  }

  /**
   * Built on first use in onViewCreated. Action 1 logs the click with the book id and hands the
   * book to the click listener. Action 12 logs the click and asks the view model to shelve the
   * book. Any other code is ignored.
   */
  private val controller by lazy {
    DialogSixController().also { controller ->
      controller.setOnEpoxyItemClickedListener { action, data, extra, _ ->
        when (action) {
          1 -> {
          // p1 is the action code as text and p2 is the clicked book's id. The close button makes
          // the same call with an empty p2.
          SensorsAnalytics.trackClickPop(cat = Constants.TYPE_EVENT_NAME, action = mActionDetail.id.toString(), p1 = "1",p2 = (data as Books).id.toString(),mActionDetail.popPosition, mActionDetail.eventId, mActionDetail.groupId)
            clickListener?.onClick(data)
          }

          12 -> {
          SensorsAnalytics.trackClickPop(cat = Constants.TYPE_EVENT_NAME, action = mActionDetail.id.toString(), p1 = "12",p2 = (data as Books).id.toString(),mActionDetail.popPosition, mActionDetail.eventId, mActionDetail.groupId)
            mViewModel.addToBookshelf((data as Books).id)
          }
        }
      }
    }
  }

  /**
   * The factory reads mActionDetail when the view model is first created, so accessing it before
   * setActionDetail throws UninitializedPropertyAccessException.
   */
  private val mViewModel: ActionTypeSixViewModel by viewModels {
    CommentViewModelFactory(mActionDetail)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
    // Neither back nor an outside tap closes the dialog, which leaves the close button as the only
    // shown way out.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }

  override fun setActionDetail(detail: UserActionPopActionDetail) {
    this.mActionDetail = detail
    detail.books.map {
      bookIds.add(it.id)
    }
  }

  override fun setDialogListener(listener: DialogClickListener) {
  }

  override fun setPage(page: String) {
    this.page = page
  }

  override fun setClickListener(listener: DialogClickListener) {
    this.clickListener = listener
  }

  /**
   * The interface's show does nothing here; the dialog appears only through the fragment's own
   * show with a fragment manager.
   */
  override fun show(){

  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val viewBinding = RecommendDialogBinding.bind(
      inflater.inflate(
        R.layout.dialog_user_action_type6,
        container,
        false
      )
    )
    mBinding = viewBinding
    return viewBinding.root
  }

  override fun onDestroyView() {
    // Drops both subscriptions, since their callbacks use requireContext and the controller. A
    // recreated view subscribes again in onViewCreated.
    disposables.clear()
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    // Applied in onStart, once the dialog window exists, so the content spans the screen width at
    // its own height.
    dialog?.window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )

    // 黑色背景透明
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog?.window?.setGravity(Gravity.CENTER)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Rebuilt by the framework (a turn of the screen, a restored process), the dialog has no
    // detail, which only setActionDetail gives; it closes, as the other action dialogs go with
    // their screen.
    if (!::mActionDetail.isInitialized) {
      dismiss()
      return
    }

    epoxyVisibilityTracker.apply {
      // An item counts as partly seen once 75 percent of it is on screen.
      partialImpressionThresholdPercentage = 75
    }
    //列表初始化
    mBinding.rvRecommendBookList.apply {
      epoxyVisibilityTracker.attach(this)
      layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
      adapter = controller.adapter
      addItemDecoration(SpacingItemDecoration(22))
      val snaphelper = GravitySnapHelper(
        Gravity.CENTER,
        true
      )
      snaphelper.attachToRecyclerView(mBinding.rvRecommendBookList)
    }
    // Triggers the first model build. Ids that arrive later from addedBooksSubject mark items as
    // in the library.
    controller.setData(mActionDetail)

    // Logged once per created view, so a recreated view logs the show again.
    SensorsAnalytics.trackPopupShow(mActionDetail.id.toString(),"1",mActionDetail.popPosition, mActionDetail.eventId, mActionDetail.groupId)

    mBinding.closeButton.setOnClickListener {
      SensorsAnalytics.trackClickPop(cat = Constants.TYPE_EVENT_NAME, action = mActionDetail.id.toString(), p1 = "1",p2 = "",mActionDetail.popPosition, mActionDetail.eventId, mActionDetail.groupId)
      dialog?.dismiss()
    }

    disposables.add(
      mViewModel.bookshelfSubject.hide()
        .observeOn(SchedulerProvider.mainThread())
        .doOnNext {
          ToastUtils.showToast(this.requireContext(),this.getString(R.string.library_book_full))
        }
        .subscribe()
    )
    disposables.add(
      mViewModel.addedBooksSubject.hide()
        .observeOn(SchedulerProvider.mainThread())
        .doOnNext {
          controller.setBookIds(it)
        }
        .subscribe()
    )
  }
}
