package app.scheduler

// The schedulers the screens observe on, under this package name.
typealias SchedulerProvider = schedulers.SchedulerProvider
