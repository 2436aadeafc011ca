/*
 * Exception that carries an error code, a description, an extra exCode and an optional cause, with
 * named constants for the known codes.
 */
package com.elritix.common.exception

class ResolvedErrorException(val code: Int, val desc: String, val exCode: Int = 0, val throwable: Throwable? = null) : Exception(desc, throwable) {
    companion object {
        const val ERROR_NETWORK = -1
        const val ERROR_UNKNOWN = -2
        const val ERROR_BOOKSHELF_FULL = -3
        const val ERROR_JSON = -4
        const val ERROR_REFRESH = -5
        const val ERROR_LOGIN_EXPIRED = 1
        const val ERROR_LOGIN_REQUIRE = 5002
        const val ERROR_CHAPTER_NONEXISTS = 6003

        // 无权限访问，即未订阅
        const val ERROR_NOT_SUBSCRIBE = 9008

        // 金币不足
        const val ERROR_NO_COIN = 9006
        const val ERROR_CHAPTER_PREMIUM = -789
    }

    /**
     * Replaces the plain desc with the code and description together; code 5002 with desc "login"
     * gives "5002: login".
     */
    override val message: String
        get() = "$code: $desc"
}
