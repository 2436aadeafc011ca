package comic.shared.core.domain.repository

// Names this package gives to classes of the comic version declared elsewhere.
typealias UserRepository = com.norleren.comic.domain.repository.UserRepository
