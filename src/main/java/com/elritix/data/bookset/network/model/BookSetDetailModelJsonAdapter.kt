/*
 * Converts a book set detail JSON object to and from BookSetDetailModel with Moshi's streaming
 * reader and writer. Reading matches each name against a fixed option table and decodes its value
 * through one of three shared delegate adapters. Each property seen clears one bit of a mask. The
 * mask then selects either the plain constructor or a reflective defaults-aware constructor, which
 * is cached in a volatile field. Writing emits all twenty names in the same order as the table,
 * and the delegates are built once from the Moshi passed in, so one adapter object serves every
 * call.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

@Suppress("NO_REFLECTION_IN_CLASS_PATH")
class BookSetDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookSetDetailModel>() {

    /**
     * Positions here are the indices selectName returns, so branch 0 in fromJson is
     * book_addon_icon and branch 19 is whole_price; reordering this list without renumbering the
     * branches and their mask bits would store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_addon_icon", "book_cover", "book_id", "book_name",
        "book_score", "book_status", "book_tags", "book_words",
        "class_name", "discount", "discount_relief", "discount_text",
        "section_id", "subclass_name", "total_pv", "user_id",
        "vip_book_label", "volume_number", "whole_original_price", "whole_price"
    )

    /**
     * One String adapter serves all nine text properties, not only bookAddonIcon.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookAddonIcon")
    /**
     * Nullable because book_cover is the only property whose JSON null is stored rather than
     * rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")
    /**
     * Built for the primitive int type and shared by all ten whole-number properties, each of
     * which rejects a JSON null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookId")

    /**
     * Holds the defaults-aware constructor after its first lookup; being volatile, a stored value
     * is seen by other threads, and if two threads race each looks it up and either result is
     * kept.
     */
    @Volatile private var constructorRef: Constructor<BookSetDetailModel>? = null

    /**
     * Reads one JSON object into a model, throwing when a non-nullable property holds an explicit
     * null; unknown names are skipped, and a repeated name overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): BookSetDetailModel {
        // Each set bit marks a property that has not been read yet.
        var mask = -1

        var bookAddonIcon: String? = null
        var bookCover: ImageModel? = null
        // Integer slots start at 0 rather than null because the reflective call below unboxes them
        // into primitive parameters, where null would fail even for an unread property whose slot
        // the constructor ignores.
        var bookId: Int? = 0
        var bookName: String? = null
        var bookScore: Int? = 0
        var bookStatus: Int? = 0
        var bookTags: String? = null
        var bookWords: Int? = 0
        var className: String? = null
        var discount: String? = null
        var discountRelief: String? = null
        var discountText: String? = null
        var sectionId: Int? = 0
        var subclassName: String? = null
        var totalPv: String? = null
        var userId: Int? = 0
        var vipBookLabel: Int? = 0
        var volumeNumber: Int? = 0
        var wholeOriginalPrice: Int? = 0
        var wholePrice: Int? = 0

        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch clears bit n for option index n, so the mask records which names
            // appeared, not what they held.
            when (reader.selectName(options)) {
                0 -> { bookAddonIcon = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookAddonIcon", "book_addon_icon", reader); mask = mask and 0x1.inv() }
                // Unlike every other branch, a JSON null here is kept as null and still counts as
                // present.
                1 -> { bookCover = nullableImageModelAdapter.fromJson(reader); mask = mask and 0x2.inv() }
                2 -> { bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader); mask = mask and 0x4.inv() }
                3 -> { bookName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookName", "book_name", reader); mask = mask and 0x8.inv() }
                4 -> { bookScore = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookScore", "book_score", reader); mask = mask and 0x10.inv() }
                5 -> { bookStatus = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookStatus", "book_status", reader); mask = mask and 0x20.inv() }
                6 -> { bookTags = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookTags", "book_tags", reader); mask = mask and 0x40.inv() }
                7 -> { bookWords = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookWords", "book_words", reader); mask = mask and 0x80.inv() }
                8 -> { className = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("className", "class_name", reader); mask = mask and 0x100.inv() }
                9 -> { discount = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("discount", "discount", reader); mask = mask and 0x200.inv() }
                10 -> { discountRelief = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("discountRelief", "discount_relief", reader); mask = mask and 0x400.inv() }
                11 -> { discountText = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("discountText", "discount_text", reader); mask = mask and 0x800.inv() }
                12 -> { sectionId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader); mask = mask and 0x1000.inv() }
                13 -> { subclassName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subclassName", "subclass_name", reader); mask = mask and 0x2000.inv() }
                14 -> { totalPv = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("totalPv", "total_pv", reader); mask = mask and 0x4000.inv() }
                15 -> { userId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userId", "user_id", reader); mask = mask and 0x8000.inv() }
                16 -> { vipBookLabel = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("vipBookLabel", "vip_book_label", reader); mask = mask and 0x10000.inv() }
                17 -> { volumeNumber = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("volumeNumber", "volume_number", reader); mask = mask and 0x20000.inv() }
                18 -> { wholeOriginalPrice = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("wholeOriginalPrice", "whole_original_price", reader); mask = mask and 0x40000.inv() }
                19 -> { wholePrice = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("wholePrice", "whole_price", reader); mask = mask and 0x80000.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All properties were present: call the primary constructor directly.
        if (mask == 0xfff00000.toInt()) {
            // Every low bit cleared means each variable was assigned a decoded value, so these
            // casts and !! never meet a null; bookCover alone may be null and is passed as is.
            @Suppress("UNCHECKED_CAST")
            return BookSetDetailModel(
                bookAddonIcon as String, bookCover, bookId!!, bookName as String, bookScore!!, bookStatus!!,
                bookTags as String, bookWords!!, className as String, discount as String, discountRelief as String, discountText as String,
                sectionId!!, subclassName as String, totalPv as String, userId!!, vipBookLabel!!, volumeNumber!!,
                wholeOriginalPrice!!, wholePrice!!
            )
        }

        // Missing properties take their defaults through the synthetic constructor.
        val ctor = constructorRef ?: BookSetDetailModel::class.java.getDeclaredConstructor(
            String::class.java, ImageModel::class.java, Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Example: if only book_score is absent, bit 4 stays set and mask is 0xfff00010, so the
        // constructor ignores the placeholder 0 in bookScore's slot and applies its declared
        // default while using every other argument as passed; the trailing null fills the marker
        // parameter the signature requires.
        @Suppress("UNCHECKED_CAST")
        return ctor.newInstance(
            bookAddonIcon, bookCover, bookId, bookName, bookScore, bookStatus,
            bookTags, bookWords, className, discount, discountRelief, discountText,
            sectionId, subclassName, totalPv, userId, vipBookLabel, volumeNumber,
            wholeOriginalPrice, wholePrice, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: BookSetDetailModel?) {
        // Only non-null models are written here; a null model has to be handled by wrapping this
        // adapter with nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // All twenty names are written on every call in option-table order, so output read back by
        // fromJson takes the all-present path.
        writer.beginObject()
        writer.name("book_addon_icon"); stringAdapter.toJson(writer, value.bookAddonIcon)
        // bookCover is handed over as it stands, so a null cover reaches the nullable adapter.
        writer.name("book_cover"); nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("book_id"); intAdapter.toJson(writer, value.bookId)
        writer.name("book_name"); stringAdapter.toJson(writer, value.bookName)
        writer.name("book_score"); intAdapter.toJson(writer, value.bookScore)
        writer.name("book_status"); intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_tags"); stringAdapter.toJson(writer, value.bookTags)
        writer.name("book_words"); intAdapter.toJson(writer, value.bookWords)
        writer.name("class_name"); stringAdapter.toJson(writer, value.className)
        writer.name("discount"); stringAdapter.toJson(writer, value.discount)
        writer.name("discount_relief"); stringAdapter.toJson(writer, value.discountRelief)
        writer.name("discount_text"); stringAdapter.toJson(writer, value.discountText)
        writer.name("section_id"); intAdapter.toJson(writer, value.sectionId)
        writer.name("subclass_name"); stringAdapter.toJson(writer, value.subclassName)
        writer.name("total_pv"); stringAdapter.toJson(writer, value.totalPv)
        writer.name("user_id"); intAdapter.toJson(writer, value.userId)
        writer.name("vip_book_label"); intAdapter.toJson(writer, value.vipBookLabel)
        writer.name("volume_number"); intAdapter.toJson(writer, value.volumeNumber)
        writer.name("whole_original_price"); intAdapter.toJson(writer, value.wholeOriginalPrice)
        writer.name("whole_price"); intAdapter.toJson(writer, value.wholePrice)
        writer.endObject()
    }

    /**
     * Gives a readable label naming the model type when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BookSetDetailModel)"
}
