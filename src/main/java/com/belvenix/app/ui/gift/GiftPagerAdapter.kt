/*
 * Supplies the gift dialog's pager with pages: every position gets a new RewardFragment built from
 * the same book id and source, and one page is counted.
 */
package com.belvenix.app.ui.gift

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.belvenix.app.ui.gift.reward.RewardFragment
import pager.FragmentPageAdapter

class GiftPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val bookId: Int,
    val source: String
) : FragmentPageAdapter(fm, lifecycle) {
  override fun createFragment(i: Int): Fragment {
    return when (i) {
      0    -> RewardFragment(bookId, source)
      else -> RewardFragment(bookId, source)
    }
  }

  override fun getItemCount() = 1
}
