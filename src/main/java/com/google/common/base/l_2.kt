package com.google.common.base

import com.elritix.common.transform.CheckAccountTransformer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Small helpers the code names under this short name: JSON writing steps of the generated
 * adapters and a few string and list steps. String arguments such as "reader" and "toString(...)"
 * name what is checked for null.
 */
object l_2 {
    /** Writes [value] with [adapter], then the name of the next field. */
    @JvmStatic
    fun <T> x(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, name: String) {
        adapter.toJson(writer, value)
        writer.name(name)
    }

    /** Writes [value] with [adapter], then the name of the next field. */
    @JvmStatic
    fun <T> v(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, name: String) = x(value, adapter, writer, name)

    /** Writes the last field's [value] with [adapter] and closes the object. */
    @JvmStatic
    fun <T> w(value: T, adapter: JsonAdapter<T>, writer: JsonWriter) {
        adapter.toJson(writer, value)
        writer.endObject()
    }

    /** Checks that [reader] (named [name]) is there, begins its object and gives the start value [initial]. */
    @JvmStatic
    fun j(reader: JsonReader?, name: String, initial: Int): Int {
        checkNotNull(reader) { name }
        reader.beginObject()
        return initial
    }

    /** The text built in a buffer of [capacity]: [text] itself. */
    @JvmStatic
    fun A(capacity: Int, text: String, message: String): String = StringBuilder(capacity).append(text).toString()

    /** [prefix] followed by [value]. */
    @JvmStatic
    fun l(value: Int, prefix: String): String = prefix + value

    /** The four parts joined. */
    @JvmStatic
    fun n(a: String?, b: String?, c: String?, d: String?): String = StringBuilder().append(a).append(b).append(c).append(d).toString()

    /** [list] (of [type] elements) as JSON text, written by [moshi]. */
    @JvmStatic
    fun <T> n(moshi: Moshi, type: Class<T>, list: List<T>?): String =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).toJson(list)

    /** [builder] with [separator] and [value] appended, as text. */
    @JvmStatic
    fun p(builder: StringBuilder, separator: String, value: Any?): String = builder.append(separator).append(value).toString()

    /** The element [fromEnd] places from the end of [list] (1 is the last). */
    @JvmStatic
    fun k(list: List<*>, fromEnd: Int): Any? = list[list.size - fromEnd]

    /**
     * A network request of the repositories: run on the io scheduler, its failure resolved to the
     * error the screens show (CheckAccountTransformer). Added by the repositories part.
     */
    @JvmStatic
    fun <T : Any> i(single: Single<T>): Single<T> =
        single.subscribeOn(Schedulers.io()).compose(CheckAccountTransformer<T>())

    /** The same request step as [i]; the code passes the request twice. */
    @JvmStatic
    fun <T : Any> g(single: Single<T>, same: Any?): Single<T> = i(single)
}
