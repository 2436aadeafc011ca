/*
 * Adapts one target to two callbacks: accept passes each value to the target as a one-argument
 * function, while onRefresh treats the target as a TagBookListFragment and reloads its first page.
 */
package com.velnolor.app.ui.home.tag

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import util.function.Consumer
import group.deny.app.analytics.SensorsAnalytics

class TagBookListCallback(private val target: Any, private val kind: Int) :
  SwipeRefreshLayout.OnRefreshListener,
  Consumer<Any?> {
  override fun accept(value: Any?) {
    // Every kind takes the same path, so kind never changes what accept does.
    when (kind) {
      0 -> (target as (Any?) -> Unit).invoke(value)
      1 -> (target as (Any?) -> Unit).invoke(value)
      else -> (target as (Any?) -> Unit).invoke(value)
    }
  }

  override fun onRefresh() {
    val fragment = (target as TagBookListFragment)
    fragment.loadMoreListener.hasMoreData = true
    fragment.viewModel.apply {
      page = 0
      getEliteBookByTag()
    }
    SensorsAnalytics.logSearch()
  }
}
