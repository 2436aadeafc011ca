/*
 * Saves the current chapter id as the fragment's ad chapter, shows the "chapter_end" ad, then
 * turns the reader to the next page.
 */
package app.framework.common.ui.reader_group

import group.deny.ad.admob.AdDelegateFragment

class WelvaNoFragmentChapterEndAd(private val fragment: WelvaNoFragment)  : () -> Unit { override operator fun invoke()  {
                fragment.adChapterId = fragment.viewModel.currentChapter.id

                AdDelegateFragment.showAd(fragment.mAdsFragment, "chapter_end")
                fragment.binding().readerPageView.nextPage()
            }
}
