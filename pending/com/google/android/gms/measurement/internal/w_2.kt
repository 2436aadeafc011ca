package com.google.android.gms.measurement.internal

import android.content.Context
import com.belvenix.app.ui.home.tag.TagBookListActivity

/** A helper of several roles under one name; [kind] says which one was built. */
class w_2(@JvmField val kind: Int) {
    /** The whole of [stream] read as UTF-8 text (a response body for JSONObject). */
    fun e(stream: java.io.InputStream): String = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }

    companion object {
        /** Opens the books of [tag] (in [section], if given). */
        @JvmStatic
        fun h(context: Context, tag: String, section: String?) = TagBookListActivity.start(context, tag, section)
    }
}
