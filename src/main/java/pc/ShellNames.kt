/*
 * Aliases for user-action popup books and the VIP owner.
 */
package pc

// Classes that this package names are the ones declared in the packages below (screens part): the
// books of a user-action popup's list, the VIP owner that restoring purchases refreshes.
typealias BookInfo = app.model.Book
/**
 * The same class as ReposNames' UserVipDetail.
 */
typealias VipOwner = app.model.UserVipOwner
