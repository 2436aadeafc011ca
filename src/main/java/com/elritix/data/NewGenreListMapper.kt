/*
 * Rebuilds the genre answer as the app's NewGenreList, two levels deep: each group becomes a
 * NewGenreGroup with its title, and its items are copied into NewGenreItem values.
 */
package com.elritix.data

import app.model.NewGenreGroup
import app.model.NewGenreItem
import app.model.NewGenreList
import com.elritix.data.network.model.NewGenreListModel

/**
 * Convert NewGenreList from NewGenreListModel.
 */
internal object NewGenreListMapper : Function1<NewGenreListModel, NewGenreList> {
    /**
     * The outer list is a fresh ArrayList while each group's items are a read-only list from map;
     * an empty answer yields an empty ArrayList.
     */
    override fun invoke(it: NewGenreListModel): NewGenreList {
        // Copies groups and their items field by field, keeping their order. The sort values are
        // passed through as they come and are not used for reordering.
        return NewGenreList(
            list = ArrayList(it.list.map { model ->
                NewGenreGroup(
                    items = model.items.map { newModel ->
                        NewGenreItem(
                            groupId = newModel.groupId,
                            groupImg = newModel.groupImg,
                            groupName = newModel.groupName,
                            sort = newModel.sort
                        )
                    },
                    title = model.title
                )
            })
        )
    }
}
