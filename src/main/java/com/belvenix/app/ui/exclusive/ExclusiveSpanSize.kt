/*
 * Serves two roles, chosen by the integer type given at construction. As an Epoxy span-size
 * callback, it hands each position to a static span rule on GenreController or HomeController. As
 * an RxJava error function, it turns a Throwable into an error value for the stream.
 */
package com.belvenix.app.ui.exclusive

import app.framework.common.ui.reader_group.JsonWriteHelper
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.belvenix.app.ui.genre.GenreController
import com.belvenix.app.ui.home.HomeController
import app.model.Message
import com.elritix.common.transform.ExceptionTransform
import state.CostBookState
import state.ErrorState2

/**
 * ExclusiveViewModel builds this with type 1 for paging and refresh errors, so those reach the
 * else branch of apply. It uses type 0 for tag searches, which give the fixed code-0 state.
 */
class ExclusiveSpanSize(val type: Int) : SpanSizeOverrideCallback, io.reactivex.functions.Function<Throwable, Any> {
    override fun getSpanSize(position: Int, spanCount: Int, itemCount: Int): Int {
        // Types 4 and 5 use GenreController rules, and 9 to 14 use HomeController ones. Any other
        // value, including negatives, falls through to spanSizeThree.
        return when (type) {
            5 -> GenreController.spanSize2Value(position, spanCount, itemCount)
            4 -> GenreController.defaultSpanSizeValue(position, spanCount, itemCount)
            9 -> HomeController.buildSpanSizeTwo(position, spanCount, itemCount)
            10 -> HomeController.buildSpanSizeThree(position, spanCount, itemCount)
            11 -> HomeController.buildSpanSizeOne(position, spanCount, itemCount)
            12 -> HomeController.spanSizeTwelve(position, spanCount, itemCount)
            13 -> HomeController.spanSizeSix(position, spanCount, itemCount)
            14 -> HomeController.spanSizeFour(position, spanCount, itemCount)
            else -> HomeController.spanSizeThree(position, spanCount, itemCount)
        }
    }

    override fun apply(it: Throwable): Any {
        // Type 2 builds a Message from the throwable, types 0 and 17 ignore it and give a fixed
        // ErrorState2 of code 0, and other types copy its code and description.
        return when (type) {
            2 -> {
                Message(
                    ExceptionTransform.resolve(it).code,
                    ExceptionTransform.resolve(it).desc
                )
            }
            0 -> {
                CostBookState(
                    ErrorState2(0, ""),
                    null
                )
            }
            17 -> {
                CostBookState(
                    ErrorState2(0, ""),
                    null
                )
            }
            else -> {
                // Callers that cast the result to CostBookState depend on a type other than 2,
                // because type 2 returns a Message.
                CostBookState(
                    ErrorState2(
                        JsonWriteHelper.errorCode(it, "it", it),
                        JsonWriteHelper.errorDesc("desc", it)
                    ),
                    null
                )
            }
        }
    }
}
