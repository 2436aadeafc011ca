/*
 * Wraps the shared CommonApiClient. The ApiService is built from it on first use and then reused,
 * and the token is kept on the client's header interceptor rather than here.
 */
package com.elritix.data.network

import com.elritix.common.network.CommonApiClient

/**
 * The store's network part (CoreStore.networkStore): the app's API service over the shared HTTP
 * client, and the login token that client sends. Written from its callers.
 */
class ApiClient(private val networkClient: CommonApiClient) {

    /**
     * lazy is synchronized by default, so concurrent first uses still create one service.
     */
    internal val api: ApiService by lazy { networkClient.create(ApiService::class.java) }

    // Names the repositories use for the same service
    internal val service: ApiService get() = api
    internal val apiService: ApiService get() = api

    /** The interceptor that adds the headers and measures the server's clock offset. */
    val headerInterceptor get() = networkClient.headerInterceptor.value

    /** The token is sent as "Bearer <token>" in the Authorization header of every later call. */
    fun updateToken(token: String) {
        networkClient.headerInterceptor.value.authToken = "Bearer $token"
    }
}
