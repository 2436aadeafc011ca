/*
 * Short names for the comic presentation layer's Resource, ResourceSubject and Subject, each
 * keeping its type parameter.
 */
package shared.comic.core.presentation.common

// Names this package gives to classes of the comic version declared elsewhere.
typealias Resource<T> = com.norleren.comic.presentation.common.Resource<T>
typealias ResourceSubject<T> = com.norleren.comic.presentation.common.ResourceSubject<T>
typealias Subject<T> = com.norleren.comic.presentation.common.Subject<T>
