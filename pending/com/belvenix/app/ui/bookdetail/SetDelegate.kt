/*
 * Backs a view property: each write runs the value through conditions, stores the result and
 * invalidates the owning view only when it changed, and reads return defaultValue while the stored
 * value is null.
 */
package com.belvenix.app.ui.bookdetail

import android.view.View
import delegate.PropertyDelegate

/**
 * Stores the converted value and redraws the owning view whenever it changes.
 */
class SetDelegate(val conditions: (Any?) -> Any?, val defaultValue: Any?) : PropertyDelegate {
    var value: Any? = null
    constructor(defaultValue: Any?) : this(`StarView$SetDelegate$1`.INSTANCE, defaultValue)

    override fun getValue(thisRef: Any?, property: kotlin.reflect.t_2<*>): Any? {
        return value ?: defaultValue
    }

    override fun setValue(thisRef: Any?, value: Any?, property: kotlin.reflect.t_2<*>) {
        val nextValue = conditions.invoke(value)
        // Skipping equal values avoids needless redraws.
        if (this.value != nextValue) {
            this.value = nextValue
            (thisRef as View).invalidate()
        }
    }

}
