/*
 * Row of up to four rank tabs filled from list, where a tap selects one tab and reports it.
 * bindRanks hides tabs two to four, then fills and shows one tab per entry, so a list of two shows
 * rank1 and rank2, and entries past the fourth are not shown. Each tab gets a click listener that
 * holds its position. A click moves the highlight to that tab alone, then calls listener with
 * index and the tapped RankTitle.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.RankItemBinding
import dmw.mangacat.app.R
import app.model.RankTitle

class RankCatalogItem @JvmOverloads constructor(
    context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        RankItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_rank_catalog, this, false).also { addView(it) })
    }

    lateinit var list: List<RankTitle>
    var listener: ((Int, RankTitle) -> Unit)? = null
    var index = 0
    /**
     * Holds the last tapped position and starts at 0; bindRanks ignores it and takes the highlight
     * from each RankTitle.selected.
     */
    var select = DEFAULT_VALUE

    fun bindRanks() {
        binding.rank2.isVisible = false
        binding.rank3.isVisible = false
        binding.rank4.isVisible = false
        // rank1 stays visible even for an empty list and keeps its earlier text and listener.
        if(list.isNotEmpty()) {
            binding.rank1.text = list[0].rankName
            binding.rank1.setOnClickListener(RankCatalogClickListener(0))
            // Here the highlight comes from the data; a later click overrides it without changing
            // list.
            binding.rank1.isSelected = list[0].selected
        }
        if(list.size > 1) {
            binding.rank2.text = list[1].rankName
            binding.rank2.setOnClickListener(RankCatalogClickListener(1))
            binding.rank2.isSelected = list[1].selected
            binding.rank2.isVisible = true
        }

        if(list.size > 2) {
            binding.rank3.text = list[2].rankName
            binding.rank3.setOnClickListener(RankCatalogClickListener(2))
            binding.rank3.isSelected = list[2].selected
            binding.rank3.isVisible = true
        }

        if(list.size > 3) {
            binding.rank4.text = list[3].rankName
            binding.rank4.setOnClickListener(RankCatalogClickListener(3))
            binding.rank4.isSelected = list[3].selected
            binding.rank4.isVisible = true
        }
    }

    private inner class RankCatalogClickListener(private val position: Int) : OnClickListener {
        override fun onClick(v: View) {
            val p: Int = position
            // Only select and the views change, not the selected flags in list, so a later
            // bindRanks brings back the data's highlight.
            select = p
            binding.rank1.isSelected = p == 0
            binding.rank2.isSelected = p == 1
            binding.rank3.isSelected = p == 2
            binding.rank4.isSelected = p == 3
            // index is set by the caller and passed on untouched, together with the tapped entry.
            listener?.invoke(index, list[p])
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
