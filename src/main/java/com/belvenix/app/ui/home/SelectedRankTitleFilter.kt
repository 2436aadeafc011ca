/*
 * Predicate that keeps only rank titles whose selected flag is true.
 */
package com.belvenix.app.ui.home

import app.model.RankTitle

object SelectedRankTitleFilter : Function1<RankTitle, Boolean> {
    override fun invoke(it: RankTitle): Boolean {
        return it.selected
    }
}
