/*
 * Maps a personalized book response to the app model in list order, keeping each item's index and
 * lastBookId; non-null data goes through c_2.Z, and null data stays null.
 */
package com.elritix.data

import com.elritix.data.network.model.PersonalizedBookModel
import com.google.android.play.core.appupdate.c_2
import app.model.PersonalizedBook
import app.model.PersonalizedItem

object PersonalizedBookListMapper : (PersonalizedBookModel) -> PersonalizedBook {

    override fun invoke(it: PersonalizedBookModel) = PersonalizedBook(it.list.map { model ->
        PersonalizedItem(model.index, model.lastBookId, model.data?.let { data -> c_2.Z(data) })
    })
}
