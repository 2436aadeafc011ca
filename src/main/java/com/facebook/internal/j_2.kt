package com.facebook.internal

import com.facebook.FacebookSdk

/** The host that web dialogs open on, under the short name the dialog builders use. */
object j_2 {
    @JvmStatic
    fun d(): String = String.format("m.%s", FacebookSdk.getFacebookDomain())
}
