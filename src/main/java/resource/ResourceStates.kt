/*
 * Short names for the subclasses of md.ResourceState; Failure is ErrorStatus.
 */
package resource

// A md.Resource's states under the names the payment screens use.
typealias Loading = md.ResourceState.Loading
typealias Success = md.ResourceState.Success
typealias Empty = md.ResourceState.Empty
typealias Failure = md.ResourceState.ErrorStatus
