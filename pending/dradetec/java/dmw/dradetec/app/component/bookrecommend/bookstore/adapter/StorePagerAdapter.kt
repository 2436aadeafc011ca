/*
 * Supplies the pages of a ViewPager through FragmentStatePagerAdapter. The page count and page
 * titles both come from the array passed in. getItem builds a new fragment for a position and
 * hands it an integer "sectionid" argument in a Bundle. Position 0 gets a BookStoreFragment with
 * 3, position 1 gets a NovelStoreFragment with 1, and every later position gets a
 * NovelStoreFragment with 2.
 */
package dradetec.java.dmw.dradetec.app.component.bookrecommend.bookstore.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import dmw.dradetec.app.component.bookrecommend.bookstore.BookStoreFragment
import dmw.dradetec.app.component.bookrecommend.novelbookstore.NovelStoreFragment

class StorePagerAdapter(fm: FragmentManager, types: Array<String>) : FragmentStatePagerAdapter(fm) {

    private val titles: Array<String> = types

    override fun getItem(position: Int): Fragment {
        val fragment: Fragment
        when (position) {
            0 -> {
                fragment = BookStoreFragment()
                val bundle = Bundle()
                bundle.putInt("sectionid", 3)
                fragment.arguments = bundle
            }
            1 -> {

                fragment = NovelStoreFragment()
                val bundle = Bundle()
                bundle.putInt("sectionid", 1)
                fragment.arguments = bundle
            }
            else -> {
                fragment = NovelStoreFragment()
                val bundle = Bundle()
                bundle.putInt("sectionid", 2)
                fragment.arguments = bundle
            }
        }
        return fragment
    }

    /**
     * Page count follows the titles array length, so with four titles, positions 2 and 3 both get
     * sectionid 2.
     */
    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}
