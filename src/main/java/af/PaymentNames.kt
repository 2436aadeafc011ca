package af

// The payment client under this package name is payment.PaymentHandler.
typealias PaymentHandler = payment.PaymentHandler
