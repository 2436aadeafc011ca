/*
 * Selectable view for one genre group that shows its title and marks itself selected when its own
 * position equals the selected position. The layout is inflated into the view on first access to
 * the binding.
 */
package com.belvenix.app.ui.genre.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.TextPairBinding
import app.framework.common.ui.reader_group.dialog.ItemClickListener
import app.model.NewGenreGroup
import dmw.mangacat.app.R

class GenreTopItem constructor(context: Context) : FrameLayout(context) {

    @JvmField
    var realPos: Int = NO_POSITION
    @JvmField
    var selectPos: Int = NO_POSITION
    lateinit var group: NewGenreGroup

    var listener: ((NewGenreGroup, Int) -> Unit)? = null

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_genre_top, this, false)
        addView(view)
        TextPairBinding.bind(view)
    }

    fun bindView() {
        binding.textView.text = group.title
        // For example, realPos 2 with selectPos 2 gives true. Both fields default to 0, so an item
        // that never gets them set counts as selected.
        binding.textView.isSelected = selectPos == realPos
        setOnClickListener(
            ItemClickListener(
                this,
                18
            )
        )
    }

    companion object {

        const val NO_POSITION: Int = 0
    }
}
