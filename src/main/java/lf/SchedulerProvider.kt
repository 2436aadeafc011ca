package lf

// The schedulers are the ones in package schedulers.
typealias SchedulerProvider = schedulers.SchedulerProvider
