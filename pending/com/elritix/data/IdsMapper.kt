/*
 * Wraps one function and exposes it through three callback interfaces. apply casts the function's
 * result according to kind, test reads the result as a Boolean, and accept calls the function and
 * drops its result. The callables in this package build it with kinds 4 to 8.
 */
package com.elritix.data

import app.book.entity.BookEntity
import app.model.Book
import app.model.ChapterDiscount
import app.model.ChapterUnlock
import app.model.ComplaintChapter
import app.model.Message2
import app.model.Pagination
import app.model.TaskFinishNotice
import com.elritix.data.network.model.CloudBookDataModel

class IdsMapper(val kind: Int, val function: (p: Any?) -> Any?) : nf.i_2<Any?, Any?>, nf.g<Any?>, nf.j_2<Any?> {

    /**
     * Casts never convert: null passes every branch, a mismatched value throws ClassCastException,
     * and generic types are checked only by their raw class. Kinds 4, 6, 8, 9, 24 and those above
     * 27 reach else.
     */
    override fun apply(t: Any?): Any? =
            @Suppress("UNCHECKED_CAST")
            when (kind) {
                19,18,17 -> function(t) as List<*>?

                3,12,15 -> function(t) as Message2?
                13,14 -> function(t) as ComplaintChapter?
                10 -> function(t) as TaskFinishNotice?
                5,7 -> function(t) as ChapterUnlock?
                2 -> function(t) as Pagination?
                22,23 -> function(t) as Book?
                20 -> function(t) as BookEntity?
                26 -> function(t) as CloudBookDataModel?
                1,0 -> function(t) as ChapterDiscount?
                21,16 -> function(t) as if_.a0_2<*>?
                25 -> function(t) as if_.c_2?
                27 -> function(t) as if_.c_2?
                11 -> function(t) as Set<*>?
                else -> function(t) as if_.c_2?
            }

    /**
     * A null or non-Boolean result throws.
     */
    override fun test(p: Any?): Boolean = function(p) as Boolean

    /**
     * kind plays no part here.
     */
    override fun accept(t: Any?) {function.invoke(t)}

}
