/*
 * Supplies one page per ranking type, each a new RankingListFragment built from that type's value
 * and the fixed section number, and titled with the type's title.
 */
package dmw.dradetec.app.component.novel.rank

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.comic.core.data.model.RankingType

class RankingPagerAdapter(private val sectionId: Int,
                          fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    /**
     * Starts empty, which gives zero pages; every position must stay below its size.
     */
    var items: List<RankingType> = listOf()

    override fun getItem(position: Int): Fragment =
            RankingListFragment.newInstance(items[position].type, sectionId)

    override fun getPageTitle(position: Int): CharSequence? = items[position].title

    override fun getCount(): Int = items.size

}
