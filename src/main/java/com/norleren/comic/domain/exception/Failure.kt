/*
 * Pairs an integer error code, UNKNOWN_ERROR by default, with optional descriptive text; the
 * companion lists the known codes.
 */
package com.norleren.comic.domain.exception

data class Failure(
    val code: Int = UNKNOWN_ERROR,
    val desc: String = ""
) {

    companion object {
        const val UNKNOWN_ERROR = -1
        const val NETWORK_ERROR = -2
        const val CHAPTER_REPORTED = -3
        const val CHAPTER_SENSITIVE = -4
        const val LOGIN_EXPIRED = 401
        const val NEED_LOGIN = 403
        const val NO_SUBSCRIBE = 10501
        const val NO_COIN = 11601
        const val NORMAL_BOOK_FREE = 13703
        const val WHOLE_BOOK_FREE = 13704
        const val LACK_OF_BALANCE = 9006
        const val ALREADY_SIGN_IN = 11900
    }

    /**
     * Any negative code counts, so -3 gives true while 401 or 10501 give false.
     */
    fun isSystemError(): Boolean = code < 0
}
