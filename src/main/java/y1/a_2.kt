package y1

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2's fragment adapter under the short name the app's pager adapters extend: they give
 * each page's fragment through c.
 */
abstract class a_2(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    abstract fun c(position: Int): Fragment

    override fun createFragment(position: Int): Fragment = c(position)
}
