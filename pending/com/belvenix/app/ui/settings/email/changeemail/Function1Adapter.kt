/*
 * Wraps one Kotlin function for both interfaces: apply casts its result to a0_2, while accept
 * drops it.
 */
package com.belvenix.app.ui.settings.email.changeemail

import if_.a0_2

import nf.g
import nf.i_2

class Function1Adapter(
    private val tag: Int,
    private val function: Function1<Any?, Any?>
) : g, i_2 {

    override fun apply(t: Any): a0_2 {
        return function(t) as a0_2
    }

    override fun accept(t: Any) {
        function(t)
    }
}
