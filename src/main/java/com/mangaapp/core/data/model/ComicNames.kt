/*
 * Points the Chapter and VipInfo names here at the comic domain model classes.
 */
package com.mangaapp.core.data.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias Chapter = com.norleren.comic.domain.model.Chapter
typealias VipInfo = com.norleren.comic.domain.model.VipInfo
