/*
 * Returns the given list of popup acts unchanged, typed as an Iterable.
 */
package com.belvenix.app.ui.discover

import pc.PopupAct

internal object PopupActViewModelAddActsObserverDisposable1 : (List<PopupAct>) -> Iterable<PopupAct> {
    override fun invoke(it: List<PopupAct>): Iterable<PopupAct> = it
}
