package threading

// Classes that this package names are the ones declared in the packages below.
typealias SchedulerProvider = schedulers.SchedulerProvider
