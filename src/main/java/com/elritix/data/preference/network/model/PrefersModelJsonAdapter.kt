/*
 * Converts JSON objects with select_type, section and select keys to and from PrefersModel. Unlike
 * the other adapters here it uses no mask or reflective constructor, because all three keys are
 * required. fromJson gathers them into nullable locals, checks each one after the object closes
 * and then calls the constructor directly. The select array is handed to a list adapter, which
 * Moshi builds from PrefersItemModel's generated adapter.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrefersModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PrefersModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("select_type", "section", "select")

    /**
     * Built for the primitive int type, and a single instance serves both integer keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "selectType")

    /**
     * On the JVM, MutableList::class.java is java.util.List, so this requests an adapter for
     * List<PrefersItemModel>.
     */
    private val listOfPrefersItemModelAdapter: JsonAdapter<List<PrefersItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PrefersItemModel::class.java
            ), emptySet(), "select"
        )

    override fun fromJson(reader: JsonReader): PrefersModel {
        reader.beginObject()
        var selectType: Int? = null
        var section: Int? = null
        var select: List<PrefersItemModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    selectType = intAdapter.fromJson(reader)
                    // Two failures are kept apart: a key present with JSON null fails here with
                    // unexpectedNull, while a key never seen fails after the loop with
                    // missingProperty.
                    if (selectType == null) {
                        throw MoshiUtil.unexpectedNull(
                            "selectType",
                            "select_type",
                            reader
                        )
                    }
                }
                1 -> {
                    section = intAdapter.fromJson(reader)
                    if (section == null) {
                        throw MoshiUtil.unexpectedNull("section", "section", reader)
                    }
                }
                2 -> {
                    select =
                        listOfPrefersItemModelAdapter.fromJson(reader)
                    if (select == null) {
                        throw MoshiUtil.unexpectedNull("select", "select", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so an object missing several keys reports the first
        // absent one in this order.
        if (selectType == null) {
            throw MoshiUtil.missingProperty("selectType", "select_type", reader)
        }
        if (section == null) {
            throw MoshiUtil.missingProperty("section", "section", reader)
        }
        if (select == null) {
            throw MoshiUtil.missingProperty("select", "select", reader)
        }
        return PrefersModel(
            selectType, section, select
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrefersModel?) {
        // Nothing is written for null; callers that need null output must use nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("select_type")
        intAdapter.toJson(writer, value_.selectType)
        writer.name("section")
        intAdapter.toJson(writer, value_.section)
        writer.name("select")
        listOfPrefersItemModelAdapter.toJson(writer, value_.select)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrefersModel)"
    }
}
