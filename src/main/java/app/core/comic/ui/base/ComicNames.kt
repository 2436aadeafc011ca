/*
 * Short names for the comic page and resource state types and the generic resource wrappers used
 * by the base UI.
 */
package app.core.comic.ui.base

// Names this package gives to classes of the comic version declared elsewhere.
typealias PageState = com.norleren.comic.presentation.common.PageState
typealias Resource<T> = com.norleren.comic.presentation.common.Resource<T>
typealias ResourceState2 = com.norleren.comic.presentation.common.ResourceState2
typealias ResourceSubject<T> = com.norleren.comic.presentation.common.ResourceSubject<T>
