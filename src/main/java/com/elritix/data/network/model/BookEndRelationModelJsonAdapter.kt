/*
 * Converts a BookEndRelationModel to and from a JSON object with eight snake_case keys, using a
 * String adapter for six of them and an Int adapter for book_status and source_total_pv. Reading
 * makes one pass over the object, storing each recognised value in a local and clearing that key's
 * bit in a mask. If every key was seen it calls the plain constructor; otherwise it passes the
 * mask to a cached reflective constructor so the class supplies defaults. Writing emits all eight
 * keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BookEndRelationModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookEndRelationModel>() {
    /**
     * The position of each name here is the index selectName returns, and that index also picks
     * the mask bit, so adding or reordering a key means updating the when branches, bit values,
     * the -256 check and the reflective parameter list together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "relation_book_id", "deep_link", "book_name", "book_status", "total_pv",
        "source_total_pv", "title", "copywriting",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "relationBookId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookStatus")

    /**
     * Looked up on first use and reused by later calls; a race between threads only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BookEndRelationModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookEndRelationModel)"

    override fun fromJson(reader: JsonReader): BookEndRelationModel {
        var relationBookId: String? = null
        var deepLink: String? = null
        var bookName: String? = null
        // Int locals start at 0 rather than null because the reflective constructor takes
        // primitive ints, which cannot receive null; a 0 left here is replaced by the class
        // default whenever its mask bit is still set.
        var bookStatus: Int? = 0
        var totalPv: String? = null
        var sourceTotalPv: Int? = 0
        var title: String? = null
        var copyWriting: String? = null
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws a JsonDataException naming both the property
                    // and the JSON key, rather than falling back to the default.
                    relationBookId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("relationBookId", "relation_book_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    deepLink = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("deepLink", "deep_link", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookStatus", "book_status", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("totalPv", "total_pv", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    sourceTotalPv = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sourceTotalPv", "source_total_pv", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    copyWriting = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("copyWriting", "copywriting", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1, clearing bits 0x1 through 0x80 leaves -256; if only book_status was
        // absent, bit 0x8 stays set and mask0 is -248, so this check fails and the default path
        // runs.
        if (mask0 == -256) {
            // All eight properties were present, so the primary constructor is used.
            return BookEndRelationModel(
                relationBookId = relationBookId as String,
                deepLink = deepLink as String,
                bookName = bookName as String,
                bookStatus = bookStatus as Int,
                totalPv = totalPv as String,
                sourceTotalPv = sourceTotalPv as Int,
                title = title as String,
                copyWriting = copyWriting as String,
            )
        }
        // Missing properties take their defaults through the synthetic constructor.
        val localConstructor: Constructor<BookEndRelationModel> = constructorRef
            ?: BookEndRelationModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // The extra Int argument is mask0, whose set bits tell the constructor which arguments to
        // replace with defaults, and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            relationBookId, deepLink, bookName, bookStatus, totalPv,
            sourceTotalPv, title, copyWriting, mask0, null,
        )
    }

    override fun toJson(writer: JsonWriter, value: BookEndRelationModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written on every call, so a model read with defaults writes those
        // default values back out.
        writer.beginObject()
        writer.name("relation_book_id")
        stringAdapter.toJson(writer, value.relationBookId)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("source_total_pv")
        intAdapter.toJson(writer, value.sourceTotalPv)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("copywriting")
        stringAdapter.toJson(writer, value.copyWriting)
        writer.endObject()
    }
}
