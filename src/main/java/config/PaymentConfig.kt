/*
 * Both names alias the same se.PaymentConfig class, so they are interchangeable.
 */
package config

// The payment platforms this build offers, under the names the payment screens read them by.
typealias PaymentConfig = se.PaymentConfig
typealias SrvUrl = se.PaymentConfig
