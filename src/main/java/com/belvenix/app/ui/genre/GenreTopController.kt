/*
 * Builds one GenreTopItem model per NewGenreGroup and keeps the last data and a selected index.
 * setSelect stores the index and calls setData with the cached list, which runs buildModels again
 * so that each model can compare its realPos with selectPos.
 */
package com.belvenix.app.ui.genre

import app.model.NewGenreGroup
import com.airbnb.epoxy.TypedEpoxyController
import com.belvenix.app.ui.genre.epoxy_models.GenreTopItemModel as GenreTopItemModel_

class GenreTopController : TypedEpoxyController<List<NewGenreGroup>>() {

    /**
     * Holds the data from the last build and stays null until buildModels has run once.
     */
    var list: List<NewGenreGroup>? = null
    var selected: Int = 0
    private var topClickedListener: ((Int) -> Unit)? = null

    override fun buildModels(data: List<NewGenreGroup>) {
        list = data
        // The id mixes title and index, so groups with the same title still get distinct ids.
        data.forEachIndexed { i, group ->
            return@forEachIndexed GenreTopItemModel_()
                .id("genreTopItem ${group.title} index $i")
                .realPos(i)
                .selectPos(selected)
                .group(group)
                .listener { _, pos ->
                    topClickedListener?.invoke(pos!!)
                }
                .addTo(this)
        }
    }

    fun setSelect(selected: Int) {
        this.selected = selected
        setData(list)
    }

    fun setOnGenreItemClickedListener(listener: ((Int) -> Unit)?) {
        this.topClickedListener = listener
    }

    companion object {

        const val TAG = "GenreTopController"
    }
}
