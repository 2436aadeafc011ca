/*
 * Converts JSON objects holding a class_ids integer array to and from ReadPrefersModel. fromJson
 * uses one mask bit to record whether class_ids appeared. If it did, the plain constructor is
 * called; otherwise Kotlin's default-argument constructor, cached after its first lookup, gives
 * the field its empty-array default.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ReadPrefersModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReadPrefersModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("class_ids")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(
        IntArray::class.java, emptySet(), "classIds"
    )

    override fun fromJson(reader: JsonReader): ReadPrefersModel {
        reader.beginObject()
        var classIds: IntArray? = null
        // Bit 0 stays set unless class_ids is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    classIds = intArrayAdapter.fromJson(reader)
                    // A JSON null for class_ids is rejected; only an absent key yields the empty
                    // default.
                    if (classIds == null) {
                        throw MoshiUtil.unexpectedNull(
                            "classIds",
                            "class_ids",
                            reader
                        )
                    }
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared by reading class_ids.
        if (mask0 == -2) {
            return ReadPrefersModel(classIds as IntArray)
        } else {
            var constructorRef = this.constructorRef
            val localConstructor = if (constructorRef == null) {
                constructorRef = ReadPrefersModel::class.java.getDeclaredConstructor(
                    IntArray::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
                constructorRef
            } else {
                constructorRef
            }
            // For {} the mask is -1, so the constructor ignores the null array argument and builds
            // IntArray(0).
            return localConstructor.newInstance(
                classIds, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReadPrefersModel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("class_ids")
        // The array is always written, so an empty one goes out as [] rather than being left out.
        intArrayAdapter.toJson(writer, value_.classIds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReadPrefersModel)"
    }

    @Volatile
    private var constructorRef: Constructor<ReadPrefersModel>? =
        null
}
