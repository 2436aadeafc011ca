package model

// Classes that this package names are the ones declared in the packages below (core part).
typealias CloudBookModel = cloudbook.CloudBookModel
