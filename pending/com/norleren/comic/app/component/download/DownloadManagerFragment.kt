/*
 * Shows one book's downloaded chapters and lets the user start or pause its download and select or
 * delete chapters. The book id comes from the fragment arguments. The view model loads the book
 * and its chapter list through its repositories and publishes them as streams. The fragment moves
 * each stream onto the main thread and hands it to a listener class that receives this fragment,
 * and clicks, the edit toggle and list touches go to listener classes the same way. Every Rx
 * subscription is bound with autoDisposable: the repository loads to the view model, the UI
 * streams to scopeProvider.
 */
package com.norleren.comic.app.component.download

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norleren.comic.app.service.ComicDownloadManager2
import com.norleren.comic.app.util.formatFileSize
import com.norleren.comic.app.widget.LoadingDialog
import com.norleren.comic.di.downloadManagerKodeinModule
import com.norleren.comic.presentation.component.download.BookChapterConsumer
import com.norleren.comic.presentation.component.download.BookConsumer
import com.norleren.comic.presentation.component.download.DownloadManagerViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.autoDisposable
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import kotterknife.bindView
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import java.util.concurrent.TimeUnit

class DownloadManagerFragment : BaseFragment() {
    /**
     * The graph is built lazily on first access, extending the parent graph with the download
     * module, so mViewModel and comicDownloadManager2 are resolved only when first read.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(downloadManagerKodeinModule)
    }

    val mViewModel: DownloadManagerViewModel by instance()

    val comicDownloadManager2: ComicDownloadManager2 by instance()

    @LayoutRes
    override fun getLayoutId() = R.layout.download_manager_frag

    /**
     * bindView looks views up in the fragment's view when first read, so these properties must
     * only be touched after the view exists, from onViewCreated on.
     */
    val mToolbar by bindView<Toolbar>(R.id.toolbar)
    val mViewEdit by bindView<CheckBox>(R.id.download_manager_edit)
    val mViewName by bindView<TextView>(R.id.download_manager_name)
    val mVieIntro by bindView<TextView>(R.id.tv_sub)
    val mViewCover by bindView<ImageView>(R.id.download_manager_cover)
    val mViewAdd by bindView<View>(R.id.download_manager_add)
    val mViewButton by bindView<TextView>(R.id.download_manager_button)
    val mViewList by bindView<RecyclerView>(R.id.download_manager_list)
    val mViewSpace by bindView<TextView>(R.id.download_manager_space)
    val mViewOp by bindView<View>(R.id.download_manager_edit_op)
    val mViewOpCheckBox by bindView<CheckBox>(R.id.download_manager_op_select_status)
    val mViewSelect by bindView<View>(R.id.download_manager_op_select)
    val mViewDelete by bindView<View>(R.id.download_manager_op_delete)

    /**
     * Created on first use with requireContext, so it may only be first touched while the fragment
     * is attached.
     */
    val mLoadingDialog by lazy { LoadingDialog(requireContext()) }

    val chapterAdapter by lazy { DownloadChapterAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.let { vm ->
            vm.bookId = arguments?.getInt("book_id") ?: 0

            vm.mBookRepository.getBookAndExt(vm.bookId)
                .doOnSuccess(BookConsumer(vm))
                .autoDisposable(vm)
                .subscribe()

            vm.mDownloadRepository.getDownloadChapterList(vm.bookId)
                .doOnNext(BookChapterConsumer(vm))
                .autoDisposable(vm)
                .subscribe()
            // The back icon is only set when both application ids are the same
            if ("com.dalnetec.i18n.app" == "dmw.mangacat.app") {
                mToolbar.setNavigationIcon(R.drawable.ic_back)
            }
        }

        mToolbar.setNavigationOnClickListener(NavigationClickListener(this))

        mViewList.layoutManager = LinearLayoutManager(requireContext())
        mViewList.addItemDecoration(DownloadItemDecoration(this))

        // Stable ids need the adapter to return a constant id per chapter; with the animator
        // removed, frequent progress updates redraw rows without change animations.
        chapterAdapter.setHasStableIds(true)
        mViewList.itemAnimator = null
        mViewList.adapter = chapterAdapter

        showFreeSpace()
        mViewModel.book.observer()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(BookObserver(this))
            .autoDisposable(scopeProvider)
            .subscribe()

        // sample passes on only the latest list in each 200 ms window, so bursts of progress
        // updates redraw the list at most about five times a second and intermediate states are
        // dropped.
        mViewModel.downloadChapter.observer()
            .sample(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ChapterListObserver(this))
            .autoDisposable(scopeProvider)
            .subscribe()

        // A second, unsampled subscription to the same stream takes only its first list, so the
        // one-time handler does not wait for a sample window.
        mViewModel.downloadChapter.observer()
            .observeOn(AndroidSchedulers.mainThread())
            .firstElement()
            .doOnSuccess(FirstEmissionListener(this))
            .autoDisposable(scopeProvider)
            .subscribe()

        mViewModel.chapterTask.observer()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe(ChapterTaskConsumer(this))


        mViewModel.deleteCompleted.observer()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DeleteCompletedObserver(this))
            .autoDisposable(scopeProvider)
            .subscribe()



        // throttleFirst accepts a tap and ignores further taps for 600 ms, so a double tap cannot
        // start and then immediately pause the download.
        mViewButton.clicks().throttleFirst(600, TimeUnit.MILLISECONDS)
            .autoDisposable(scopeProvider)
            .subscribe(DownloadButtonClickListener(this))

        mViewEdit.setOnCheckedChangeListener(CheckedChangeListener(this))

        mViewSelect.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .autoDisposable(scopeProvider)
            .subscribe(SelectClickListener(this))

        mViewDelete.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .autoDisposable(scopeProvider)
            .subscribe(DeleteClickListener(this))

        mViewList.addOnItemTouchListener(DownloadItemTouchListener(this))

    }

    /**
     * Reads the free bytes on the external storage root, formats them with formatFileSize and
     * fills them into the download_space_check string.
     */
    fun showFreeSpace() {
        //原生方式获取内存剩余大小
        val totalStr = Environment.getExternalStorageDirectory().freeSpace.formatFileSize()
        mViewSpace.text = String.format(getString(R.string.download_space_check), totalStr)
    }

    /**
     * Chooses among three cases from the manager's state: pause when this book is downloading, ask
     * first when another book is downloading, otherwise start at once.
     */
    fun toggleDownload() {
        // The delayed runnable is posted only if the view still exists; with no view it is skipped
        // and only the download starts.
        val start: () -> Unit = { comicDownloadManager2.startDownload(); this.view?.postDelayed(PostDelayedRunnable(this), 100) }
        if (comicDownloadManager2.running && comicDownloadManager2.isDownloadingBook(mViewModel.bookId)) {
            comicDownloadManager2.pauseDownload()
            // Pausing restores the button's default label.
            mViewButton.text = getString(R.string.download_manager_button)
        } else if (comicDownloadManager2.running && comicDownloadManager2.isDownloadingBook(mViewModel.bookId).not()) {
            //有其他书在下载
            val confirmDialog = DownloadConfirmDialog()
            confirmDialog.setTitle(getString(R.string.download_with_other_book_hint))
            confirmDialog.setMessage(
                getString(R.string.download_stop_other_book_hint)
            )
            // Confirming runs the same start lambda as the idle case.
            confirmDialog.setConfirmButton(
                getString(R.string.download_now_hint),
                ConfirmDialogListener(start)
            )

            // requireFragmentManager throws if the fragment is no longer attached.
            val fm = requireFragmentManager()
            confirmDialog.showDialog(fm)
        } else {
            start()
        }
    }
}
