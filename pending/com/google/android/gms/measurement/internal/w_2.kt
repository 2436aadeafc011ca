package com.google.android.gms.measurement.internal

import android.content.Context
import com.belvenix.app.ui.home.tag.TagBookListActivity

/** A helper of several roles under one name; [kind] says which one was built. */
class w_2(@JvmField val kind: Int) {
    companion object {
        /** Opens the books of [tag] (in [section], if given). */
        @JvmStatic
        fun h(context: Context, tag: String, section: String?) = TagBookListActivity.start(context, tag, section)
    }
}
