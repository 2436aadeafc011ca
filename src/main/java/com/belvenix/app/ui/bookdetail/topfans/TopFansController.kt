/*
 * Builds the Epoxy models for the fan ranking. Entries ranked below 4 go together into one
 * TopFansTopItemModel_, and each remaining entry becomes its own TopFansItemModel_. A null or
 * empty list yields no models.
 */
package com.belvenix.app.ui.bookdetail.topfans

import com.airbnb.epoxy.TypedEpoxyController

import app.model.BookReward

class TopFansController : TypedEpoxyController<List<BookReward>?>() {

    override fun buildModels(data: List<BookReward>?) {

        val topList = mutableListOf<BookReward>()
        val bottomList = mutableListOf<BookReward>()

        // Ranks 1-3 share one card; the rest get a row each
        data?.forEach {
            if (it.ranking < 4) {
                topList.add(it)
            } else {
                bottomList.add(it)
            }
        }

        if (topList.size > 0) {
            TopFansTopItemModel_().apply {
                // The id includes the group size, so a change in the number of top entries gives
                // the card a new id.
                id("topFansItem ${topList.size}")
                this.topList = ArrayList(topList)
            }.addTo(this)
        }

        if (bottomList.size > 0) {
            bottomList.forEach {
                TopFansItemModel_().apply {
                    id("topFansItem ${it.userId}")
                    bookReward = it
                }.addTo(this)
            }
        }
    }
}
