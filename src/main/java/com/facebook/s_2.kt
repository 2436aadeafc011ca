package com.facebook

import android.content.Context
import java.util.concurrent.Executor

/**
 * The Facebook SDK's shared state under its short name: the application context ([a]) and id
 * ([b]), the background executor ([c]), and three flags the setup raises ([l], [m], [n]).
 */
object s_2 {
    @JvmField
    var l = false

    @JvmField
    var m = false

    @JvmField
    var n = false

    @JvmStatic
    fun a(): Context = FacebookSdk.getApplicationContext()

    @JvmStatic
    fun b(): String = FacebookSdk.getApplicationId()

    @JvmStatic
    fun c(): Executor = FacebookSdk.getExecutor()
}
