/*
 * Reads and writes RankNameModel as a JSON object with the keys type and name, ignoring any other
 * key. Reading records which of the two keys appeared in a two-bit mask. With both present, it
 * calls the constructor directly; otherwise it reflects the default-argument constructor so each
 * missing value gets the class's empty-string default. One String adapter handles both fields.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RankNameModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankNameModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    @Volatile
    private var constructorRef: Constructor<RankNameModel>? = null

    override fun fromJson(reader: JsonReader): RankNameModel? {
        var type: String? = null
        var name: String? = null
        // Bit 0 is type and bit 1 is name. Reading both leaves -4 (0xfffffffc), while reading only
        // name leaves 0xfffffffd, so only type falls back to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of producing the empty-string default,
                    // which applies only when the key is absent.
                    type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type",
                        "type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name",
                        "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
          }
        }
        reader.endObject()
        // Both bits cleared means both properties were read, so no defaults are needed.
        return if (mask0 == -4) {
            RankNameModel(
                type = type!!,
                name = name!!
            )
        } else {
            // Cached after the first lookup. Its parameters are the two strings, the Int mask, and
            // the marker slot, which receives null below.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                RankNameModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                type,
                name,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RankNameModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("RankNameModel").append(')')
        }
}
