package reactive

// The code names RxJava's Observer in this package under this name too.
typealias FoldListener<T> = io.reactivex.Observer<T>
