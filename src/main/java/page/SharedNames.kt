package page

// Classes that this package names are the ones declared in the packages below.
typealias PageData = com.belvenix.app.PageData
