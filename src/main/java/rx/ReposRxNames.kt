package rx

// RxJava 2's single classes under the names the data layer's files import from this package
// (repositories part).

typealias Single<T> = io.reactivex.Single<T>

typealias SingleSource<T> = io.reactivex.SingleSource<T>

typealias SingleStream<T> = io.reactivex.Single<T>
