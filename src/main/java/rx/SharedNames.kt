package rx

// Classes that this package names are the ones declared in the packages below.
typealias AppSchedulers = schedulers.AppSchedulers
