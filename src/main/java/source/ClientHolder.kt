package source

/**
 * Holds the client of a store: the API client or a cache client.
 */
class ClientHolder(@JvmField val client: Any?)
