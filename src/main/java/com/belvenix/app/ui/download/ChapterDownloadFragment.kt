/*
 * Lets the user pick a batch of chapters of one book, shows their coin, premium and dedicated
 * premium balances, and either pays to unlock the batch or starts downloading it. The view model
 * feeds the screen through subjects: user data sets the balance and button label, the batch list
 * fills the adapter and selects a batch, and subscribe results or errors close the loading dialog.
 * A click on the unlock button walks a fixed decision order: already downloaded, nothing to
 * unlock, not enough balance, then subscribe. downloadChapters starts a local download runnable on
 * the IO scheduler, enqueues a unique WorkManager job for the same batch and then shows a dialog
 * that ends the screen.
 */
package com.belvenix.app.ui.download

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.framework.common.ui.reader_group.ReaderViewModelFactory
import app.framework.common.ui.reader_group.sameauthor.ChapterListListener
import com.google.android.gms.measurement.internal.w_2
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ContinueDownloadRunnable
import com.belvenix.app.ui.dialog.NormalDialog
import com.jakewharton.rxbinding3.view.clicks
import app.binding.ChapterDownloadBinding
import app.dialog.LoadingDialog
import dmw.mangacat.app.R
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import group.deny.app.util.ToastUtils
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model.ChapterDownloadItem
import app.model.User
import org.json.JSONObject
import app.ui.widgets.StateHelper
import util.DbUtil
import app.work.util.ParcelReader as CoreWorkManager
import java.util.concurrent.TimeUnit

class ChapterDownloadFragment : BaseBindingFragment<ChapterDownloadBinding>()
    , com.sensorsdata.analytics.android.sdk.ScreenAutoTracker {
    /**
     * Read lazily, so arguments are only touched after the fragment has them; a missing id becomes
     * 0, which also reaches the view model factory.
     */
    private val mBookId by lazy { arguments?.getInt("book_id") ?: 0 }
    private val mBookName by lazy { arguments?.getString("book_name")?:"" }
    /**
     * First chapter of the range; passed to the factory, to subscribeChapters and to the worker as
     * start_chapter_id.
     */
    private val mChapterId by lazy { arguments?.getInt("begin_chapter_id") ?: 0 }
    /** The download view model, for the click listener (retry). */
    val viewModel: DownloadViewModel get() = mViewModel

    /**
     * Scoped to this fragment, so the retry listener and the row handler see the same instance
     * through viewModel.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            ReaderViewModelFactory(mBookId, mChapterId, 2)
        ).get(DownloadViewModel::class.java)
    }
    /**
     * Its selectedPosition decides which batch is reselected whenever a new list arrives.
     */
    private val mAdapter by lazy { DownloadAdapter() }

    /** The chapter batch list's adapter, as the row click handler reads it. */
    val downloadAdapter: Lazy<DownloadAdapter> = lazy { mAdapter }

    /** A tapped batch becomes the one the unlock/download button acts on. */
    fun selectItem(item: ChapterDownloadItem) = updateUnlockView(item)
    /**
     * The batch the unlock button acts on; while it is null, clicks do nothing and no button label
     * is set.
     */
    private var chapterItem: ChapterDownloadItem? = null
    lateinit var mStateHelper: StateHelper
    /**
     * Latest user from bookSubject; both the click handler and updateUnlockView do nothing until
     * it has arrived.
     */
    private var user : User? = null
    /**
     * Taken from each list update and added to coin and premium when checking affordability: coin
     * 30, premium 10, dedicated 5 gives 45, which is below a price of 50, so the payment path is
     * chosen.
     */
    private var dedicatedPremium : Int = 0

    override fun getScreenUrl(): String = "download_chapter"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply { put("\$title", "download_chapter") }
    }

    /**
     * Shown while a subscribe request runs; both chapterListSubject and errorSubject dismiss it.
     */
    private val mSubscribeLoadingDialog by lazy {
        LoadingDialog(requireContext())
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChapterDownloadBinding {
        val view = inflater.inflate(R.layout.chapter_download_frag, container, false)
        return ChapterDownloadBinding.bind(view)
    }

    override fun onResume(){
        super.onResume()
        // Emits on every resume, so whatever the view model derives from balanceSubject is
        // requested again each time the screen comes back to the foreground.
        mViewModel.balanceSubject.onNext(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The empty state and the retry listener are set up before any data arrives, so later
        // showEmpty and showError calls have content to show.
        mStateHelper = StateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing))
            showRetryError(getString(R.string.something_went_wrong), ChapterDownloadClickListener(this@ChapterDownloadFragment,1))
        }



        binding.toolbar.setTitle(getString(R.string.download_chapter))
        binding.downloadList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.downloadList.adapter = mAdapter
        binding.downloadList.addOnItemTouchListener(ChapterListListener(this, 2))

        binding.toolbar.setNavigationOnClickListener(ChapterDownloadClickListener(this@ChapterDownloadFragment,0))


        // Every subscription is collected in the fragment's disposables.
        disposables.addAll(
            binding.chapterDownloadUnlock.clicks().subscribe {
                // The order of checks matters: a downloaded batch always leads to the download
                // manager, even if it still has locked chapters or the balance is short.
                chapterItem?.let { item ->
                    user?.let { currentUser ->
                        if(mViewModel.isChaptersDownloaded(item.count, item.endChapterId)){
                            DbUtil.openDownloadManage(requireContext(), mBookId)
                            activity?.finish()
                        } else {
                            // Nothing left to pay for, so the download starts at once without
                            // subscribing.
                            if(item.unlockCount<=0){
                                downloadChapters(item)
                            }else{
                                // The same sum as the button label uses, so the action matches the
                                // text shown.
                                if((currentUser.coin+currentUser.premium+dedicatedPremium) < item.price){
                                    w_2.newPaymentDialog(null, mBookId.toString(), null, null, null, null, null,
                                        "download_chapter", null, null, 3965)
                                        .show(childFragmentManager, "PaymentDialogFragment")
                                }
                                else {
                                    // The guard keeps repeated taps from showing the dialog again
                                    // while a request is running.
                                    if(!mSubscribeLoadingDialog.isShowing) {
                                        mSubscribeLoadingDialog.show()
                                    }
                                    // The outcome comes back on chapterListSubject or
                                    // errorSubject, and both close the loading dialog.
                                    mViewModel.subscribeChapters(
                                        mViewModel.bookId,
                                        item.count,
                                        1,
                                        mChapterId
                                    )
                                }
                            }
                        }
                    }
                }
            }
            ,mViewModel.bookSubject
                .hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Stored before the label is updated, so the next click compares against the
                    // newest balance.
                    user = it
                    binding.userCoin.text = it.coin.toString()
                    binding.userPremium.text = it.premium.toString()
                    // Applies the same label rules as updateUnlockView, but only once a batch has
                    // been selected.
                    chapterItem?.run {
                        if(mViewModel.isChaptersDownloaded(this.count, this.endChapterId)){
                            binding.chapterDownloadUnlock.text = getString(R.string.to_check_downloads)
                            binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.colorAccent))
                            binding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.color_FFDDBAFF))
                        }else{
                            if(this.unlockCount <=0){
                                binding.chapterDownloadUnlock.text = getString(R.string.detail_download)
                                binding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                                binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                            }else{
                                if((it.coin+it.premium+dedicatedPremium) < this.price){
                                    binding.chapterDownloadUnlock.text = getString(R.string.subscribe_button_get_coins)
                                    binding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                                    binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                                }
                                else{
                                    binding.chapterDownloadUnlock.text = getString(R.string.chapter_download_unlock)
                                    binding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                                    binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                                }
                            }
                        }
                    }


                }.subscribe()
            ,mViewModel.downloadListSubject
                .hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Set before updateUnlockView runs below, so the affordability check already
                    // includes the new dedicated premium.
                    dedicatedPremium = it.dedicatedPremium
                    binding.dedicatedPremium.text = it.dedicatedPremium.toString()
                    if (it.items.isNotEmpty()) {
                        mAdapter.setNewData(it.items)
                        // Precondition: selectedPosition must be a valid index into the new items,
                        // or this lookup throws.
                        updateUnlockView(it.items[mAdapter.selectedPosition])
                        mStateHelper.showContent()
                    }else{
                        mStateHelper.showEmpty()
                    }
                }.subscribe()
            ,mViewModel.chapterIdsSubject
                .hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Any emission, whatever its value, switches the list to the error state with
                    // its retry action.
                    mStateHelper.showError()
                }.subscribe()
            ,mViewModel.chapterListSubject
                .hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The subscribe call succeeded.
                    if(mSubscribeLoadingDialog.isShowing){
                        mSubscribeLoadingDialog.dismiss()
                    }
                    // With the auto-load switch on, the selected batch is downloaded straight
                    // away. Otherwise the book is refreshed, a toast confirms the unlock and the
                    // activity closes.
                    if(binding.autoLoadSwitch.isChecked){
                        chapterItem?.run {
                            downloadChapters(this)
                        }
                    }
                    else{
                        // The refresh is held by the view model's disposables rather than the
                        // fragment's.
                        mViewModel.disposables.add(
                            mViewModel.downloadRepository.refreshBook(mViewModel.bookId).subscribe()
                        )
                        ToastUtils.showToast(requireContext(), getString(R.string.download_success_unlock))
                        requireActivity().finish()
                    }

                }.subscribe()
            ,mViewModel.errorSubject
                .hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if(mSubscribeLoadingDialog.isShowing){
                        mSubscribeLoadingDialog.dismiss()
                    }
                    // Only the message half of the error pair is shown.
                    ToastUtils.showToast(requireContext(), it.second)
                }.subscribe())
    }

    private fun downloadChapters(item: ChapterDownloadItem){
        // With no active connected network, a toast is shown and neither the local runnable nor
        // the worker is started.
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        if (info == null || !info.isConnected) {
            ToastUtils.showToast(context, getString(R.string.no_network))
            return
        }

        // A count of -1 stands for every chapter id the view model holds, so 120 ids give 120. The
        // worker input below still receives item.count unchanged.
        val count = if(item.count == -1){
            mViewModel.chapterIds.size
        }else{
            item.count
        }

        // 0: a download is already running, 1: started with nothing pending, 2: started with chapters still pending
        val currentChapter = mViewModel.currentChapter
        // If no chapter is current but a book is loaded, a new task starts from item.endChapterId.
        // If the current chapter has status 0, the paused download continues. In every other case
        // the state is 0.
        val downloadState = if (currentChapter == null) {
            val book = mViewModel.currentBook
            if (book != null) {
                // Pending ids are checked before the runnable is scheduled, so the state reflects
                // the queue as it was at the tap.
                val state = if (mViewModel.pendingChapterIds.isEmpty()) 1 else 2
                mViewModel.disposables.add(
                    Completable.fromRunnable(DownloadTaskRunnable(mViewModel, book, item.endChapterId, count, 0))
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                )
                state
            } else {
                // No current chapter and no book also give 0, which the user sees as the same
                // "task already running" message.
                0
            }
        } else if (currentChapter.status == 0) {
            val state = if (mViewModel.pendingChapterIds.isEmpty()) 1 else 2
            mViewModel.disposables.add(
                Completable.fromRunnable(ContinueDownloadRunnable(mViewModel, count, 1))
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            )
            state
        } else {
            0
        }

        // Returning here means no work is enqueued and no dialog is shown.
        if (downloadState == 0) {
            ToastUtils.showToast(requireContext(), getString(R.string.download_have_task))
            return
        }

        // Key names the worker reads from its input data.
        val askParams = arrayOf<Pair<String, Any?>>(
            "book_id" to mBookId,
            "book_name" to mBookName,
            "count" to item.count,
            "end_chapter_id" to item.endChapterId,
            "start_chapter_id" to mChapterId)
        kotlin.run {
            val workManager = CoreWorkManager.workManager
            val data = workDataOf(*askParams)
            // The unique work name and the tag are built the same way, so the job can be found
            // either by name or by tag.
            val name = String.format("DownloadChaptersWorkerNovelCat", mBookId.toString() + ":")
            // APPEND_OR_REPLACE queues this request after any unfinished work with the same name,
            // and replaces that chain if it has failed or been cancelled. A failed attempt is
            // retried with a linear backoff starting at 10 seconds, and the job runs only while a
            // network is connected.
            workManager.enqueueUniqueWork(
                name,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                OneTimeWorkRequestBuilder<DownloadChaptersWorkerNovelCat>()
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10000L,
                        TimeUnit.MILLISECONDS
                    )
                    .setInputData(data)
                    .addTag(String.format("DownloadChaptersWorkerNovelCat", mBookId.toString() + ":"))
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build()
            )
        }


        val title = getString(R.string.download_chapter_notice_title)
        // State 1 means nothing was pending, so the dialog says the download has started. State 2
        // says it joins the chapters still pending.
        val desc = if (downloadState == 1) {
            getString(R.string.download_chapter_notice_desc_start)
        } else {
            getString(R.string.download_chapter_notice_desc_pending)
        }
        val negative = getString(R.string.download_chapter_notice_negative)
        val positive = getString(R.string.download_chapter_notice_positive)
        // The texts travel as arguments under the dia_ keys.
        val dialog = NormalDialog().apply {
            arguments = Bundle().apply {
                putString("dia_title", title)
                putString("dia_desc", desc)
                putString("dia_negative", negative)
                putString("dia_positive", positive)
            }
        }
        // Both buttons close the activity; only the positive one opens the download manager first.
        dialog.setPositiveAction {
            DbUtil.openDownloadManage(requireContext(), mBookId)
            activity?.finish()
        }
        dialog.setNegativeAction {
            activity?.finish()
        }
        dialog.show(childFragmentManager, "DownloadStartDialog")
    }

    /**
     * Records the batch as the one the unlock button acts on, then updates its labels. The count,
     * price and auto-load switch show only when some chapters are still locked. The button label
     * is set only once the user has loaded; until then bookSubject sets it later.
     */
    private fun updateUnlockView(item: ChapterDownloadItem){
        chapterItem = item
        binding.downloadUnlockNum.text = String.format(getString(R.string.download_chapter_unlock_nums), item.unlockCount)
        binding.downloadUnlockCoin.text = "${item.price}"
        binding.downloadUnlockNum.visibility = if(item.unlockCount>0){View.VISIBLE}else{View.GONE}
        binding.downloadUnlockCoin.visibility = if(item.unlockCount>0){View.VISIBLE}else{View.GONE}
        binding.autoLoadSwitch.visibility = if(item.unlockCount>0){View.VISIBLE}else{View.GONE}
        binding.autoLoadSwitchDesc.visibility = if(item.unlockCount>0){View.VISIBLE}else{View.GONE}
        user?.run {
            if(mViewModel.isChaptersDownloaded(item.count, item.endChapterId)){
                binding.chapterDownloadUnlock.text = getString(R.string.to_check_downloads)
                binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.colorAccent))
                binding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.color_FFDDBAFF))
            }else{
                if(item.unlockCount <=0){
                    binding.chapterDownloadUnlock.text = getString(R.string.detail_download)
                    binding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                    binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                }else{
                    // With coin 20, premium 0, dedicated 0 and a price of 25, the button asks the
                    // user to get coins.
                    if((coin+premium+dedicatedPremium) < item.price){
                        binding.chapterDownloadUnlock.text = getString(R.string.get_coins_dia)
                        binding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                        binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                    }
                    else{
                        binding.chapterDownloadUnlock.text = getString(R.string.chapter_download_unlock)
                        binding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                        binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                    }
                }
            }
        }
    }


}
