/*
 * Same selected-flag predicate, written with a function type and an expression body.
 */
package com.belvenix.app.ui.home

import app.model.RankTitle

object SelectedRankTitleFilter2 : (RankTitle) -> Boolean {
    override fun invoke(it: RankTitle): Boolean = it.selected
}
