/*
 * Adapts one target object to three callback roles: as a toolbar menu listener it treats the
 * target as a PaymentFragment, and as a reactive function or consumer it casts the target to a
 * one-argument Kotlin function and hands each value to it.
 */
package com.belvenix.app.ui.payment

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R

class PaymentActionAdapter : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?>, Toolbar.OnMenuItemClickListener {
    val kind: Int

    val target: Any

    constructor(target: Any, code: Int) {
        this.target = target
        this.kind = code
    }

    override fun onMenuItemClick(it: MenuItem): Boolean {
        // Menu clicks assume the target is a PaymentFragment; any other target makes this cast
        // throw.
        val fragment = target as PaymentFragment
        if (it.itemId == R.id.gp_menu_restore) {
            fragment.restoreRequested = true
            fragment.viewModel.restoreBills()
        }
        SensorsDataAutoTrackHelper.trackMenuItem(it)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? {
        val fn = target as (Any?) -> Any?

        return fn(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        val fn = target as (Any?) -> Any?

        fn(t)
    }
}
