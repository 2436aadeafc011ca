package bookshelf

// Classes that this package names are the ones declared in the packages below.
typealias BookShelfSyncModel = shelf.BookShelfSyncModel
