package io.reactivex.subjects

// The code names RxJava's PublishSubject under these two short names; both are PublishSubject.
typealias c_2<T> = PublishSubject<T>
typealias f<T> = PublishSubject<T>
