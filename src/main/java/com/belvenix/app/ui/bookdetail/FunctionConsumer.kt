package com.belvenix.app.ui.bookdetail

import te.CostBookState

/**
 * Wraps a callback so it can be used both as a consumer and as a mapping function.
 */
class FunctionConsumer(
  val belongTo: Int,
  val action: (o: Any?) -> Any?
) : io.reactivex.functions.Consumer<Any>, io.reactivex.functions.Function<Any, CostBookState> {
    /** The step first, then its kind (the order the report view model passes them in). */
    @Suppress("UNCHECKED_CAST")
    constructor(action: Function1<*, *>, belongTo: Int) : this(belongTo, action as (Any?) -> Any?)

    override fun accept(t: Any) {
        action(t)
    }

    override fun apply(t: Any): CostBookState? {
        // The callback's result must be null or a CostBookState; anything else makes this cast
        // throw ClassCastException.
        return action(t) as CostBookState?
    }
}
