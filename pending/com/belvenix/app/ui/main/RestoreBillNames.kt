package com.belvenix.app.ui.main

// Classes that this package names are the ones declared below: the factory of the view model that
// re-sends unfinished orders, which MainActivity builds from its payment clients.
typealias CommentViewModelFactory = RestoreBillViewModel.Factory
