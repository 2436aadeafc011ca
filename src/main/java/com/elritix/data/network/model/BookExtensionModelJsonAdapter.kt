/*
 * Converts a BookExtensionModel to and from a JSON object with twelve keys. fromJson reads the
 * keys in any order through the options table and the per-type adapters, and records in a bitmask
 * which constructor parameters it has seen. It then builds the model with the plain constructor
 * when all twelve were read, or through a reflected default-arguments constructor that fills in
 * the absent ones. toJson writes every property in a fixed order. The only mutable state is the
 * cached reflected constructor, which is set on the first read that lacks a key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

class BookExtensionModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookExtensionModel>() {

    /**
     * The position of each name is both the index selectName returns and the bit number in
     * fromJson's mask, so chapterTitle at index 4 maps to bit value 16. Reordering this list means
     * changing the when branches and the mask constants as well.
     */
    private val options = JsonReader.Options.of(
        "bookId",
        "chapterId",
        "chapterPosition",
        "indexPosition",
        "chapterTitle",
        "readTime",
        "favorite",
        "autoSubscribe",
        "userId",
        "isGive",
        "badgeText",
        "badgeColor"
    )

    /**
     * Each adapter is shared by every field of its type, so intAdapter serves all four Int fields
     * and stringAdapter serves all three String fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chapterTitle")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "readTime")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "favorite")
    /**
     * Only userId uses the boxed Int type, whose adapter may return null, so it is the one field
     * that accepts a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "userId")

    /**
     * fromJson fills this lazily on the first input that lacks some key. It is volatile so that a
     * constructor looked up on one thread is seen by others, and concurrent first calls at worst
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BookExtensionModel>? = null

    override fun fromJson(reader: JsonReader): BookExtensionModel {
        // These starting values only fill slots for keys that never appear; the reflected
        // constructor swaps each one for the class's own default because its mask bit stays set.
        var bookId: Int? = 0
        var chapterId: Int? = 0
        var chapterPosition: Int? = 0
        var indexPosition: Int? = 0
        var chapterTitle: String? = null
        var readTime: Long? = 0L
        var favorite: Boolean? = false
        var autoSubscribe: Boolean? = false
        var userId: Int? = null
        var isGive: Boolean? = false
        var badgeText: String? = null
        var badgeColor: String? = null
        var mask = -1 // A set bit marks a parameter that was not read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, and that key is skipped together
            // with its whole value. A repeated key is read again, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null field is rejected with an error naming
                    // both the property and the JSON key, and every branch except userId does the
                    // same.
                    bookId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("bookId", "bookId", reader)
                    // Value non-null, unset the mask bit
                    mask = mask and 1.inv()
                }
                1 -> {
                    chapterId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapterId", "chapterId", reader)
                    // Value non-null, unset the mask bit
                    mask = mask and 2.inv()
                }
                2 -> {
                    chapterPosition = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapterPosition", "chapterPosition", reader)
                    // Value non-null, unset the mask bit
                    mask = mask and 4.inv()
                }
                3 -> {
                    indexPosition = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("indexPosition", "indexPosition", reader)
                    // Value non-null, unset the mask bit
                    mask = mask and 8.inv()
                }
                4 -> {
                    chapterTitle = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapterTitle", "chapterTitle", reader)
                    // Value non-null, unset the mask bit
                    mask = mask and 16.inv()
                }
                5 -> {
                    readTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("readTime", "readTime", reader)
                    // Value non-null, unset the mask bit
                    mask = mask and 32.inv()
                }
                6 -> {
                    favorite = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("favorite", "favorite", reader)
                    // Value non-null, unset the mask bit
                    mask = mask and 64.inv()
                }
                7 -> {
                    autoSubscribe = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("autoSubscribe", "autoSubscribe", reader)
                    // Value non-null, unset the mask bit
                    mask = mask and 128.inv()
                }
                8 -> {
                    // A JSON null is kept as null and still clears bit 256, so it overrides any
                    // default the class declares for userId.
                    userId = nullableIntAdapter.fromJson(reader)
                    // Nullable value, unset the mask bit always
                    mask = mask and 256.inv()
                }
                9 -> {
                    isGive = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("isGive", "isGive", reader)
                    // Value non-null, unset the mask bit
                    mask = mask and 512.inv()
                }
                10 -> {
                    badgeText = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("badgeText", "badgeText", reader)
                    // Value non-null, unset the mask bit
                    mask = mask and 1024.inv()
                }
                11 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("badgeColor", "badgeColor", reader)
                    // Value non-null, unset the mask bit
                    mask = mask and 2048.inv()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with its low twelve bits cleared, which means every key was read. If only
        // bookId was missing, bit 0 would still be set, the mask would be -4095, and the else
        // branch would run.
        val localResult = if (mask == -4096) {
            // All parameters match, so use the fast constructor
            BookExtensionModel(
                bookId = bookId as Int,
                chapterId = chapterId as Int,
                chapterPosition = chapterPosition as Int,
                indexPosition = indexPosition as Int,
                chapterTitle = chapterTitle as String,
                readTime = readTime as Long,
                favorite = favorite as Boolean,
                autoSubscribe = autoSubscribe as Boolean,
                userId = userId,
                isGive = isGive as Boolean,
                badgeText = badgeText as String,
                badgeColor = badgeColor as String
            )
        } else {
            // Kotlin's synthetic constructor takes the twelve parameter values, then the int mask
            // of parameters to default, then the DefaultConstructorMarker. The types listed here
            // must match the model's parameter list exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val constructorRef = this.constructorRef ?:
                BookExtensionModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Call the fast-path constructor. We pass 'null' for DefaultConstructorMarker
            // as it is only used to distinguish this from a public constructor.
            constructorRef.newInstance(
                bookId,
                chapterId,
                chapterPosition,
                indexPosition,
                chapterTitle,
                readTime,
                favorite,
                autoSubscribe,
                userId,
                isGive,
                badgeText,
                badgeColor,
                mask,
                null
            )
        }
        return localResult
    }

    /**
     * Keys are written in options order, and a null model is refused rather than written as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: BookExtensionModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookId")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapterId")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("chapterPosition")
        intAdapter.toJson(writer, value.chapterPosition)
        writer.name("indexPosition")
        intAdapter.toJson(writer, value.indexPosition)
        writer.name("chapterTitle")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("readTime")
        longAdapter.toJson(writer, value.readTime)
        writer.name("favorite")
        booleanAdapter.toJson(writer, value.favorite)
        writer.name("autoSubscribe")
        booleanAdapter.toJson(writer, value.autoSubscribe)
        writer.name("userId")
        nullableIntAdapter.toJson(writer, value.userId)
        writer.name("isGive")
        booleanAdapter.toJson(writer, value.isGive)
        writer.name("badgeText")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("badgeColor")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.endObject()
    }

    /**
     * Returns the debug name GeneratedJsonAdapter(BookExtensionModel); 40 is only the builder's
     * starting capacity.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("BookExtensionModel")
            append(')')
        }
    }
}
