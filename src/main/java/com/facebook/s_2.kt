package com.facebook

import java.util.concurrent.Executor

/** The Facebook SDK's shared background executor. */
object s_2 {
    @JvmStatic
    fun c(): Executor = FacebookSdk.getExecutor()
}
