package app.core.data.source.model.subscribe

// Names this package gives to classes of the comic version declared elsewhere.
typealias ChapterSubscribeInfo = com.norleren.comic.domain.model.ChapterSubscribeInfo
