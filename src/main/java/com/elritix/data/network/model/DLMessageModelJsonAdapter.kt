/*
 * Converts DLMessageModel to and from a JSON object with twelve keys, mapping snake_case JSON
 * names onto the model's properties. fromJson walks the object once, sends each recognised key
 * through the shared int, string, long or BookModel adapter, and records which keys it saw in a
 * bitmask. When all twelve keys were seen it calls the primary constructor. Otherwise it looks up
 * the Kotlin defaults constructor by reflection once, caches it, and passes the mask so that
 * properties not seen get their declared defaults. toJson writes every property back under the
 * same key names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DLMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<DLMessageModel>() {

    /**
     * Index order here is the contract with the when branches in fromJson: selectName returns the
     * position of a matched key (id is 0, all_message_id is 11), or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "content",
        "deep_link",
        "image",
        "data_type",
        "data_id",
        "read_status",
        "create_time",
        "end_time",
        "book",
        "all_message_id"
    )

    /**
     * Each adapter is shared by every property of its type; the trailing name is only the first
     * user, yet intAdapter also serves data_type, data_id and read_status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "createTime"
    )

    /**
     * BookModel is the only nullable property, so the value this adapter returns is stored without
     * a null check.
     */
    private val nullableBookModelAdapter: JsonAdapter<BookModel?> =
        moshi.adapter(BookModel::class.java, emptySet(), "book")

    /**
     * Caches the reflective defaults constructor; volatile makes a stored value visible to other
     * threads, and a race only means two lookups of the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DLMessageModel>? = null

    override fun fromJson(reader: JsonReader): DLMessageModel {
        // Starts with every bit set, meaning not read; bit n is cleared when the key at options
        // index n is read, so only bits 0 to 11 ever change.
        var localMask = -1
        // Primitive slots start at 0 rather than null because newInstance cannot unbox null into
        // an int or long parameter; for keys that are never read, the defaults constructor ignores
        // these placeholders.
        var id: Int? = 0
        var title: String? = null
        var content: String? = null
        var deepLink: String? = null
        var image: String? = null
        var dataType: Int? = 0
        var dataId: Int? = 0
        var readStatus: Int? = 0
        var createTime: Long? = 0L
        var endTime: Long? = 0L
        var book: BookModel? = null
        var allMessageId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded, name and value together, so extra fields in the
                    // payload do not affect the result.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the key repeats, the later value overwrites the earlier one, and clearing
                    // an already cleared mask bit changes nothing.
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null for a non-null property raises Moshi's
                        // JsonDataException naming both the Kotlin property and the JSON key,
                        // instead of falling back to a default.
                        throw MoshiUtil.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                    localMask = localMask and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw MoshiUtil.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                    }
                    localMask = localMask and 0x2.inv()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw MoshiUtil.unexpectedNull(
                            "content",
                            "content",
                            reader
                        )
                    }
                    localMask = localMask and 0x4.inv()
                }
                3 -> {
                    deepLink = stringAdapter.fromJson(reader)
                    if (deepLink == null) {
                        throw MoshiUtil.unexpectedNull(
                            "deepLink",
                            "deep_link",
                            reader
                        )
                    }
                    localMask = localMask and 0x8.inv()
                }
                4 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw MoshiUtil.unexpectedNull(
                            "image",
                            "image",
                            reader
                        )
                    }
                    localMask = localMask and 0x10.inv()
                }
                5 -> {
                    dataType = intAdapter.fromJson(reader)
                    if (dataType == null) {
                        throw MoshiUtil.unexpectedNull(
                            "dataType",
                            "data_type",
                            reader
                        )
                    }
                    localMask = localMask and 0x20.inv()
                }
                6 -> {
                    dataId = intAdapter.fromJson(reader)
                    if (dataId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "dataId",
                            "data_id",
                            reader
                        )
                    }
                    localMask = localMask and 0x40.inv()
                }
                7 -> {
                    readStatus = intAdapter.fromJson(reader)
                    if (readStatus == null) {
                        throw MoshiUtil.unexpectedNull(
                            "readStatus",
                            "read_status",
                            reader
                        )
                    }
                    localMask = localMask and 0x80.inv()
                }
                8 -> {
                    createTime = longAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw MoshiUtil.unexpectedNull(
                            "createTime",
                            "create_time",
                            reader
                        )
                    }
                    localMask = localMask and 0x100.inv()
                }
                9 -> {
                    endTime = longAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw MoshiUtil.unexpectedNull(
                            "endTime",
                            "end_time",
                            reader
                        )
                    }
                    localMask = localMask and 0x200.inv()
                }
                10 -> {
                    book = nullableBookModelAdapter.fromJson(reader)
                    // The bit is cleared even when book is null, so an explicit JSON null replaces
                    // whatever default the model declares.
                    localMask = localMask and 0x400.inv()
                }
                11 -> {
                    allMessageId = stringAdapter.fromJson(reader)
                    if (allMessageId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "allMessageId",
                            "all_message_id",
                            reader
                        )
                    }
                    localMask = localMask and 0x800.inv()
                }
            }
        }
        // endObject consumes the closing brace so the reader is left after this object for
        // whatever parses next.
        reader.endObject()
        // Every field was read: use the primary constructor, otherwise the synthetic one fills in defaults
        return if (localMask == 0xfffff000.toInt()) {
            // Reached only when the mask is 0xfffff000, with the twelve low bits cleared and the
            // upper twenty still set; the !! calls cannot fail because each cleared bit means its
            // value passed a null check.
            DLMessageModel(
                id = id!!,
                title = title!!,
                content = content!!,
                deepLink = deepLink!!,
                image = image!!,
                dataType = dataType!!,
                dataId = dataId!!,
                readStatus = readStatus!!,
                createTime = createTime!!,
                endTime = endTime!!,
                book = book,
                allMessageId = allMessageId!!
            )
        } else {
            // The parameter list mirrors the primary constructor, then adds one Int mask and the
            // DefaultConstructorMarker type, which is the shape Kotlin gives a defaults
            // constructor with up to 32 parameters.
            val localConstructor: Constructor<DLMessageModel> =
                this.constructorRef ?: DLMessageModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Long::class.javaPrimitiveType!!,
                    Long::class.javaPrimitiveType!!,
                    BookModel::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: if the JSON held only id and title, the mask is 0xfffffffc, so the ten set
            // bits make the constructor use defaults instead of the passed placeholders; the final
            // null fills the marker slot.
            localConstructor.newInstance(
                id,
                title,
                content,
                deepLink,
                image,
                dataType,
                dataId,
                readStatus,
                createTime,
                endTime,
                book,
                allMessageId,
                localMask,
                null
            )
        }
    }

    /**
     * Writes all twelve keys every time, including values that came from defaults, under the same
     * JSON names that options matches in fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: DLMessageModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value_.deepLink)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("data_type")
        intAdapter.toJson(writer, value_.dataType)
        writer.name("data_id")
        intAdapter.toJson(writer, value_.dataId)
        writer.name("read_status")
        intAdapter.toJson(writer, value_.readStatus)
        writer.name("create_time")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("book")
        nullableBookModelAdapter.toJson(writer, value_.book)
        writer.name("all_message_id")
        stringAdapter.toJson(writer, value_.allMessageId)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact result length: a 21-character prefix, the 14-character class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DLMessageModel").append(')')
    }
}
