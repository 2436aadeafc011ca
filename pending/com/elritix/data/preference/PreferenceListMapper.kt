/*
 * Maps a network PreferenceModel into the domain PreferenceList, with one PreferenceLabel for each
 * book class.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceModel
import domain.PreferenceBook
import domain.PreferenceLabel
import domain.PreferenceList

/**
 * Private, so it is visible only in this file. Each map call keeps classes and books in their
 * source order, and each label carries its typeId.
 */
private val PreferenceListMapper = { it: PreferenceModel ->
    PreferenceList(
        it.bookClassList.map { bookLabelModel ->
            PreferenceLabel(bookLabelModel.subListList.map { item ->
                PreferenceBook(
                    item.id,
                    item.name,
                    item.cover,
                    item.isQuality,
                    item.overTagList
                )
            }, bookLabelModel.typeId)
        }
    )
}
