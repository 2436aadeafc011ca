/*
 * Custom view for one genre entry. It inflates item_genre into itself the first time the binding
 * is read, and bindView then loads the group image with Glide and shows the group name. genre is
 * lateinit, so it must be set before bindView is called.
 */
package com.belvenix.app.ui.genre.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.GenreItemBinding
import app.framework.common.ui.reader_group.dialog.ItemClickListener
import app.model.NewGenreItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import dmw.mangacat.app.R

class GenreItem constructor(context: Context) : FrameLayout(context) {

    @JvmField
    var realPos: Int = NO_POSITION
    lateinit var genre: NewGenreItem

    var listener: ((NewGenreItem) -> Unit)? = null

    /**
     * Lazy, so inflation and addView run only once, on first access.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_genre, this, false)
        addView(view)
        GenreItemBinding.bind(view)
    }

    fun bindView() {
        // The placeholder shows during loading, and the error drawable replaces it if the load
        // fails.
        Glide.with(binding.genreImg)
            .load(genre.groupImg)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .fitCenter()
            .into(binding.genreImg)
        binding.genreTitle.text = genre.groupName
        // Runs on every bind, replacing any earlier click listener on this view.
        setOnClickListener(
            ItemClickListener(
                this,
                17
            )
        )
    }

    companion object {

        const val NO_POSITION: Int = 0
    }
}
