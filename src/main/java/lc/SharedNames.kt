package lc

// Classes that this package names are the ones declared in the packages below.
typealias BookRecommend = app.model.BookRecommend
