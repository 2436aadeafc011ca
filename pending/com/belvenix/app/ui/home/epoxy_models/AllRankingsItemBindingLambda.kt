/*
 * Each invoke inflates the footer rankings layout and returns a new StoreItemAllRankingsBinding
 * for it, so repeated calls never share a view.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.binding.StoreItemAllRankingsBinding
import dmw.mangacat.app.R

private class AllRankingsItemBindingLambda(
    private val context: Context,
    private val item: AllRankingsItem
) : Function0<StoreItemAllRankingsBinding> {
    override fun invoke(): StoreItemAllRankingsBinding {
        // With a null root and attach false, the view is attached to nothing and its root layout_
        // params are not applied, so the caller must add it to a parent.
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_home_recommend_footer_rankings,
            null,
            false
        )
        return StoreItemAllRankingsBinding.bind(view)
    }
}
