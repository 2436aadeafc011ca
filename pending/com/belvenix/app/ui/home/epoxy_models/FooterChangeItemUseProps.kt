/*
 * A (Unit) -> Unit callback that keeps a footer item and an AnimationSet for the call it wraps.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.view.animation.AnimationSet

internal class FooterChangeItemUseProps(
    private val item: FooterChangeItem,
    private val animation: AnimationSet,
) : (Unit) -> Unit {

    // Always fails with a NullPointerException.
    override fun invoke(p1: Unit): Unit {
        throw NullPointerException()
    }

}
