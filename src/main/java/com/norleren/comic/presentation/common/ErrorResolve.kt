package com.norleren.comic.presentation.common

import retrofit2.HttpException
import java.io.IOException

/** An error reduced to the [code] and description [desc] that a comic screen shows. */
class ResolvedError(val code: Int, val desc: String)

/** The code and message of this failure: the HTTP status for server answers, -1 for network failures. */
fun Throwable.resolve(): ResolvedError = when (this) {
    is HttpException -> ResolvedError(code(), message ?: "")
    is IOException -> ResolvedError(-1, message ?: "")
    else -> ResolvedError(-2, message ?: "")
}
