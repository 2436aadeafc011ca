/*
 * Turns catalog load states into reader catalog UI: loading and error go to the catalog state
 * helper, while success either finishes a pending reader launch or fills the chapter list. When a
 * launch is pending, the flag is cleared first and the catalog UI is left untouched. Otherwise the
 * adapter gets theme flags and chapters, the total label and selected row are set, and
 * catalogReady is raised.
 */
package app.framework.common.ui.reader_group

import app.binding.ReaderBinding
import dmw.mangacat.app.R
import entity.EmptyChapterPath
import state.CostBookState
import state.ErrorState
import state.LoadingState
import state.SuccessState

internal class WelvaNoFragmentEnsureSubscribeCatalog1(
    private val welvaNoFragment: WelvaNoFragment,
) : Function1<CostBookState, Unit> {
    /**
     * 初始化目录
     */
    override fun invoke(costBookState: CostBookState) {
        when (val status = costBookState.status) {
            LoadingState -> {
                welvaNoFragment.mBookIndexStateHelper.showLoading()
            }
            SuccessState -> {
                // 如果是打开阅读器触发的加载目录章节，加载完成后自动打开阅读器，不做UI加载更新
                if (welvaNoFragment.readerLaunchPending) {
                    // The flag is cleared before the call, so a later success on the same stream
                    // takes the catalog branch instead of launching again.
                    welvaNoFragment.readerLaunchPending = false
                    com.google.android.gms.measurement.internal.x_2.l(
                        welvaNoFragment.requireContext(),
                        welvaNoFragment.bookId,
                    )
                } else {
                    val chapters = costBookState.data
                    // Null and empty lists both show the empty view, so the adapter is never
                    // handed an empty list here.
                    if (chapters.isNullOrEmpty()) {
                        welvaNoFragment.mBookIndexStateHelper.showEmpty()
                    } else {
                        welvaNoFragment.mBookIndexStateHelper.showContent()
                        welvaNoFragment.mAdapter.apply {
                            theme = welvaNoFragment.viewModel.themeFlow.value.isDark
                            isEmpty = welvaNoFragment.viewModel.themeFlow.value is EmptyChapterPath
                            setChapters(chapters)
                        }
                        (welvaNoFragment.binding!! as ReaderBinding).chaptersTotalDes.text =
                            welvaNoFragment.getString(R.string.reader_catalog_chapters_total_des)
                                .format(chapters.size.toString())
                        // The selection comes from the chapter id in the book view model's current
                        // path, so the list opens at the chapter being read.
                        val index = welvaNoFragment.indexOfChapter(
                            welvaNoFragment.bookViewModel.chapterPath.chapterId,
                        )
                        (welvaNoFragment.binding!! as ReaderBinding).readerCatalog.setSelection(index)
                        // catalogReady is only set on a non-empty success; the loading, error,
                        // empty and pending-launch paths leave it unchanged.
                        welvaNoFragment.catalogReady = true
                    }
                }
            }
            is ErrorState -> {
                welvaNoFragment.mBookIndexStateHelper.showError()
            }
        }
    }
}
