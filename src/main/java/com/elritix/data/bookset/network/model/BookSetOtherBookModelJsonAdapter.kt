/*
 * Converts between JSON objects and BookSetOtherBookModel with Moshi. fromJson matches each key
 * against options by index, hands the value to one of four shared per-type adapters, and clears
 * that key's bit in a mask. After the object closes, the mask picks either the primary
 * constructor, when all seventeen keys were seen, or a reflective constructor that fills in
 * defaults for the rest. toJson writes all seventeen keys in the same order using the same
 * adapters. The options order, the mask bits and both constructor parameter lists must stay
 * aligned index for index.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class BookSetOtherBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookSetOtherBookModel>() {

    /**
     * selectName returns a key's position in this list, and that position is both the when branch
     * and the mask bit. For example, book_status is index 5 and clears 0x20, which is 1 shl 5.
     * Reordering, adding or removing a name shifts every later branch and bit.
     */
    private val options = JsonReader.Options.of(
        "book_id",
        "section_id",
        "user_id",
        "book_name",
        "book_tags",
        "book_status",
        "class_name",
        "subclass_name",
        "book_cover",
        "book_score",
        "book_addon_icon",
        "vip_book_label",
        "total_pv",
        "book_words",
        "volume_number",
        "book_inner_level",
        "traceId",
    )

    /**
     * A single Int adapter serves all nine Int properties; the label passed here is reused even
     * though the reads are for other properties too.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    /**
     * This is the only nullable adapter, so book_cover is the one key where a JSON null is
     * accepted rather than rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java,
        emptySet(), "cover"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType,
        emptySet(), "score"
    )

    /**
     * Volatile so a constructor looked up by one thread is visible to others. Two threads racing
     * may both look it up, and each stores an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BookSetOtherBookModel>? = null

    override fun toString(): String =
        buildString(43) { append("GeneratedJsonAdapter(BookSetOtherBookModel)") }

    /**
     * Reads one JSON object and builds the model. Unknown keys are ignored, and a repeated key
     * keeps its last value. Any known key other than book_cover throws if its value is JSON null.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): BookSetOtherBookModel {
        with(reader) {
            beginObject()

            // These starting values are only placeholders. For a key that never appears, the
            // still-set mask bit makes the synthetic constructor use the model's own default
            // instead of this value.
            var id: Int? = 0
            var sectionId: Int? = 0
            var userId: Int? = 0
            var name: String? = null
            var tags: String? = null
            var status: Int? = 0
            var className: String? = null
            var subclassName: String? = null
            var cover: ImageModel? = null
            var score: Float? = 0f
            var bookTag: String? = null
            var vipBookLabel: Int? = 0
            var totalPv: String? = null
            var bookWords: Int? = 0
            var volumeNumber: Int? = 0
            var bookInnerLevel: Int? = 0
            var traceId: String? = null

            // Starts with all 32 bits set and clears bit i when key i is read. Bits 17 to 31 are
            // never cleared, so a fully populated object leaves 0xfffe0000.
            var mask = -1
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Skipping both the name and the value keeps the reader positioned on the
                        // next key.
                        reader.skipName()
                        reader.skipValue()
                    }

                    0 -> {
                        // unexpectedNull reports both the Kotlin property and the JSON key, so a
                        // null book_id fails here instead of reaching the constructor.
                        id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "id", "book_id", reader
                        )
                        mask = mask and 0x1.inv()
                    }

                    1 -> {
                        sectionId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "sectionId", "section_id", reader
                        )
                        mask = mask and 0x2.inv()
                    }

                    2 -> {
                        userId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "userId", "user_id", reader
                        )
                        mask = mask and 0x4.inv()
                    }

                    3 -> {
                        name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "name", "book_name", reader
                        )
                        mask = mask and 0x8.inv()
                    }

                    4 -> {
                        tags = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "tags", "book_tags", reader
                        )
                        mask = mask and 0x10.inv()
                    }

                    5 -> {
                        status = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "status", "book_status", reader
                        )
                        mask = mask and 0x20.inv()
                    }

                    6 -> {
                        className = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "className", "class_name", reader
                        )
                        mask = mask and 0x40.inv()
                    }

                    7 -> {
                        subclassName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "subclassName", "subclass_name", reader
                        )
                        mask = mask and 0x80.inv()
                    }

                    8 -> {
                        // Even a JSON null clears bit 0x100, so an explicit null overrides the
                        // model's default cover instead of falling back to it.
                        cover = nullableImageModelAdapter.fromJson(reader)
                        mask = mask and 0x100.inv()
                    }

                    9 -> {
                        score = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "score", "book_score", reader
                        )
                        mask = mask and 0x200.inv()
                    }

                    10 -> {
                        bookTag = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "bookTag", "book_addon_icon", reader
                        )
                        mask = mask and 0x400.inv()
                    }

                    11 -> {
                        vipBookLabel = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "vipBookLabel", "vip_book_label", reader
                        )
                        mask = mask and 0x800.inv()
                    }

                    12 -> {
                        totalPv = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "totalPv", "total_pv", reader
                        )
                        mask = mask and 0x1000.inv()
                    }

                    13 -> {
                        bookWords = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "bookWords", "book_words", reader
                        )
                        mask = mask and 0x2000.inv()
                    }

                    14 -> {
                        volumeNumber = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "volumeNumber", "volume_number", reader
                        )
                        mask = mask and 0x4000.inv()
                    }

                    15 -> {
                        bookInnerLevel = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "bookInnerLevel", "book_inner_level", reader
                        )
                        mask = mask and 0x8000.inv()
                    }

                    16 -> {
                        traceId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "traceId", "traceId", reader
                        )
                        mask = mask and 0x10000.inv()
                    }

                    else -> Unit
                }
            }
            // Must run before constructing, because it consumes the closing brace and leaves the
            // reader at the value after this object.
            endObject()

            // Every field was present, so the primary constructor can be called directly
            if (mask == 0xfffe0000.toInt()) {

                // The !! and casts cannot fail on this path. Every bit is cleared only by a branch
                // that stored a non-null value, except cover, which is passed as nullable.
                @Suppress("UNCHECKED_CAST") return BookSetOtherBookModel(
                    id!!,
                    sectionId!!,
                    userId!!,
                    name as String,
                    tags as String,
                    status!!,
                    className as String,
                    subclassName as String,
                    cover,
                    score!!,
                    bookTag as String,
                    vipBookLabel!!,
                    totalPv as String,
                    bookWords!!,
                    volumeNumber!!,
                    bookInnerLevel!!,
                    traceId as String
                )
            }

            // Missing fields fall back to their defaults through the synthetic constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: BookSetOtherBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                ImageModel::class.java,
                Float::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Passes the seventeen values, then the mask, then null for the marker, giving
            // nineteen arguments to match the looked-up signature. For example, JSON with only
            // book_id and book_name leaves mask = -1 with 0x1 and 0x8 cleared, which is
            // 0xfffffff6. The constructor then keeps those two values and uses defaults for the
            // other fifteen.
            return localConstructor.newInstance(
                id,
                sectionId,
                userId,
                name,
                tags,
                status,
                className,
                subclassName,
                cover,
                score,
                bookTag,
                vipBookLabel,
                totalPv,
                bookWords,
                volumeNumber,
                bookInnerLevel,
                traceId,
                mask,
                /* DefaultConstructorMarker = */ null
            )
        }
    }

    /**
     * Rejects a null model outright; callers that need to write null must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: BookSetOtherBookModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the same order as options, so output read back through fromJson hits
        // the all-present fast path.
        with(writer) {
            beginObject()
            name("book_id")
            intAdapter.toJson(writer, value_.id)

            name("section_id")
            intAdapter.toJson(writer, value_.sectionId)

            name("user_id")
            intAdapter.toJson(writer, value_.userId)

            name("book_name")
            stringAdapter.toJson(writer, value_.name)

            name("book_tags")
            stringAdapter.toJson(writer, value_.tags)

            name("book_status")
            intAdapter.toJson(writer, value_.status)

            name("class_name")
            stringAdapter.toJson(writer, value_.className)

            name("subclass_name")
            stringAdapter.toJson(writer, value_.subclassName)


            // cover is the only property handed to a nullable adapter, since the model allows it
            // to be null.
            name("book_cover")
            nullableImageModelAdapter.toJson(writer, value_.cover)
            name("book_score")
            floatAdapter.toJson(writer, value_.score)
            name("book_addon_icon")
            stringAdapter.toJson(writer, value_.bookTag)
            name("vip_book_label")
            intAdapter.toJson(writer, value_.vipBookLabel)
            name("total_pv")
            stringAdapter.toJson(writer, value_.totalPv)
            name("book_words")
            intAdapter.toJson(writer, value_.bookWords)
            name("volume_number")
            intAdapter.toJson(writer, value_.volumeNumber)
            name("book_inner_level")
            intAdapter.toJson(writer, value_.bookInnerLevel)
            name("traceId")
            stringAdapter.toJson(writer, value_.traceId)
            endObject()
        }
    }
}
