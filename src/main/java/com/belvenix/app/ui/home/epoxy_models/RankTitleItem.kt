/*
 * Title row for a rank section that shows recommend.name and reports rankTitle to listener when
 * the action view is tapped. Both lateinit fields must be assigned before bindData runs, or
 * reading them throws.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.StoreItemTitleBinding
import dmw.mangacat.app.R
import app.model.RankTitle
import app.model.StoreRecommend

@SuppressLint("ViewConstructor")
class RankTitleItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflated and attached on first access only, so repeated bindData calls reuse the same child
     * view.
     */
    private val binding by lazy {
        val root = LayoutInflater.from(context).inflate(
            R.layout.item_home_recommend_title_rank,
            this,
            false
        )
        addView(root)
        StoreItemTitleBinding.bind(root)
    }


    lateinit var rankTitle: RankTitle


    lateinit var recommend: StoreRecommend

    var listener: ((rankTitle: RankTitle) -> Unit)? = null



    fun applyPadding() {
        val top = com.android.billingclient.api.c0_2.d(0).toInt()
        // Only the top padding is changed, and any existing left, right and bottom padding is
        // reset to 0.
        setPadding(
            0,
            top,
            0,
            0
        )

    }

    fun bindData() {
        binding.titleName.text =  recommend.name


        // rankTitle is read at tap time, so it must be set before the user can tap.
        binding.titleAction.setOnClickListener {
            listener?.invoke(
                rankTitle
            )
        }

    }


    private companion object {
        const val defaultValue = 0
    }

}
