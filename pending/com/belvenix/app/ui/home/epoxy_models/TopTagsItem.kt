/*
 * Custom view that inflates a flow layout once and fills it with one tag view per entry in
 * recommend.topTags. A tap on a tag forwards that tag's action string to listener. recommend must
 * be assigned before bindTags is called.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.FlowLayoutBinding
import dmw.mangacat.app.R
import app.model.StoreRecommend
import util.toTag

@SuppressLint("ViewConstructor")
class TopTagsItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflation and attachment happen on first access, so the layout is added to this view exactly
     * once no matter how often bindTags runs.
     */
    private val binding by lazy {
        val root = LayoutInflater.from(context).inflate(
            R.layout.recommend_home_toptags,
            this,
            false
        )
        addView(root)
        FlowLayoutBinding.bind(root)
    }


    lateinit var recommend: StoreRecommend

    var listener: ((action: String) -> Unit)? = null

    fun bindTags() {
        with(binding.flowLayout) {
            // Clearing first keeps re-binding from stacking duplicate tag views.
            removeAllViews()
            recommend.topTags.forEach { tag ->
                val tagView =
                    LayoutInflater.from(this@TopTagsItem.context).inflate(R.layout.item_home_toptag, this, false)
                tagView.findViewById<TextView>(R.id.tv_tag).text = tag.tagName.toTag()
                addView(tagView)
            }


            // The position maps back to topTags because the tag views were added in the same order
            // as the list.
            setItemClickListener { view, position ->
                listener?.invoke(
                    recommend.topTags[position].action
                )
            }
        }

    }

}
