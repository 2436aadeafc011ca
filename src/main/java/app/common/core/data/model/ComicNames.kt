/*
 * Short names for the comic user and VIP models and the batch subscribe types; each is the same
 * type as its target.
 */
package app.common.core.data.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias BatchSubscribeInfo = com.norleren.comic.domain.model.BatchSubscribeInfo
typealias BatchSubscribeItem = com.norleren.comic.domain.model.BatchSubscribeItem
typealias User = com.norleren.comic.domain.model.User
typealias VIPInfo = com.norleren.comic.domain.model.VIPInfo
