/*
 * Maps SelectBookListModel to and from a JSON object whose only recognised key is list. Moshi's
 * List<SelectBookModel> adapter parses that array element by element. Other keys are skipped and a
 * null list throws. An absent list is filled with the class's empty-list default through a cached
 * reflective constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SelectBookListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SelectBookListModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("list")

    private val listOfSelectBookModelAdapter: JsonAdapter<List<SelectBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SelectBookModel::class.java
            ),
            emptySet(), "list"
        )

    @Volatile
    private var constructorRef: Constructor<SelectBookListModel>? =
        null

    override fun fromJson(reader: JsonReader): SelectBookListModel {
        var list: List<SelectBookModel>? = null
        // This stays -1 unless list is read, and then becomes 0. Any nonzero value at the end
        // sends construction through the default-argument constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    list = listOfSelectBookModelAdapter.fromJson(
                        reader
                    )
                    if (list == null) {
                        throw MoshiUtil.unexpectedNull(
                            "list",
                            "list", reader
                        )
                    }

                    mask0 = 0x00000000
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0x00000000) {
            SelectBookListModel(
                list as List<SelectBookModel>
            )
        } else {
            // This is looked up the first time an object lacks list, then reused. Concurrent first
            // calls may each perform the lookup before one reference is stored.
            val localConstructor: Constructor<SelectBookListModel> =
                this.constructorRef ?: SelectBookListModel::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // This passes list as null with mask -1, so the constructor substitutes listOf() for
            // it.
            localConstructor.newInstance(
                list, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SelectBookListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        // The list key is always emitted, even when the list is empty.
        listOfSelectBookModelAdapter.toJson(
            writer, value_.list
        )
        writer.endObject()
    }

    /**
     * The capacity of 41 matches the length of GeneratedJsonAdapter(SelectBookListModel).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("SelectBookListModel").append(')')
    }
}
