/*
 * Holds a nick and a site as one immutable value compared by content.
 */
package app.model

data class AccountList(val nick: String, val site: String)
