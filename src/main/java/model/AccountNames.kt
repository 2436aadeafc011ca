package model

// The outcome of a completed order (payment dialog) is app.model.PaymentResult.
typealias OrderResult = app.model.PaymentResult
