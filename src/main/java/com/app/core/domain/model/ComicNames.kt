/*
 * Aliases the comic domain's Comment and Topic under this package.
 */
package com.app.core.domain.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias Comment = com.norleren.comic.domain.model.Comment
typealias Topic = com.norleren.comic.domain.model.Topic
