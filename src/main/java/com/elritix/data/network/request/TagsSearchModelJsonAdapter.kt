/*
 * Converts TagsSearchModel to and from a JSON object with four keys. fromJson reads each known key
 * through an adapter for its type, skips unknown keys, and clears one bit of mask0 for each key it
 * sees. If all four keys arrived, it calls the plain constructor. Otherwise it calls the reflected
 * default-arguments constructor, cached in constructorRef, which fills in the class defaults for
 * the missing keys. section and limit share one nullable Int adapter, while offset uses a separate
 * non-null one.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class TagsSearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagsSearchModel?>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_tags", "section", "offset", "limit")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "tags"
        )
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType, emptySet(),
            "section"
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java, emptySet(),
            "offset"
        )

    @Volatile
    private var constructorRef: Constructor<TagsSearchModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TagsSearchModel)"

    override fun fromJson(reader: JsonReader): TagsSearchModel {
        var tags: String? = null
        var section: Int? = null
        // Starts as 0, not null, because the matching constructor parameter is a primitive int.
        // Even when offset is absent and its default is used, newInstance still needs a non-null
        // value.
        var offset: Int? = 0
        var limit: Int? = null
        // The bits are book_tags = bit 0, section = bit 1, offset = bit 2 and limit = bit 3. A set
        // bit means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                    // An explicit "book_tags": null clears the bit, so tags ends up null instead
                    // of its default empty value.
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    offset = intAdapter.fromJson(reader)
                    if (offset == null) {
                        // Only offset rejects JSON null, because it is the one non-nullable
                        // property.
                        throw MoshiUtil.unexpectedNull("offset", "offset", reader)
                    }
                    mask0 = mask0 and 0x0004.inv()
                }
                3 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008.inv()
                }
            }
        }
        reader.endObject()
        // -16 is ~15, meaning all four bits are cleared. For example, {"offset":20} gives the mask
        // ~4 = -5. Bits 0, 1 and 3 stay set, so tags, section and limit take their defaults while
        // offset becomes 20.
        return if (mask0 == -16) {
            TagsSearchModel(
                tags, section,
                offset as Int, limit
            )
        } else {
            // Some properties were absent: let the default-arguments constructor fill them in.
            val localConstructor: Constructor<TagsSearchModel> = this.constructorRef ?:
            TagsSearchModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The arguments are the four values in declaration order, then the mask and then null
            // for the marker parameter. Values whose bit is still set are discarded in favour of
            // the defaults.
            localConstructor.newInstance(
                tags,
                section,
                offset,
                limit,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TagsSearchModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_tags")
        // Nullable values are written as JSON null. Whether their keys appear depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.tags)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value_.section)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }
}
