/*
 * Predicate that matches a rank title only when its selected flag is set.
 */
package com.belvenix.app.ui.home

import app.model.RankTitle

object SelectedRankTitleFilter3 : Function1<RankTitle, Boolean> {
    override fun invoke(it: RankTitle): Boolean {
        return it.selected
    }
}
