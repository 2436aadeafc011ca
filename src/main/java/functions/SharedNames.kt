/*
 * Makes Consumer and Function in this package aliases for the util.function types.
 */
package functions

// Classes that this package names are the ones declared in the packages below.
typealias Consumer = util.function.Consumer
typealias Function = util.function.Function
