/*
 * Shows the "chapter_end" ad through the fragment's ad delegate, without turning the reader's
 * page.
 */
package app.framework.common.ui.reader_group

import group.deny.ad.admob.AdDelegateFragment

class WelvaNoFragmentBackChapterEndAd(private val fragment: WelvaNoFragment)  : () -> Unit { override operator fun invoke()  {
                AdDelegateFragment.showAd(fragment.mAdsFragment, "chapter_end")
            }
}
