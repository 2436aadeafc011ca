package core.comic.app.data.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias PaymentResult = com.norleren.comic.domain.model.PaymentResult
