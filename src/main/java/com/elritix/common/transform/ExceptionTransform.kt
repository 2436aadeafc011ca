/*
 * Maps any Throwable to a ResolvedErrorException that carries a numeric code and a message. For
 * HTTP errors, server error bodies with codes from 5003 to 5999 are also published as MessageModel
 * values on a shared subject. Listeners added through registerExpiredCallback receive these
 * messages, at most one per five-second window. The io transformer subscribes a Single on the io
 * scheduler and resolves its failures the same way.
 */
package com.elritix.common.transform

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.elritix.common.exception.ErrorModelJsonAdapter
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers

object ExceptionTransform {
    /**
     * Built on first use, which only happens in the HttpException branch, and reused after that.
     */
    private val serializer by lazy {
        Moshi.Builder().build()
    }

    /**
     * This is a hot subject, so messages sent before a callback is registered are lost.
     */
    val messageSubject: PublishSubject<MessageModel> = PublishSubject.create()

    /**
     * Each call creates its own throttled subscription, and the returned observer must be disposed
     * to stop receiving messages.
     */
    fun registerExpiredCallback(action: (MessageModel) -> Unit): LambdaObserver<MessageModel> =
        messageSubject.throttleFirst(5L, TimeUnit.SECONDS).subscribeWith(
            LambdaObserver(
                Function1Adapter(1) { message: MessageModel ->
                    action(message)
                },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
        )

    /**
     * Delegates to resolveException with no extra behaviour.
     */
    fun resolve(e: Throwable): ResolvedErrorException = resolveException(e)

    fun resolveException(e: Throwable): ResolvedErrorException {
        // Every error is printed here, including ones that were already resolved.
        e.printStackTrace()
        // Already resolved exceptions are returned unchanged, so resolving one stream twice does
        // not wrap its error again. An IOException maps to -1, and any other type keeps its
        // message under -2.
        return when (e) {
            is JsonDataException -> ResolvedErrorException(
                -4, e.message ?: "UNKNOWN ERROR", -4, e
            )
            is HttpException -> {
                // Any exception thrown while reading or parsing the error body ends up in the
                // catch below and yields code -2.
                try {
                    val response = e.response()
                    val jsonString = response?.errorBody()?.string() ?: ""
                    val errorResult = if (response != null) {
                        ErrorModelJsonAdapter(serializer).fromJson(jsonString)
                    } else {
                        null
                    }
                    if (errorResult != null) {
                        val code = errorResult.code
                        val desc = errorResult.desc
                        // For example, a body with code 5004 publishes a message and also returns
                        // that code, while a body with code 4001 only returns it.
                        if (code in 5003..5999) {//系统异常消息
                            messageSubject.onNext(MessageModel(code, desc))
                        }
                        // The HTTP status from e.code() is passed as the third value, next to the
                        // server's own code and description.
                        ResolvedErrorException(code, desc, e.code())
                    } else {
                        // A null response, or a body that parses to null, also gives -2 with no
                        // cause attached.
                        ResolvedErrorException(
                            -2, "UNKNOWN SYSTEM ERROR"
                        )
                    }
                } catch (ignored: Exception) {
                    ResolvedErrorException(
                        -2, "UNKNOWN SYSTEM ERROR"
                    )
                }
            }
            is IOException -> ResolvedErrorException(
                -1, "SERVER CONNECTION FAILED", -1
            )
            is ResolvedErrorException -> e
            else -> ResolvedErrorException(-2, e.message ?: "UNKNOWN ERROR", -2)
        }
    }

    /**
     * A request on the io scheduler whose failure is resolved like any other (repositories part,
     * from the repositories that compose it).
     */
    fun <T : Any> io(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io())
            .onErrorResumeNext { e: Throwable -> Single.error<T>(resolveException(e)) }
    }
}
