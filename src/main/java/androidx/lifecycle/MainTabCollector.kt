/*
 * Turns each emitted index into one fragment transaction on the main screen's child manager. Every
 * other tab is hidden, and the chosen tab is shown, or created once with its name as the tag. The
 * bottom navigation is then updated to match. Kinds other than 1 ignore the value.
 */
package androidx.lifecycle

import androidx.fragment.app.Fragment
import com.belvenix.app.ui.discover.DiscoverFragment
import com.belvenix.app.ui.library.LibraryFragment
import com.belvenix.app.ui.main.MainFragment
import com.belvenix.app.ui.mine.MineFragment
import com.belvenix.app.ui.ranking.HomeRankingFragment
import dmw.mangacat.app.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector the main screen hands its tab-index flow, under the short name the code uses.
 * Kind 1 (MainFragment): shows the tab of that index (0 bookshelf, 1 discover, 2 ranking, 3 user)
 * in the screen's container, keeping the tabs already made, and marks it in the bottom navigation.
 */
class MainTabCollector(private val owner: Any, private val kind: Int) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        when (kind) {
            1 -> showTab(owner as MainFragment, value)
        }
    }

    private fun showTab(fragment: MainFragment, index: Int) {
        // Indexes outside tabNames, such as -1, are ignored, so neither the fragments nor the
        // navigation change.
        if (index !in fragment.tabNames.indices) return
        val manager = fragment.childFragmentManager
        val tag = fragment.tabNames[index]
        val transaction = manager.beginTransaction()
        fragment.tabNames.forEach { name ->
            if (name != tag) manager.findFragmentByTag(name)?.let { transaction.hide(it) }
        }
        val shown = manager.findFragmentByTag(tag)
        if (shown == null) {
            transaction.add(R.id.main_home_container, tabFragment(index), tag)
        } else {
            transaction.show(shown)
        }
        // Committing now applies the hide and show before the navigation is marked, and it works
        // even after state was saved.
        transaction.commitNowAllowingStateLoss()
        fragment.binding.navigation.setSelectedIndex(index)
    }

    /**
     * Any index past 2 gives the user tab, so the order of tabNames must match this mapping.
     */
    private fun tabFragment(index: Int): Fragment = when (index) {
        0 -> LibraryFragment()
        1 -> DiscoverFragment()
        2 -> HomeRankingFragment()
        else -> MineFragment()
    }
}
