package paymentfactory

// The factory of the payment clients under this package name is app.platform.PlatformFactory.
typealias PaymentFactory = app.platform.PlatformFactory
