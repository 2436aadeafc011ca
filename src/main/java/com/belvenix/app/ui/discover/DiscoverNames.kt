/*
 * Type aliases only: each name is the same class, with no wrapping.
 */
package com.belvenix.app.ui.discover

// Classes that this package names are the ones declared below: the discover page's channel pager
// adapter and its app bar listener.
typealias BannerItem = DiscoverPagerAdapter
typealias BookItemRunnable = DiscoverAppBarListener
