/*
 * Fills a TitleHolder's desc and title from its item view at construction time, passing each view
 * id with a "field 'name'" label through c.b and then c.a together with TextView::class.java.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter

import android.view.View
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import dmw.mangacat.app.R
import n.b.c

// ButterKnife finds this binding by the holder's class name, so the name must stay as it is.
open class `AccountForVIPAdapter$TitleHolder_ViewBinding` @UiThread constructor(
    target: AccountForVIPAdapter.TitleHolder,
    source: View
) : Unbinder {
    /**
     * unbind is empty, so the holder keeps its view references after unbinding.
     */
    @UiThread
    override fun unbind() {}

    init {
        target.desc = c.a(
            c.b(
                source,
                R.id.vip_account_for_vip_desc,
                "field 'desc'"
            ), R.id.vip_account_for_vip_desc,
            "field 'desc'",
            TextView::class.java
        )
        target.title =
            c.a(
                c.b(source, R.id.vip_account_for_vip_title, "field 'title'"),
                R.id.vip_account_for_vip_title,
                "field 'title'",
                TextView::class.java
            )
    }
}
