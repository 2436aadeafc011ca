/*
 * One method giving an object of any type, possibly null.
 */
package common

/** Gives an instance. */
interface InstanceSource {
    fun get(): Any?
}
