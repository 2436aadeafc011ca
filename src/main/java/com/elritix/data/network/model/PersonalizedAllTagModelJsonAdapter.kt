/*
 * Reads and writes PersonalizedAllTagModel as a JSON object with the keys "show_type",
 * "limit_choice", "limit_remove" and "list". One Int adapter serves all three numeric fields, and
 * a parameterized list adapter serves the tags. fromJson clears one mask bit per key it reads and
 * builds the model directly when all four were read. Otherwise it goes through a cached reflective
 * constructor, so the model's defaults of 3, 20, 50 and an empty list fill the missing fields.
 * toJson always writes all four keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PersonalizedAllTagModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalizedAllTagModel>() {

    /**
     * The order gives selectName indexes 0 to 3, which the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("show_type", "limit_choice", "limit_remove", "list")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "showType")

    private val listOfAllTagLevel1ModelAdapter: JsonAdapter<List<AllTagLevel1Model>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AllTagLevel1Model::class.java
            ), emptySet(), "tags"
        )

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("PersonalizedAllTagModel").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PersonalizedAllTagModel {
        // These starting zeros never reach the model for an absent key, because its mask bit stays
        // set and the declared default is used instead.
        var showType: Int? = 0
        var limitChoice: Int? = 0
        var limitRemove: Int? = 0
        var tags: List<AllTagLevel1Model>? = null
        // Bits 0 to 3 stand for showType, limitChoice, limitRemove and tags; a set bit means the
        // key was not read.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws rather than falling back to the default of 3; the same
                    // holds for the other fields below.
                    showType = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("showType", "show_type", reader)
                    _mask0 = _mask0 and -2
                }

                1 -> {
                    limitChoice =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("limitChoice", "limit_choice", reader)
                    _mask0 = _mask0 and -3
                }

                2 -> {
                    limitRemove =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("limitRemove", "limit_remove", reader)
                    _mask0 = _mask0 and -5
                }

                3 -> {
                    tags = listOfAllTagLevel1ModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("tags", "list", reader)
                    // -9 clears bit 3, the last of the four bits.
                    _mask0 = _mask0 and -9
                }
            }
        }
        reader.endObject()

        // -16 is -1 with the low four bits cleared. For example, a body with only "show_type" and
        // "list" gives -1 & -2 & -9 = -10, so limitChoice and limitRemove get 20 and 50 through
        // the reflective constructor.
        return if (_mask0 == -16) {
            PersonalizedAllTagModel(
                showType as Int,
                limitChoice as Int,
                limitRemove as Int,
                tags as List<AllTagLevel1Model>,
            )
        } else {
            // The types follow the property order (three ints, then the list), followed by the
            // mask int and the marker, to match the default-argument constructor. The lookup runs
            // once and the result is then reused from constructorRef.
            val constructor = this.constructorRef
                ?: PersonalizedAllTagModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Absent ints are passed as 0 and an absent list as null; their set mask bits make the
            // constructor apply the defaults instead.
            constructor.newInstance(
                showType,
                limitChoice,
                limitRemove,
                tags,
                _mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PersonalizedAllTagModel?) {
        // Null values are rejected; callers needing them wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show_type")
        intAdapter.toJson(writer, value_.showType)
        writer.name("limit_choice")
        intAdapter.toJson(writer, value_.limitChoice)
        writer.name("limit_remove")
        intAdapter.toJson(writer, value_.limitRemove)
        writer.name("list")
        listOfAllTagLevel1ModelAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    /**
     * Volatile so every thread sees the cached constructor once it is stored; concurrent first
     * calls just look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<PersonalizedAllTagModel>? = null
}
