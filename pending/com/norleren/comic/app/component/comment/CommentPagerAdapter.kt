/*
 * Supplies two comment pages for the same book; each position, 0 or 1, gets its own
 * CommentListFragment built from that position and bookId.
 */
package com.norleren.comic.app.component.comment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CommentPagerAdapter(fm: FragmentManager, private val bookId: Int) :
    FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return CommentListFragment.getInstance(position, bookId)

    }

    override fun getCount(): Int {
        return 2
    }
}
