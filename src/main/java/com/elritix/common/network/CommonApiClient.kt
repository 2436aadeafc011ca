package com.elritix.common.network

/**
 * The data layer names the shared network client CommonApiClient.
 */
typealias CommonApiClient = ApiClient
