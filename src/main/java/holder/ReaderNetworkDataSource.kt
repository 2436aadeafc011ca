package holder

/**
 * The reader store's network side: the API client it creates its services from.
 */
class ReaderNetworkDataSource {
    @JvmField var api: Any? = null
}
