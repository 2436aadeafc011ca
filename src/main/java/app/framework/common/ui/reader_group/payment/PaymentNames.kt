/*
 * Only aliases: each name is the same type as its target.
 */
package app.framework.common.ui.reader_group.payment

// The payment classes under the names the payment view-model factory uses.
typealias PlatformPaymentClient = payment.PaymentHandler
typealias ReaderPaymentViewModel = ReaderPaymentDialogViewModel
