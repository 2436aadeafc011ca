package com.belvenix.app.ui.genre.more

// The genre book row's model under the generated name GenreMoreController uses.
typealias BookGenreListItemModel_ = BookGenreListItemModel
