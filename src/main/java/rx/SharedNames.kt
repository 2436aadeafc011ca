package rx

// Classes that this package names are the ones declared in the packages below.
typealias AppSchedulers = schedulers.AppSchedulers

/** The Single that a step hands on to flatMap, under the name the email-binding flow uses. */
typealias BookPage = io.reactivex.SingleSource<*>
