package com.belvenix.app.ui.settings.email.bindemail

import dmw.mangacat.app.R
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import group.deny.app.util.ToastUtils
import io.reactivex.SingleSource

/**
 * The cast depends on the id. Ids 0–11 and 13–15 expect a one-argument function, while 12 and
 * every other id expect a BindEmailOrForgotPwdFragment. A wrong type throws ClassCastException.
 */
class DelegatingConsumer(val target: Any, val handlerId: Int) : Consumer<Any?>,
    Function<Any?, SingleSource<*>> {
    // Passes the value to the wrapped function; other handler ids confirm a finished bind and close the screen.
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (handlerId) {
            0 -> (target as (Any?) -> Any?).invoke(value)
            1 -> (target as (Any?) -> Any?).invoke(value)
            2 -> (target as (Any?) -> Any?).invoke(value)
            3 -> (target as (Any?) -> Any?).invoke(value)
            4 -> (target as (Any?) -> Any?).invoke(value)
            5 -> (target as (Any?) -> Any?).invoke(value)
            6 -> (target as (Any?) -> Any?).invoke(value)
            7 -> (target as (Any?) -> Any?).invoke(value)
            8 -> (target as (Any?) -> Any?).invoke(value)
            9 -> (target as (Any?) -> Any?).invoke(value)
            10 -> (target as (Any?) -> Any?).invoke(value)
            11 -> (target as (Any?) -> Any?).invoke(value)
            13 -> (target as (Any?) -> Any?).invoke(value)
            14 -> (target as (Any?) -> Any?).invoke(value)
            15 -> (target as (Any?) -> Any?).invoke(value)
            else -> {
                val fragment = target as BindEmailOrForgotPwdFragment
                ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.email_bind_success))
                fragment.requireActivity().finish()
            }
        }
    }

    // Applies the wrapped function to the value.
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<*> {
        // The handler id is ignored here. A null or non-SingleSource result throws.
        return (target as (Any?) -> Any?).invoke(value) as SingleSource<*>
    }
}
