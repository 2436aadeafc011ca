/*
 * Declares an immutable named boolean flag with value-based equality.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
