package com.belvenix.app.ui.library

// Classes that this package names are the ones declared below: the bookshelf's view model (built
// by DefaultViewModelFactory(10) from the book, recommend, system and benefits repositories).
typealias LibraryPresenter = LibraryViewModel
