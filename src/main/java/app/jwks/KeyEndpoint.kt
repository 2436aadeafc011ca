package app.jwks

/** Where the signing keys of the identity provider are published. */
class KeyEndpoint(@JvmField val url: String)
