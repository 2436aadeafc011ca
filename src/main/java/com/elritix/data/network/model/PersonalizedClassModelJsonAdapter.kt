/*
 * Reads and writes PersonalizedClassModel as a JSON object through Moshi. fromJson parses the
 * known keys with one int adapter and one string adapter, clearing one mask bit per key seen. When
 * all three keys arrive it calls the plain constructor; otherwise it calls Kotlin's
 * default-argument constructor, looked up by reflection once and cached. toJson writes every
 * field.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("unused")
class PersonalizedClassModelJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedClassModel>() {

    override fun fromJson(reader: JsonReader): PersonalizedClassModel {
        var classId: Int? = 0
        var status: Int? = 0

        var className: String? = null
        // -1 has every bit set; bit 0 stands for classId, bit 1 for className and bit 2 for
        // status, and a bit still set means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here instead of falling back to the default, and a
                    // repeated key simply overwrites the earlier value.
                    classId =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("classId", "subclass_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    className = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    status = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            return PersonalizedClassModel(
                classId = classId as Int,
                className = className as String,
                status = status as Int
            )
        } else {
            // Example: JSON with only subclass_id leaves mask 0xFFFFFFFE, so bits 1 and 2 stay set
            // and this constructor gives className and status their declared defaults.
            val localConstructor: Constructor<PersonalizedClassModel> =
                this.constructorRef ?: PersonalizedClassModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                classId,
                className,
                status,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PersonalizedClassModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("subclass_id")
        intAdapter.toJson(writer, value.classId)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * The order here must match the when branches in fromJson: index 0 is subclass_id, 1 is
     * class_name and 2 is status.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("subclass_id", "class_name", "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "classId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "className"
    )

    @Volatile
    private var constructorRef: Constructor<PersonalizedClassModel>? = null

    /**
     * Capacity 44 is 21 characters of prefix, 22 of class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PersonalizedClassModel").append(')')
    }
}
