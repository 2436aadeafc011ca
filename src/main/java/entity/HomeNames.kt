package entity

// What the payment dialog's Rx steps give back where their adapter names no other type
// (RxLambdaAdapter): the observable that follows a product info (kind 17) or nothing of use (the
// consumer steps), so any value.
typealias PaymentInfo = Any
