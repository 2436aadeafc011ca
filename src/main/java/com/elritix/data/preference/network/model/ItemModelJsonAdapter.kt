/*
 * Reads and writes ItemModel as a JSON object with five snake_case keys, each mapped to one
 * constructor parameter. fromJson records in a bit mask which keys arrived. It calls the plain
 * constructor when every key was seen. Otherwise it calls the reflective defaults constructor,
 * which is looked up once and cached in constructorRef. toJson always writes all five keys in a
 * fixed order through the same two delegate adapters.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ItemModel>() {
    /**
     * The position of each name here is the case number in fromJson's when and picks its mask bit,
     * so reordering these strings means renumbering the cases and bits too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_select", "section_id", "tag_title", "tag_type", "tag_value"
    )

    /**
     * One Int adapter serves is_select, section_id and tag_type; the String adapter likewise
     * serves both tag_title and tag_value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "isSelect")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "tagTitle")

    /**
     * Filled on the first fromJson call that lacks a key. It is volatile so other threads see the
     * cached constructor, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ItemModel>? = null

    /**
     * Capacity 31 is the exact length of "GeneratedJsonAdapter(ItemModel)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ItemModel").append(')') }

    override fun fromJson(reader: JsonReader): ItemModel {
        // The zero and null starting values are placeholders: a missing key leaves its mask bit
        // set, so the defaults constructor ignores the placeholder.
        var isSelect: Int? = 0
        var sectionId: Int? = 0
        var tagTitle: String? = null
        var tagType: Int? = 0
        var tagValue: String? = null
        // Starts with every bit set. Each key found clears its own bit, from bit 0 for is_select
        // up to bit 4 for tag_value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val result = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here; only an absent key can reach the
                    // defaults constructor.
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("isSelect", "is_select", reader)
                    } else {
                        isSelect = result
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    val result = intAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader)
                    } else {
                        sectionId = result
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("tagTitle", "tag_title", reader)
                    } else {
                        tagTitle = result
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    val result = intAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("tagType", "tag_type", reader)
                    } else {
                        tagType = result
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("tagValue", "tag_value", reader)
                    } else {
                        tagValue = result
                    }
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // Clearing the five low bits of -1 gives -32. With only is_select and tag_title present,
        // the mask is -1 and not 1 and not 4, which is -6, so the defaults constructor fills
        // section_id, tag_type and tag_value.
        return if (mask == -32) {
            // All parameters with defaults are set, invoke the constructor directly
            ItemModel(
                isSelect = isSelect!!,
                sectionId = sectionId!!,
                tagTitle = tagTitle as String,
                tagType = tagType!!,
                tagValue = tagValue as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ItemModel> = this.constructorRef ?:
                    ItemModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Integer.TYPE,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments are the five values, then the mask, then null for the marker parameter,
            // matching the getDeclaredConstructor signature above.
            localConstructor.newInstance(
                isSelect,
                sectionId,
                tagTitle,
                tagType,
                tagValue,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws, so callers writing nullable ItemModel values must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_select")
        intAdapter.toJson(writer, value_.isSelect)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("tag_title")
        stringAdapter.toJson(writer, value_.tagTitle)
        writer.name("tag_type")
        intAdapter.toJson(writer, value_.tagType)
        writer.name("tag_value")
        stringAdapter.toJson(writer, value_.tagValue)
        writer.endObject()
    }
}
