/*
 * Reads and writes ChapterDetailModel as a JSON object with eight keys, mapping "utime" to hash
 * and the snake-case keys to their camel-case properties. fromJson walks the object once, fills
 * locals and records in a bitmask which keys were present. A complete object goes straight to the
 * primary constructor. Any other object goes through a reflectively found default-argument
 * constructor, which is cached in constructorRef. The previous and next chapters are parsed
 * recursively with an adapter for the same type, and toJson writes all eight keys in the order of
 * the read options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class ChapterDetailModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChapterDetailModel>() {
    /**
     * Filled on the first call that needs it; concurrent first calls may each look it up, and the
     * last write just replaces an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterDetailModel>? = null

    /**
     * The index of each name is what selectName returns, so the when branches in fromJson must
     * keep this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "vip",
        "prev_chapter",
        "next_chapter",
        "content",
        "utime",
        "chapter_code",
    )
    /**
     * One Int adapter serves id, vip, utime and chapter_code alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "id",
    )
    /**
     * Shared by name and content.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name",
    )
    /**
     * Used for both neighbour links; its result is stored without a null check, so a JSON null
     * leaves prevChapter or nextChapter null and still clears the bit.
     */
    private val nullableChapterDetailModelAdapter: JsonAdapter<ChapterDetailModel> =
        moshi.adapter<ChapterDetailModel>(
            ChapterDetailModel::class.java,
            emptySet(),
            "prevChapter",
        )

    override fun fromJson(reader: JsonReader): ChapterDetailModel {
        // These starting values only matter for keys that were read; for an absent key the bit
        // stays set and the constructor's default is used instead.
        var id: Int = 0
        var name: String? = null
        var vip: Int = 0
        var prevChapter: ChapterDetailModel? = null
        var nextChapter: ChapterDetailModel? = null
        var content: String? = null
        var hash: Int = 0
        var chapterCode: Int = 0
        // A cleared bit marks a property read from JSON; properties whose bit stays set use the constructor default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null Int fails here with the property and JSON names
                    // instead of being stored.
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    vip = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "vip",
                        "vip",
                        reader,
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    prevChapter = nullableChapterDetailModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    nextChapter = nullableChapterDetailModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    content = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "content",
                        "content",
                        reader,
                    )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    // The JSON key "utime" fills the hash property, so the error carries both
                    // names.
                    hash = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "hash",
                        "utime",
                        reader,
                    )
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    chapterCode = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "chapterCode",
                        "chapter_code",
                        reader,
                    )
                    mask0 = mask0 and 0x80.inv()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, which is reached only when every key
        // appeared; an object missing only "utime" leaves 0x40 set, giving -192, and takes the
        // reflective path below. A repeated key overwrites the earlier value and clears an already
        // cleared bit.
        if (mask0 == -256) {
            // The casts hold because the name and content bits are cleared only after a non-null
            // read.
            return ChapterDetailModel(
                id = id,
                name = name as String,
                vip = vip,
                prevChapter = prevChapter,
                nextChapter = nextChapter,
                content = content as String,
                hash = hash,
                chapterCode = chapterCode,
            )
        }
        // The parameter list is the eight property types followed by the Int mask and the
        // default-constructor marker, matching the arguments given to newInstance.
        val localConstructor: Constructor<ChapterDetailModel> = this.constructorRef
            ?: ChapterDetailModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                ChapterDetailModel::class.java,
                ChapterDetailModel::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Set bits in mask0 make the constructor replace those arguments by their defaults; the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            id,
            name,
            vip,
            prevChapter,
            nextChapter,
            content,
            hash,
            chapterCode,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ChapterDetailModel?) {
        // Null is rejected here; callers that must write null wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Each key is written on every call even when the property is null, leaving the value
        // adapter to write it.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("vip")
        intAdapter.toJson(writer, value.vip)
        writer.name("prev_chapter")
        nullableChapterDetailModelAdapter.toJson(writer, value.prevChapter)
        writer.name("next_chapter")
        nullableChapterDetailModelAdapter.toJson(writer, value.nextChapter)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("utime")
        intAdapter.toJson(writer, value.hash)
        writer.name("chapter_code")
        intAdapter.toJson(writer, value.chapterCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterDetailModel)"
}
