/*
 * Groups small helpers: three JSON steps that generated Moshi adapters call in sequence while
 * reading or writing an object, and one step that puts a repository's RxJava request on the io
 * scheduler and runs it through CheckAccountTransformer.
 */
package com.google.common.base

import com.elritix.common.transform.CheckAccountTransformer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Small helpers the code names under this short name: JSON reading and writing steps of the
 * generated adapters and the request step of the repositories. String arguments such as "reader"
 * name what is checked for null.
 */
object l_2 {
    /** Writes [value] with [adapter], then the name of the next field. */
    @JvmStatic
    fun <T> writeValueAndName(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, name: String) {
        // The value must be written before the next name, because a JsonWriter expects names and
        // values to alternate within an object.
        adapter.toJson(writer, value)
        writer.name(name)
    }

    /** Writes the last field's [value] with [adapter] and closes the object. */
    @JvmStatic
    fun <T> writeValueAndEndObject(value: T, adapter: JsonAdapter<T>, writer: JsonWriter) {
        // Called for the last field only, since endObject closes the object and no further name
        // may follow.
        adapter.toJson(writer, value)
        writer.endObject()
    }

    /** Checks that [reader] (named [name]) is there, begins its object and gives the start value [initial]. */
    @JvmStatic
    fun beginObject(reader: JsonReader?, name: String, initial: Int): Int {
        // A null reader throws IllegalStateException with name as its message, before anything is
        // read.
        checkNotNull(reader) { name }
        // The reader must be at the start of an object here, or beginObject throws.
        reader.beginObject()
        return initial
    }

    /**
     * A network request of the repositories: run on the io scheduler, its failure resolved to the
     * error the screens show (CheckAccountTransformer). Added by the repositories part.
     */
    @JvmStatic
    fun <T : Any> networkRequest(single: Single<T>): Single<T> =
        single.subscribeOn(Schedulers.io()).compose(CheckAccountTransformer<T>())
}
