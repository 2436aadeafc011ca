package io.reactivex.subjects

// The code names RxJava's PublishSubject under these two short names; both are PublishSubject.
typealias c_2<T> = PublishSubject<T>
typealias f<T> = PublishSubject<T>

// PublishSubject's constructor is not public: `c_2<T>()` and `f<T>()` calls make a new one through create().
fun <T> c_2(): PublishSubject<T> = PublishSubject.create()
fun <T> f(): PublishSubject<T> = PublishSubject.create()
