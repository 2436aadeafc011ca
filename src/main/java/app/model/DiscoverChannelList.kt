/*
 * Wraps a mutable ArrayList of DiscoverChannel entries as one value.
 */
package app.model

data class DiscoverChannelList(
    val list: ArrayList<DiscoverChannel>
)
