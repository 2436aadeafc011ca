package com.belvenix.app.ui.discover

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.belvenix.app.ui.exclusive.ExclusiveFragment
import com.belvenix.app.ui.home.HomeFragment
import app.model.DiscoverChannel
import androidx.viewpager2.adapter.FragmentStateAdapter

class DiscoverPagerAdapter(fm: FragmentManager,lifecycle: Lifecycle) :FragmentStateAdapter(fm, lifecycle) {
    /**
     * Must be assigned before the pager asks for a count, or the lateinit access throws.
     */
    lateinit var channels: List<DiscoverChannel>

    // the first page is always the home feed, the others are channel pages
    override fun createFragment(position: Int): Fragment = if (position == 0) {
        HomeFragment()
    } else {
        // Page positions map straight onto channel indexes; channels[0] is counted, but its page
        // is always the home feed.
        val channelId = channels[position].channelId
        val channelName = channels[position].name

        ExclusiveFragment().apply {
            arguments=bundleOf("channel_id" to channelId,"channel_name" to channelName)
        }

    }

    override fun getItemCount(): Int {
        return channels.size
    }

    // The channel list under the name the discover page reads and sets (empty before the first set).
    var items: List<DiscoverChannel>
        get() = if (::channels.isInitialized) channels else emptyList()
        set(value) {
            channels = value
        }
}
