/*
 * Adapts one Kotlin lambda to RxJava's Function and Consumer, so the view model can use it as a
 * mapping step, a source factory or a subscriber callback.
 */
package com.belvenix.app.ui.activitycenter

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import te.CostBookState

class RxFunctionAdapter<T1, T2>(
  private val mode: Int,
  private val function: (T1) -> T2,
) : Function<Any, Any>, Consumer<Any> {

  @Suppress("UNCHECKED_CAST")
  override fun accept(value: Any) {
    function(value as T1)
  }

  // Mode 0 yields a state, every other mode yields a single source.
  @Suppress("UNCHECKED_CAST")
  override fun apply(value: Any): Any {
    return when (mode) {
      // Unlike the erased cast to T1, this cast is checked at runtime.
      0 -> function(value as T1) as CostBookState
      else -> function(value as T1) as SingleSource<*>
    }
  }
}
