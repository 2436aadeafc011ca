/*
 * Lets code in package ra use the feeddetail row classes under these names.
 */
package ra

// The feedback conversation rows under this package name are the ones of feeddetail.
typealias DetailItem = feeddetail.DetailItem
typealias Header = feeddetail.DetailHeaderItem
typealias DetailReplyItem = feeddetail.DetailReplyItem
typealias DetailUserReplyItem = feeddetail.DetailUserReplyItem
