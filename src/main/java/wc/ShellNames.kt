package wc

// Classes that this package names are the ones declared in the packages below (screens part).
typealias ActionDetail = useraction.UserActionPopActionDetail
