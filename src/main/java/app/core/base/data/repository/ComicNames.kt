package app.core.base.data.repository

// Names this package gives to classes of the comic version declared elsewhere.
typealias PaymentRepository = com.norleren.comic.domain.repository.PaymentRepository
