package sc

// Repositories of com.elritix.data under the names the restore-purchase screen gives them.

/** The payment repository: orders and their completion. */
typealias PaymentRepository = com.elritix.data.PurchaseDataRepository

/** The VIP repository. */
typealias VipRepository = com.elritix.data.VipDataRepository

/** The payment log's source: the book repository (getPaymentList), as the payment-log screen names it. */
typealias SubscribeRepository = com.elritix.data.BookDataRepository
