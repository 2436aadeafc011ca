package androidx.activity

import app.framework.common.ui.reader_group.JsonWriteHelper

/**
 * The description of a failed request, under the short name the code uses (the activity library
 * has no such class). [name] names what is checked.
 */
object v_2 {
    @JvmStatic
    fun g(error: Throwable, name: String): String = JsonWriteHelper.errorDescription(name, error)
}
