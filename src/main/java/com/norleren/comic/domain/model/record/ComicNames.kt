package com.norleren.comic.domain.model.record

// Names this package gives to classes of the comic version declared elsewhere.
typealias ChapterSubscribeInfo = com.norleren.comic.domain.model.ChapterSubscribeInfo
