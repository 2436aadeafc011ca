package androidx.work.impl

import app.framework.common.ui.reader_group.JsonWriteHelper

/**
 * Small helpers the code names under this short name (WorkManager has no such class): the error
 * code of a failed request, and a null check that gives its value back. String arguments name
 * what is checked.
 */
object g_2 {
    /** The error code of a failed request, as JsonWriteHelper.errorCode gives it. */
    @JvmStatic
    fun errorCode(error: Throwable, name: String, same: Throwable): Int = JsonWriteHelper.errorCode(error, name, same)

    /** [value] itself, which must not be null. */
    @JvmStatic
    fun <T : Any> requireNonNull(value: T?, same: Any?): T = checkNotNull(value)
}
