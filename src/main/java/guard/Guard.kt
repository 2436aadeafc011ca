package guard

// A click guard: a permit is taken before a wrapped click runs and released after it returns.
typealias Guard = java.util.concurrent.Semaphore
