package group.deny.snsauth

/** A sign-in that ended with an account: the [token] the server is told about (an access token, an id token or a server auth code). */
class AuthSucceed(val token: String, authType: AuthType) : AuthResult(authType)

/** A sign-in that failed with an error [code] and [message]. */
class AuthFailed(val code: Int, val message: String?, authType: AuthType) : AuthResult(authType)
