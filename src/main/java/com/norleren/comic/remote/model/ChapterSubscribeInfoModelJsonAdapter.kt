/*
 * Converts between JSON objects and ChapterSubscribeInfoModel, mapping nine snake_case keys onto
 * its properties. fromJson reads the keys in any order, skips unknown ones and throws on a JSON
 * null for any known key. It records which keys it saw in a bitmask. If every key was seen, the
 * public constructor is called directly; otherwise a cached reflective constructor receives the
 * mask so the model's own defaults fill the gaps. toJson writes all nine keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterSubscribeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterSubscribeInfoModel>() {
    @Volatile
    private var constructorRef: Constructor<ChapterSubscribeInfoModel>? = null

    /**
     * The index of each name is the number selectName returns in fromJson, so this order must
     * match the when branches and the mask bits, where index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "chapter_title",
            "chapter_price", "chapter_content", "read_tips", "cost_type", "is_new_book",
            "original_price", "if_discount_price")
    /**
     * One adapter per value type is shared by every property of that type, so intAdapter also
     * reads and writes the price, cost type and discount fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isNewBook")

    override fun fromJson(reader: JsonReader): ChapterSubscribeInfoModel {
        // These initial values are placeholders: for any key not seen, its mask bit stays set and
        // the defaults constructor ignores the value passed for that parameter.
        var id: Int? = 0
        var title: String? = null
        var realPrice: Int? = 0
        var content: String? = null
        var readTips: String? = null
        var type: Int? = 0
        var isNewBook: Boolean? = false
        var originPrice: Int? = 0
        var discountPrice: Int? = 0
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here rather than falling back to a default; a repeated
                    // key overwrites the earlier value and leaves its bit cleared.
                    id = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "chapter_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "chapter_title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    realPrice = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("realPrice", "chapter_price", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    content = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("content", "chapter_content", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    readTips = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("readTips", "read_tips", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    type = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "cost_type", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    isNewBook = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isNewBook", "is_new_book", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    originPrice = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("originPrice", "original_price", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    discountPrice = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("discountPrice", "if_discount_price", reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with bits 0 through 8 cleared, meaning all nine keys were read, so every
        // local is non-null and the casts cannot fail.
        if (mask0 == -512) {
            return ChapterSubscribeInfoModel(
                    id as Int,
                    title as String,
                    realPrice as Int,
                    content as String,
                    readTips as String,
                    type as Int,
                    isNewBook as Boolean,
                    originPrice as Int,
                    discountPrice as Int
            )
        }
        // Missing properties take their defaults through the synthetic constructor
        val localConstructor = this.constructorRef
                ?: ChapterSubscribeInfoModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments are the nine properties, then the mask, then null for the marker parameter;
        // for example, JSON with only chapter_id gives mask -1 and ~1 = -2, so the other eight
        // properties take the class defaults.
        return localConstructor.newInstance(
                id,
                title,
                realPrice,
                content,
                readTips,
                type,
                isNewBook,
                originPrice,
                discountPrice,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChapterSubscribeInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call, including values equal to their defaults, in the
        // same order as the options list.
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("chapter_price")
        intAdapter.toJson(writer, value_.realPrice)
        writer.name("chapter_content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("read_tips")
        stringAdapter.toJson(writer, value_.readTips)
        writer.name("cost_type")
        intAdapter.toJson(writer, value_.type)
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value_.isNewBook)
        writer.name("original_price")
        intAdapter.toJson(writer, value_.originPrice)
        writer.name("if_discount_price")
        intAdapter.toJson(writer, value_.discountPrice)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterSubscribeInfoModel)"
}
