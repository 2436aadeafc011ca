package sc

// Repositories of com.elritix.data under the names the restore-purchase screen gives them.

/** The payment repository: orders and their completion. */
typealias PaymentRepository = com.elritix.data.PurchaseDataRepository

/** The VIP repository. */
typealias VipRepository = com.elritix.data.VipDataRepository
