/*
 * Reads and writes PersonalizedExpandBookModel as JSON through Moshi and hands the nested
 * expand_content object to the ExpandBookModel adapter. fromJson records whether that key appeared
 * in one mask bit. When the key did not appear, it calls the reflected default-argument
 * constructor, cached in constructorRef, so the declared default is used.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("unused")
class PersonalizedExpandBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedExpandBookModel>() {

    override fun fromJson(reader: JsonReader): PersonalizedExpandBookModel {
        var content: ExpandBookModel? = null
        // Only bit 0 is used; reading expand_content clears it, which gives 0xFFFFFFFE.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Decodes the nested object with the adapter Moshi supplies for
                    // ExpandBookModel; a JSON null throws.
                    content = expandBookModelAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("content", "expand_content", reader)
                    mask0 = mask0 and 0x1.inv()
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
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            return PersonalizedExpandBookModel(
                content = content as ExpandBookModel
            )
        } else {
            // Reached only when expand_content is missing, so the constructor builds the default
            // ExpandBookModel().
            val localConstructor: Constructor<PersonalizedExpandBookModel> =
                this.constructorRef ?: PersonalizedExpandBookModel::class.java.getDeclaredConstructor(
                    ExpandBookModel::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                content,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PersonalizedExpandBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("expand_content")
        // The nested content is always written, even when it is the default instance.
        expandBookModelAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    private val options: JsonReader.Options = JsonReader.Options.of("expand_content")

    private val expandBookModelAdapter: JsonAdapter<ExpandBookModel> =
        moshi.adapter(
            ExpandBookModel::class.java,
            emptySet(),
            "content"
        )

    @Volatile
    private var constructorRef: Constructor<PersonalizedExpandBookModel>? = null

    /**
     * 49 is 21 prefix characters, plus 27 for the name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PersonalizedExpandBookModel").append(')')
    }
}
