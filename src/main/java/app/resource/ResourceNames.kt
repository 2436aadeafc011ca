/*
 * Aliases only, no new types; Failure is this package's name for ResourceState.ErrorStatus.
 */
package app.resource

// A request's result (md.Resource) and its states under this package name.
typealias Resource<T> = md.Resource<T>
typealias Loading = md.ResourceState.Loading
typealias Success = md.ResourceState.Success
typealias Empty = md.ResourceState.Empty
typealias Failure = md.ResourceState.ErrorStatus
