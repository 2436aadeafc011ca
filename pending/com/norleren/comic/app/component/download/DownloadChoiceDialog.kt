/*
 * Shows a bottom-sheet dialog where the user picks which chapters of a book to download. It then
 * either queues free chapters, pays for them from the account balance, or opens the recharge
 * screen. Three step panels are shown one at a time: step 2 is a waiting state, step 1 lists the
 * choices and step 3 shows the price. Book and chapter ids from the arguments seed the view model,
 * whose catalog, choices and downloadChecker streams move the dialog between panels. Every
 * subscription is observed on the main thread and tied to the dialog's scope provider.
 */
package com.norleren.comic.app.component.download

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.norleren.comic.app.component.pay.RechargeActivity
import com.norleren.comic.app.core.AppHolder
import com.norleren.comic.app.service.ComicDownloadManager2
import com.norleren.comic.app.util.ToastUtils
import com.norleren.comic.app.util.bindView
import com.norleren.comic.app.util.close
import com.norleren.comic.app.util.isNetworkConnected
import com.norleren.comic.app.util.loadCover
import com.norleren.comic.app.util.open
import com.norleren.comic.di.downloadChoiceModule
import com.norleren.comic.domain.model.DownloadChecker
import com.norleren.comic.presentation.component.download.DownloadChoice
import com.norleren.comic.presentation.component.download.DownloadChoiceViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.qingmei2.rhine.base.view.bottomsheetdialogfragment.BaseBottomSheetDialogFragment
import com.uber.autodispose.autoDisposable
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import java.util.concurrent.TimeUnit

class DownloadChoiceDialog : BaseBottomSheetDialogFragment() {
  private val mViewModel: DownloadChoiceViewModel by instance()
  private val comicDownloadManager2: ComicDownloadManager2 by instance()

  override val layoutId: Int = R.layout.dialog_download_choice

  private val mViewCover by bindView<ImageView>(R.id.download_choice_cover)
  private val mViewStartHint by bindView<TextView>(R.id.download_choice_start_hint)
  private val mViewStep1 by bindView<View>(R.id.download_choice_step1)
  private val mViewStep2 by bindView<View>(R.id.download_choice_step2)
  private val mViewStep3 by bindView<View>(R.id.download_choice_step3)
  private val mViewChoice1 by bindView<TextView>(R.id.download_choice_choice1)
  private val mViewChoice2 by bindView<TextView>(R.id.download_choice_choice2)
  private val mViewChoice3 by bindView<TextView>(R.id.download_choice_choice3)
  private val mViewChoice4 by bindView<TextView>(R.id.download_choice_choice4)
  private val mViewPayCount by bindView<TextView>(R.id.download_choice_pay_count)
  private val mViewPaySum by bindView<TextView>(R.id.download_choice_pay_sum)
  private val mViewPaySOUSum by bindView<TextView>(R.id.download_choice_pay_sum_new)
  private val mViewBalance by bindView<TextView>(R.id.download_choice_balance)
  private val mViewCancel by bindView<View>(R.id.download_choice_cancel)
  private val mViewSubmit by bindView<TextView>(R.id.download_choice_submit)
  private val mViewStarter by bindView<CheckBox>(R.id.download_choice_starter)
  private val mViewStarterProgress by bindView<TextView>(R.id.download_choice_starter_progress)

  /**
   * Builds a container on first access that extends the app-wide one and adds
   * downloadChoiceModule, which is where mViewModel and comicDownloadManager2 are resolved from.
   */
  override val kodein: Kodein = Kodein.lazy {
    extend(AppHolder.instance().kodein)
    import(downloadChoiceModule)
  }

  /**
   * Read from the arguments (0 when missing) and handed to computeChoice each time the catalog
   * emits.
   */
  private var mChapterId: Int = 0
  /**
   * Decides whether submit pays or opens RechargeActivity; set to true only in stepTo3 when the
   * funds cover the price.
   */
  private var canPayWithBalance: Boolean = false

  /**
   * Shows the choice panel; tapping outside may cancel the dialog here.
   */
  private fun stepTo1() {
    dialog?.setCanceledOnTouchOutside(true)
    mViewStep1.open()
    mViewStep2.close()
    mViewStep3.close()
  }

  /**
   * Shows the waiting panel and blocks outside taps, so a pending load or check cannot be
   * dismissed by a stray touch.
   */
  private fun stepTo2() {
    dialog?.setCanceledOnTouchOutside(false)
    mViewStep2.open()
    mViewStep1.close()
    mViewStep3.close()
  }

  /**
   * Fills the payment panel from a checker and picks the submit label by comparing total funds
   * with the price.
   */
  private fun stepTo3(checker: DownloadChecker) {
    dialog?.setCanceledOnTouchOutside(true)
    mViewStep3.open()
    mViewStep1.close()
    mViewStep2.close()
    // Type 1 uses the plain pay hint; every other type uses the "all" hint, and both are formatted
    // with the chapter count.
    mViewPayCount.text = if (checker.type == 1) {
      String.format(getString(R.string.download_pay_hint), checker.count)
    } else {
      String.format(getString(R.string.download_pay_hint_all), checker.count)
    }
    mViewPaySum.text = String.format("%s%s", checker.price, getString(R.string.coin_unit))
    // With no user, balance and premium both count as 0, so any positive price leads to the
    // recharge label.
    val user = mViewModel.user.getValue()
    val balance = user?.coin ?: 0
    val premium = user?.premium ?: 0
    mViewBalance.text = String.format(
        "%s%s | %s%s",
        balance,
        getString(R.string.coin_unit),
        premium,
        getString(R.string.premium_unit)
    )
    // Coins and premium are added together, e.g. 30 coins plus 20 premium cover a price of 45 but
    // not 60.
    if ((balance + premium) >= checker.price) {
      mViewSubmit.text = getString(R.string.download_pay_and_download_hint)
      canPayWithBalance = true
    } else {
      mViewSubmit.text = getString(R.string.download_to_recharge)
    }
  }

  /**
   * Runs the action only while connected; otherwise it shows a toast and closes the dialog.
   */
  private fun runIfNetworkAvailable(starter: () -> Unit) {
    if (requireContext().isNetworkConnected) {
      starter()
    } else {
      ToastUtils.showToast(requireContext(), getString(R.string.download_no_network_hint))
      dismiss()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Without arguments the view model's bookId is not set, init is not called, and mChapterId
    // stays 0.
    arguments?.let {
      mViewModel.bookId = it.getInt(BOOK_ID, 0)
      mChapterId = it.getInt(CHAPTER_ID, 0)

      mViewModel.init()
    }

    // Starts on the waiting panel and stays there until the catalog emits.
    stepTo2()
    view.isEnabled = false
    mViewStarter.text = getString(R.string.download_last_hint)
    mViewModel.book.observer()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { book ->
          mViewCover.loadCover(book.cover)
          mViewStartHint.text = book.name
        }
        .autoDisposable(scopeProvider)
        .subscribe()
    // Each catalog emission recomputes the choices around mChapterId, then reveals the choice
    // panel.
    mViewModel.catalog.observer()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { mViewModel.computeChoice(mChapterId) }
        .doOnNext { stepTo1() }
        .autoDisposable(scopeProvider)
        .subscribe()
    mViewModel.choices.observer()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { range ->
          val count = range.finishId - range.startId + 1
          mViewChoice1.text = "${range.startName} - ${range.finishName}($count)"
          mViewChoice2.text = "${range.betweenStartName} - ${range.finishName}"
          mViewChoice3.text = "${range.betweenFinishName} - ${range.finishName}"
        }
        .autoDisposable(scopeProvider)
        .subscribe()
    // A paid check with no chapters only shows a toast, and one with chapters moves to step 3. A
    // free check with chapters is queued and the dialog closes. A free check with no chapters
    // changes nothing.
    mViewModel.downloadChecker.observer()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { checker ->
          if (checker.price > 0) {
            if (checker.count == 0) {
              ToastUtils.showToast(requireContext(), getString(R.string.toast_download_no_chapter_alert))
            } else {
              stepTo3(checker)
            }
          } else if (checker.count > 0) {
            runIfNetworkAvailable {
              comicDownloadManager2.postTasks(checker.chapters)
              ToastUtils.showToast(requireContext(), getString(R.string.toast_download_alert, checker.count))
              dismiss()
            }
          }
        }
        .autoDisposable(scopeProvider)
        .subscribe()
    // Shows how many chapters the chapters stream currently holds, as the starter's progress text.
    mViewModel.chapters.observer()
        .observeOn(AndroidSchedulers.mainThread())
        .autoDisposable(scopeProvider)
        .subscribe {
          mViewStarterProgress.text = it.size.toString()
        }
    // Any error message is shown as a toast and closes the dialog.
    mViewModel.error.observer()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          ToastUtils.showToast(requireContext(), it)
          dismiss()
        }
        .autoDisposable(scopeProvider)
        .subscribe()
    // When the user changes while step 3 is visible, the panel is redrawn from the last checker,
    // so refreshed funds update the label and canPayWithBalance.
    mViewModel.user.observer()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          if (mViewStep3.isVisible) {
            mViewModel.downloadChecker.getValue()?.let {
              stepTo3(it)
            }
          }
        }
        .autoDisposable(scopeProvider)
        .subscribe()

    // Only the first click in each 500 ms window passes. It switches to the waiting panel before
    // the check is posted, and the four choice buttons differ only in the DownloadChoice they
    // send.
    mViewChoice1.clicks()
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .doOnNext { stepTo2() }
        .autoDisposable(scopeProvider)
        .subscribe {
          mViewModel.postDownloadCheck(DownloadChoice.DOWNLOAD_BY_RANGE)
        }
    mViewChoice2.clicks()
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .doOnNext { stepTo2() }
        .autoDisposable(scopeProvider)
        .subscribe {
          mViewModel.postDownloadCheck(DownloadChoice.DOWNLOAD_BY_FREE)
        }
    mViewChoice3.clicks()
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .doOnNext { stepTo2() }
        .autoDisposable(scopeProvider)
        .subscribe {
          mViewModel.postDownloadCheck(DownloadChoice.DOWNLOAD_BY_SINGLE)
        }
    mViewChoice4.clicks()
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .doOnNext { stepTo2() }
        .autoDisposable(scopeProvider)
        .subscribe {
          mViewModel.postDownloadCheck(DownloadChoice.DOWNLOAD_BY_ALL)
        }
    mViewCancel.clicks()
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .autoDisposable(scopeProvider)
        .subscribe {
          dismiss()
        }
    // Both paths require a network connection. After a successful payment the callback shows a
    // toast, returns to waiting and posts a new check for all chapters, which then finds them free
    // and queues them.
    mViewSubmit.clicks()
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .autoDisposable(scopeProvider)
        .subscribe {
          runIfNetworkAvailable {
            if (canPayWithBalance) {
              mViewModel.pay {
                ToastUtils.showToast(requireContext(), getString(R.string.toast_buy_alert))
                stepTo2()
                mViewModel.postDownloadCheck(DownloadChoice.DOWNLOAD_BY_ALL)
              }
            } else startActivity(Intent(requireContext(), RechargeActivity::class.java))
          }
        }
    // Checking the box disables all four choices and asks the view model to start downloading;
    // unchecking it closes the dialog.
    mViewStarter.setOnCheckedChangeListener { _, isChecked ->
      mViewChoice1.isEnabled = !isChecked
      mViewChoice2.isEnabled = !isChecked
      mViewChoice3.isEnabled = !isChecked
      mViewChoice4.isEnabled = !isChecked
      if (isChecked) mViewModel.postStartDownload()
      else dismiss()
    }
  }

  companion object {
    /**
     * Argument keys read in onViewCreated; callers must put both ints into the fragment's
     * arguments.
     */
    const val BOOK_ID: String = "book_id"
    const val CHAPTER_ID: String = "chapter_id"
  }
}
