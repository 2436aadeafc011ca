/*
 * User and VipInfo here are the com.norleren.comic domain model classes, unchanged.
 */
package comic.reader.app.domain.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias User = com.norleren.comic.domain.model.User
typealias VipInfo = com.norleren.comic.domain.model.VipInfo
