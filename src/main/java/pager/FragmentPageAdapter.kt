package pager

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The base of the app's ViewPager2 fragment adapters (ranking groups, gift pages): a
 * FragmentStateAdapter whose subclasses give the page fragments and their count.
 */
abstract class FragmentPageAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle)
