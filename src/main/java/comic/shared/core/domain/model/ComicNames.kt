package comic.shared.core.domain.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias BookAndExt = com.norleren.comic.domain.model.BookAndExt
