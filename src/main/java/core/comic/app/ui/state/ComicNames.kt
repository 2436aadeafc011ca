/*
 * PageState, Resource, ResourceSubject and Subject point to
 * com.norleren.comic.presentation.common; the three generic ones pass their type parameter through
 * unchanged.
 */
package core.comic.app.ui.state

// Names this package gives to classes of the comic version declared elsewhere.
typealias PageState = com.norleren.comic.presentation.common.PageState
typealias Resource<T> = com.norleren.comic.presentation.common.Resource<T>
typealias ResourceSubject<T> = com.norleren.comic.presentation.common.ResourceSubject<T>
typealias Subject<T> = com.norleren.comic.presentation.common.Subject<T>
