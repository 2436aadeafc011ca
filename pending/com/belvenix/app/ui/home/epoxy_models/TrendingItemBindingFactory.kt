/*
 * Acts as a no-argument factory for a RecyclerBinding: invoke inflates the home trending item
 * layout from the stored context, with no parent view to attach to.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.binding.RecyclerBinding
import dmw.mangacat.app.R

class TrendingItemBindingFactory(
    private val context: Context,
    item: TrendingItem
) : Function0<RecyclerBinding> {

    override fun invoke(): RecyclerBinding {
        LayoutInflater.from(context).inflate(R.layout.item_trending_home, null, false)
        throw NullPointerException()
    }
}
