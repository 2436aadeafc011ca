/*
 * Two function type aliases that add no behaviour, so any lambda of the same shape can be passed
 * where they are named.
 */
package com.belvenix.app.ui.ranking

import app.model.RankBook

// The ranking list's callbacks, under the names RankingController uses: a click with its action,
// data, extra data and position, and a book's visibility change at its position.
typealias BookClickListener = (Int, Any?, String?, Int?) -> Unit
typealias ItemListener = (RankBook, Boolean, Int) -> Unit
