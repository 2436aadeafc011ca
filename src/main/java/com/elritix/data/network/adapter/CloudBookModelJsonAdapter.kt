/*
 * Reads a cloud bookshelf entry from JSON as either a folder or a single book, both returned as
 * CloudBookModel. fromJson first scans a copy of the object for an "items" key, then hands a
 * second reader at the same start position to parseFolder or parseBook. Both parsers map keys to
 * fields by option index and record each key they actually saw by clearing a bit in a mask. Each
 * then builds the model through the Kotlin default-argument constructor, which it looks up once by
 * reflection and caches in a volatile field.
 */
package com.elritix.data.network.adapter

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import model.CloudBookModel
import java.lang.reflect.Constructor
import java.util.Objects

/**
 * Shares one set of primitive and String adapters between the folder and book paths, so both
 * reject an explicit JSON null for a non-null field in the same way.
 */
class CloudBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CloudBookModel?>() {

    /**
     * Folder keys: the position of each name is the index selectName returns, so parseFolder's
     * branches 0 to 4 depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("tid", "name", "order", "top", "items")

    /**
     * Book keys in the order parseBook's branches 0 to 21 expect; inserting or reordering a name
     * shifts every later branch and its mask bit.
     */
    private val optionsBook: JsonReader.Options = JsonReader.Options.of(
        "tid",
        "name",
        "section_id",
        "book_status",
        "book_update",
        "book_chapters",
        "last_chapter_id",
        "last_chapter_title",
        "isGive",
        "book_cover",
        "book_score",
        "badge_text",
        "badge_color",
        "order",
        "order_file",
        "top",
        "vip_book_label",
        "total_pv",
        "class_name",
        "subclass_name",
        "book_checked",
        "source_total_pv"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "tid"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        emptySet(), "order"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "top"
    )

    /**
     * Parses the "items" array of a folder into book models; the element type comes from the
     * JsonAdapter registered on the Moshi instance for CloudBookShelfModel.
     */
    private val listOfCloudBookShelfModelAdapter: JsonAdapter<List<CloudBookShelfModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CloudBookShelfModel::class.java
            ),
            emptySet(),
            "books"
        )

    /**
     * The only adapter whose null result is accepted, so "book_cover": null yields a null cover
     * rather than an exception.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java,
        emptySet(), "cover"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "bookUpdate"
    )

    /**
     * Filled on the first folder parse; if two threads race, each performs the same lookup and
     * either result can be stored.
     */
    @Volatile
    private var constructorRef: Constructor<CloudBookShelfFolderModel>? = null

    /**
     * Holds the book constructor in the same way as the folder constructor above.
     */
    @Volatile
    private var constructorRefBook: Constructor<CloudBookShelfModel>? = null

    override fun fromJson(reader: JsonReader): CloudBookModel? {
        // The peeked reader must be taken before beginObject so that it starts at the same object;
        // the original reader is then fully consumed below, leaving the caller's stream positioned
        // after this object.
        val peekedReader = reader.peekJson()

        // An object carrying an "items" field is a folder, anything else is a single book.
        reader.beginObject()
        var isFolder = false

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "items" -> {
                    isFolder = true
                }
            }
            // Every value, including the "items" value, is skipped, so this pass only decides the
            // type; an empty object or one without "items" becomes a book.
            reader.skipValue()
        }
        reader.endObject()

        // The chosen parser reads the object a second time from peekedReader, so the stream holds
        // two cursors over the same data until it returns.
        return if (isFolder) parseFolder(peekedReader) else parseBook(peekedReader)
    }

    /**
     * Builds a CloudBookShelfFolderModel from the peeked reader. A key that appears twice keeps
     * its last value, and keys not listed in options are skipped.
     */
    private fun parseFolder(reader: JsonReader): CloudBookModel? {
        var tid: String? = null
        var folderName: String? = null
        var order: Float? = 0.0f
        var top: Int? = 0
        var books: List<CloudBookShelfModel>? = null
        // All bits start set, meaning "use the constructor default"; reading a key clears its bit.
        // For example, with only "tid" and "name" present, mask0 is -1 and not 1, then and not 2,
        // which is -4, so order, top and items take their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the key against the options list without allocating a String for it; -1
            // means the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws, naming both the Kotlin property and the JSON
                    // key in the message.
                    tid = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "tid", "tid", reader
                    )
                    // Bit n matches constructor parameter n; the literals 1, 2, 0x4, 0x8 and 0x10
                    // must follow the parameter order.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    folderName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "folderName", "name", reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    order = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "order", "order", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    top = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "top", "top", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    books = listOfCloudBookShelfModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "books", "items", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()


        // Looks up the synthetic constructor that takes the five properties, then the Int mask,
        // then the marker; these types must match the order of the newInstance arguments below.
        val localConstructor = this.constructorRef
            ?: CloudBookShelfFolderModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { this.constructorRef = it }

        // For parameters whose bit is still set, the constructor ignores the passed value and uses
        // the default; order and top start at 0 rather than null because a null cannot be unboxed
        // into a primitive parameter.
        return localConstructor.newInstance(tid, folderName, order, top, books, mask0, null)
    }

    /**
     * Builds a CloudBookShelfModel from 22 optional keys, following the same mask pattern as
     * parseFolder; the object's key order does not matter.
     */
    private fun parseBook(reader: JsonReader): CloudBookModel? {
        var tid: String? = null
        var bookName: String? = null
        var sectionId: Int? = 0
        var bookStatus: Int? = 0
        var bookUpdate: Long? = 0
        var bookChapters: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var isGive: Int? = 0
        var cover: ImageModel? = null
        var bookScore: String? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        var order: Float? = 0.0f
        var orderFile: Float? = 0.0f
        var top: Int? = 0
        var vipBookLabel: Int? = 0
        var totalPv: String? = null
        var className: String? = null
        var subclassName: String? = null
        var bookChecked: Int? = 0
        var sourceTotalPv: Int? = 0
        // Bits 0 through 21 are used, one per key, so the mask still fits in a single Int.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(optionsBook)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tid = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "tId", "tid", reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookName", "name", reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "sectionId", "section_id", reader
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookStatus", "book_status", reader
                    )
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    bookUpdate = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookUpdate", "book_update", reader
                    )
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    bookChapters = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookChapters", "book_chapters", reader
                    )
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "lastChapterId", "last_chapter_id", reader
                    )
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "lastChapterTitle", "last_chapter_title", reader
                    )
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    isGive = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "isGive", "isGive", reader
                    )
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    // The cover may legitimately be null here.
                    cover = nullableImageModelAdapter.fromJson(reader)

                    // The bit is cleared even when the cover is null, so an explicit null replaces
                    // the constructor default instead of falling back to it.
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    bookScore = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookScore", "book_score", reader
                    )
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "badgeText", "badge_text", reader
                    )
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    badgeColor = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "badgeColor", "badge_color", reader
                    )
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    order = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "order", "order", reader
                    )
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    orderFile = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "orderFile", "order_file", reader
                    )
                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    top = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "top", "top", reader
                    )
                    mask0 = mask0 and 32768.inv()
                }

                16 -> {
                    vipBookLabel = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "vipBookLabel", "vip_book_label", reader
                    )
                    mask0 = mask0 and 65536.inv()
                }

                17 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "totalPv", "total_pv", reader
                    )
                    mask0 = mask0 and 131072.inv()
                }

                18 -> {
                    className = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "className", "class_name", reader
                    )
                    mask0 = mask0 and 262144.inv()
                }

                19 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "subclassName", "subclass_name", reader
                    )
                    mask0 = mask0 and 524288.inv()
                }

                20 -> {
                    bookChecked = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookChecked", "book_checked", reader
                    )
                    mask0 = mask0 and 1048576.inv()
                }

                21 -> {
                    sourceTotalPv = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "sourceTotalPv", "source_total_pv", reader
                    )
                    // 2097152 is 1 shl 21, the last of the 22 field bits.
                    mask0 = mask0 and 2097152.inv()
                }
            }
        }
        reader.endObject()

        // The parameters are the 22 field types in optionsBook order, then the Int mask, then the
        // marker; a mismatch with the model's constructor makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<CloudBookShelfModel> = this.constructorRefBook
            ?: CloudBookShelfModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                ImageModel::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            )
                .also { this.constructorRefBook = it }

        // The arguments must follow the same order as the types above; the trailing null fills the
        // marker parameter.
        val book = localConstructor.newInstance(
            tid,
            bookName,
            sectionId,
            bookStatus,
            bookUpdate,
            bookChapters,
            lastChapterId,
            lastChapterTitle,
            isGive,
            cover,
            bookScore,
            badgeText,
            badgeColor,
            order,
            orderFile,
            top,
            vipBookLabel,
            totalPv,
            className,
            subclassName,
            bookChecked,
            sourceTotalPv,
            mask0,
            null
        )
        Objects.toString(book)
        return book
    }

    /**
     * Passing a null value throws NullPointerException instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CloudBookModel?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.endObject()
    }

    /**
     * This label identifies the adapter when it is printed, for example in logs or debugging.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CloudBookModel)"
}
