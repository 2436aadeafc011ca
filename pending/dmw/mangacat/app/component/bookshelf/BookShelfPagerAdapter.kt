/*
 * Supplies one pager page per entry in mTypes, titled by that entry; the first page is a
 * ShelfFragment and every later page a HistoryFragment.
 */
package dmw.mangacat.app.component.bookshelf

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import dmw.mangacat.app.component.bookshelf.history.HistoryFragment
import dmw.mangacat.app.component.bookshelf.shelf.ShelfFragment

class BookShelfPagerAdapter(
  fm: FragmentManager,
  val mTypes: ArrayList<String>
) : FragmentStatePagerAdapter(fm) {
  override fun getItem(position: Int): Fragment {
    // Every position past zero maps to HistoryFragment, so three types would give shelf, history,
    // history.
    return if (position == 0) ShelfFragment() else HistoryFragment()
  }

  override fun getCount(): Int {
    return mTypes.size
  }

  override fun getPageTitle(position: Int): CharSequence? {
    return mTypes[position]
  }
}
