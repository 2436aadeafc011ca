package remote

/** The user-action store's network part, as the user-action repository names it. */
typealias UserActionNetworkHolder = holder.ReaderNetworkDataSource
