package com.belvenix.app.ui.genre.epoxy_models

/** The genre page's grid item model (two columns, placed by realPos) under the name the item decoration uses. */
typealias GenreBookItemModel = GenreItemModel
