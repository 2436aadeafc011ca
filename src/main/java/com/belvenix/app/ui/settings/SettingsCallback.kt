/*
 * Adapts a target to RxJava's Consumer and Function, with behaviour chosen by type. For types 1
 * and 3 to 8, accept invokes the target as a function.
 */
package com.belvenix.app.ui.settings

import android.support.v4.media.session.KeyValueStore
import state.CostBookState
import kotlin.jvm.functions.Function1

class SettingsCallback(
    val target: Any,
    val type: Int
) : io.reactivex.functions.Consumer<Any>, io.reactivex.functions.Function<Any, Any> {
    override fun accept(argument: Any) {
        when (type) {
            1,3,4,5,6,7,8 -> (target as Function1<Any, Any>).invoke(argument)
        else -> {
            target as SettingsFragment
            // Any other type, such as 0 or 2, leaves the screen and then opens the login intent
            // tagged with source_page settings.
            target.activity?.onBackPressed()
            target.startActivity(KeyValueStore.loginIntent(target.requireContext()).apply {
                putExtra(
                    "source_page",
                    "settings"
                )
            })
        }
        }
    }

    override fun apply(argument: Any): Any {
        return when(type){
            // apply casts the result to String for type 0 and to CostBookState for every other
            // type.
            0-> (target as Function1<Any, Any>).invoke(argument) as String
        else->(target as Function1<Any, Any>).invoke(argument) as CostBookState
        }
    }
}
