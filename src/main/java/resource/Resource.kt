/*
 * Gives md's Resource and ResourceState their names in this package.
 */
package resource

// A request's result is md.Resource; this package names the same classes.
typealias Resource<T> = md.Resource<T>
typealias ResourceState = md.ResourceState
