package group.deny.snsauth

/**
 * The outcome of one social sign-in, posted through AuthResultViewModel.
 */
abstract class AuthResult(val authType: AuthType)

/**
 * The sign-in was cancelled or could not start; code is the sign-in's own result code
 * (e.g. 12501 for Google, 1001 for LINE).
 */
class AuthCanceled(val code: Int, authType: AuthType) : AuthResult(authType)
