/*
 * Builds a PreferenceList from a PreferenceModel. Each group in its a list becomes a
 * BookLabelGroup named from the group's b, and each of that group's items becomes a
 * PreferenceItem.
 */
package com.elritix.data

import com.elritix.data.network.model.PreferenceModel
import domain.BookLabelGroup
import domain.PreferenceItem
import domain.PreferenceList

internal object ReferenceListMapper : (PreferenceModel) -> PreferenceList {

    override fun invoke(model: PreferenceModel): PreferenceList {
        // Order is kept at both levels, and empty lists stay empty.
        return PreferenceList(model.a.map { group ->
            BookLabelGroup(
                list = group.a.map { item ->
                    PreferenceItem(
                        bookLabelId = item.a,
                        bookLabelName = item.b,
                        id = item.c,
                        isSelect = item.d,
                        target = item.e
                    )
                },
                name = group.b
            )
        })
    }
}
