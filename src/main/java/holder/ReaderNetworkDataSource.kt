/*
 * Keeps the API client untyped in api; reading client casts it back and throws unless api holds an
 * ApiClient.
 */
package holder

/**
 * The reader store's network side: the API client it creates its services from.
 */
class ReaderNetworkDataSource {
    @JvmField var api: Any? = null

    /** The API client the services are created from. */
    val client: com.elritix.common.network.ApiClient get() = api as com.elritix.common.network.ApiClient
}
