/*
 * Converts ShelfRecentCollectModel to and from a JSON object with snake_case keys, using one Moshi
 * adapter per value type that every field of that type shares. fromJson matches each key against
 * the options table, stores the value in a local and clears that field's bit in a 14-bit mask.
 * After the object ends, the mask decides the constructor. If every key was seen, the plain
 * constructor is used. Otherwise a reflective constructor takes the mask and supplies values for
 * the fields whose bits are still set. toJson writes all fourteen keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class ShelfRecentCollectModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfRecentCollectModel>() {

    /**
     * The index of each name here is both the branch number in fromJson's when and the mask bit it
     * clears, since index i clears bit 1 shl i, so reordering names breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "section_id", "user_id", "book_name", "book_tags", "book_status",
        "class_name", "subclass_name", "book_cover", "book_score", "book_addon_icon",
        "vip_book_label", "total_pv", "trace_id"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java,
        emptySet(), "cover"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(), "score"
    )

    @Volatile
    private var constructorRef: Constructor<ShelfRecentCollectModel>? = null

    override fun fromJson(reader: JsonReader): ShelfRecentCollectModel {
        // Each bit cleared here marks a field that was read from the JSON.
        var mask = -1
        // Number locals start at 0 rather than null so the reflective call can unbox them into
        // primitive parameters even when their key was absent. String and cover locals may stay
        // null.
        var bookId: Int? = 0
        var sectionId: Int? = 0
        var userId: Int? = 0
        var bookName: String? = null
        var tags: String? = null
        var status: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        var cover: ImageModel? = null
        var score: Float? = 0f
        var bookTag: String? = null
        var vipBookLabel: Int? = 0
        var totalPv: String? = null
        var traceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index from options, or -1 for an unknown key. If a
            // key repeats, its later value wins and its bit stays cleared.
            when (reader.selectName(options)) {
                // A JSON null for a required field throws at once, naming both the property and
                // the JSON key.
                0 -> bookId = intAdapter.fromJson(reader).also {
                    if (it == null) throw MoshiUtil.unexpectedNull("id", "book_id", reader)
                    mask = mask and 1.inv()
                }

                1 -> sectionId = intAdapter.fromJson(reader).also {
                    if (it == null) throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader)
                    mask = mask and 2.inv()
                }

                2 -> userId = intAdapter.fromJson(reader).also {
                    if (it == null) throw MoshiUtil.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 4.inv()
                }

                3 -> bookName = stringAdapter.fromJson(reader).also {
                    if (it == null) throw MoshiUtil.unexpectedNull("name", "book_name", reader)
                    mask = mask and 8.inv()
                }

                4 -> tags = stringAdapter.fromJson(reader).also {
                    if (it == null) throw MoshiUtil.unexpectedNull("tags", "book_tags", reader)
                    mask = mask and 16.inv()
                }

                5 -> status = intAdapter.fromJson(reader).also {
                    if (it == null) throw MoshiUtil.unexpectedNull("status", "book_status", reader)
                    mask = mask and 32.inv()
                }

                6 -> className = stringAdapter.fromJson(reader).also {
                    if (it == null) throw MoshiUtil.unexpectedNull("className", "class_name", reader)
                    mask = mask and 64.inv()
                }

                7 -> subclassName = stringAdapter.fromJson(reader).also {
                    if (it == null) throw MoshiUtil.unexpectedNull("subclassName", "subclass_name", reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    // book_cover is the only key whose null is accepted: the null is stored and
                    // the bit is still cleared, so an explicit null differs from an absent key.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> score = floatAdapter.fromJson(reader).also {
                    if (it == null) throw MoshiUtil.unexpectedNull("score", "book_score", reader)
                    mask = mask and 512.inv()
                }

                10 -> bookTag = stringAdapter.fromJson(reader).also {
                    if (it == null) throw MoshiUtil.unexpectedNull("bookTag", "book_addon_icon", reader)
                    mask = mask and 1024.inv()
                }

                11 -> vipBookLabel = intAdapter.fromJson(reader).also {
                    if (it == null) throw MoshiUtil.unexpectedNull("vipBookLabel", "vip_book_label", reader)
                    mask = mask and 2048.inv()
                }

                12 -> totalPv = stringAdapter.fromJson(reader).also {
                    if (it == null) throw MoshiUtil.unexpectedNull("totalPv", "total_pv", reader)
                    mask = mask and 4096.inv()
                }

                13 -> traceId = stringAdapter.fromJson(reader).also {
                    if (it == null) throw MoshiUtil.unexpectedNull("traceId", "trace_id", reader)
                    mask = mask and 8192.inv()
                }

                -1 -> {
                    // Unknown keys are skipped along with their whole value, so extra keys do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All fields present: use the primary constructor; otherwise let defaults fill the gaps.
        return if (mask == 0xFFFFC000.toInt()) {
            ShelfRecentCollectModel(
                bookId!!, sectionId!!, userId!!, bookName!!, tags!!, status!!,
                className!!, subclassName!!, cover, score!!, bookTag!!, vipBookLabel!!,
                totalPv!!, traceId!!
            )
        } else {
            // The signature is the fourteen field types in order, then the Int mask and the marker
            // class. If it does not match a declared constructor, the lookup throws
            // NoSuchMethodException.
            val current = constructorRef ?: ShelfRecentCollectModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                ImageModel::class.java, Float::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Set bits in the mask mark arguments the constructor replaces; the trailing null
            // fills the marker slot.
            current.newInstance(
                bookId, sectionId, userId, bookName, tags, status, className, subclassName,
                cover, score, bookTag, vipBookLabel, totalPv, traceId, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShelfRecentCollectModel?) {
        // This adapter never writes a null model as JSON null.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Keys follow the options order, while values come from model properties whose names
        // differ from the keys, such as id and name.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.score)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.bookTag)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value.vipBookLabel)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value.traceId)
        writer.endObject()
    }

    /**
     * Fixed label naming the model type when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ShelfRecentCollectModel)"
}
