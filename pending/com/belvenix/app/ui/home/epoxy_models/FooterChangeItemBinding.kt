/*
 * A function object that, when invoked, inflates the footer change layout on its own, without a
 * parent, and is typed to hand back an ItemFooterBinding.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.binding.ItemFooterBinding
import dmw.mangacat.app.R

internal class FooterChangeItemBinding(
    private val context: Context,
    private val item: FooterChangeItem,
) : () -> ItemFooterBinding {

    override fun invoke(): ItemFooterBinding {
        // A null root with attachToRoot false means the view gets no layout params from a parent
        // and is not added to any view.
        LayoutInflater.from(context)
            .inflate(R.layout.item_home_recommend_footer_change, null, false)
        // The inflated view is never bound; this always fails.
        throw NullPointerException()
    }

}
