/*
 * Short names for the comic resource and subject types, plus a Throwable.resolve that calls the
 * comic one.
 */
package app.comic.core.presentation.common

import com.norleren.comic.presentation.common.resolve as resolveComic

// Names this package gives to classes of the comic version declared elsewhere.
typealias Resource<T> = com.norleren.comic.presentation.common.Resource<T>
typealias ResourceSubject<T> = com.norleren.comic.presentation.common.ResourceSubject<T>
typealias Subject<T> = com.norleren.comic.presentation.common.Subject<T>
/**
 * The import alias gives the called function a name distinct from the one declared here.
 */
fun Throwable.resolve() = resolveComic()
