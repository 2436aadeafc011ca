package pager

/** A ViewPager's page listener (selected page, scrolling, scroll state) under the name the indicators implement. */
typealias PageChangeListener = androidx.viewpager.widget.ViewPager.OnPageChangeListener
