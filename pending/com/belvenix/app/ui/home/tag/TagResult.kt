package com.belvenix.app.ui.home.tag

import state.ComponentState

/** One request's state for the tag list, with what it brought typed ([data]). */
class TagResult<T>(val status: ComponentState, val data: T?) {
    override fun toString(): String = "TagResult(status=$status, data=$data)"
}
