/*
 * Converts between JSON objects and SelectedModel with Moshi, mapping each snake_case key to a
 * property. fromJson accepts keys in any order through the options table and clears one bit of
 * mask0 for each key it sees. If all fourteen keys were present, it calls the plain constructor.
 * Otherwise it calls the defaults-filling constructor, which is looked up reflectively once and
 * then cached in constructorRef. toJson writes every property back under its JSON key in the same
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class SelectedModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelectedModel>() {

    /**
     * The position of a key here is the index selectName returns, so index n in fromJson and bit n
     * of mask0 both refer to the nth key; adding or reordering a key means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "book_id",
        "desc",
        "title",
        "section_type",
        "cover",
        "width",
        "height",
        "subclass_name",
        "ad_type",
        "ad_link",
        "read_num",
        "like",
        "book_cover"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "sectionType")

    /**
     * Unlike the String and Int adapters, a null result from this adapter is kept, so book_cover
     * may be JSON null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    @Volatile
    private var constructorRef: Constructor<SelectedModel>? = null

    /**
     * Capacity 35 is the exact result length: 21 characters of the prefix, 13 of SelectedModel and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SelectedModel").append(')')
    }

    /**
     * A JSON null for any key except book_cover throws JsonDataException through unexpectedNull;
     * unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SelectedModel? {
        var type: String? = null
        var bookId: String? = null
        var desc: String? = null
        var title: String? = null
        // The Int slots start at 0 rather than null because the defaults constructor takes
        // primitive ints, and reflection cannot pass null into them; the 0 is ignored whenever
        // that property's mask bit is still set.
        var sectionType: Int? = 0
        var cover: String? = null
        var width: Int? = 0
        var height: Int? = 0
        var subclassName: String? = null
        var adType: String? = null
        var adLink: String? = null
        var readNum: Int? = 0
        var like: Int? = 0
        var bookCover: ImageModel? = null
        // All bits start set, and each key that is read clears its own bit, so any bit still set
        // at the end marks a property absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                    // 0xFFFFFFFE clears bit 0; each later case clears the next bit, ending with
                    // 0xFFFFDFFF for bit 13.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    bookId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    sectionType = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sectionType", "section_type", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("cover", "cover", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    width = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("width", "width", reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    height = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("height", "height", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subclassName", "subclass_name", reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    adType = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("adType", "ad_type", reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    adLink = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("adLink", "ad_link", reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    readNum = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("readNum", "read_num", reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    like = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("like", "like", reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    // A JSON null still clears bit 13, so an explicit null replaces whatever
                    // default the constructor would supply.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                -1 -> {
                    // A key outside the options table is discarded together with its whole value,
                    // nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFC000 is -1 with bits 0 to 13 cleared, which happens only when all fourteen keys
        // appeared; the casts and !! below then hold because nulls were already rejected.
        if (mask0 == 0xFFFFC000.toInt()) {
            return SelectedModel(
                type = type as String,
                bookId = bookId as String,
                desc = desc as String,
                title = title as String,
                sectionType = sectionType!!,
                cover = cover as String,
                width = width!!,
                height = height!!,
                subclassName = subclassName as String,
                adType = adType as String,
                adLink = adLink as String,
                readNum = readNum!!,
                like = like!!,
                bookCover = bookCover
            )
        } else {
            // Some properties were absent: go through the synthetic constructor that fills in defaults.
            val localConstructor: Constructor<SelectedModel> = constructorRef ?: SelectedModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, ImageModel::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The constructor uses the class default for every property whose mask bit is set; for
            // example, JSON lacking only like leaves bit 12 set, so like gets its declared
            // default.
            return localConstructor.newInstance(type, bookId, desc, title, sectionType, cover, width, height,
                subclassName, adType, adLink, readNum, like, bookCover, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SelectedModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all fourteen keys in options order and hands bookCover to the nullable adapter
        // even when it is null.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("book_id")
        stringAdapter.toJson(writer, value.bookId)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("section_type")
        intAdapter.toJson(writer, value.sectionType)
        writer.name("cover")
        stringAdapter.toJson(writer, value.cover)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("ad_type")
        stringAdapter.toJson(writer, value.adType)
        writer.name("ad_link")
        stringAdapter.toJson(writer, value.adLink)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNum)
        writer.name("like")
        intAdapter.toJson(writer, value.like)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.endObject()
    }
}
