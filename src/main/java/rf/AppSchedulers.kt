package rf

// The schedulers are the ones in package schedulers.
typealias AppSchedulers = schedulers.AppSchedulers
