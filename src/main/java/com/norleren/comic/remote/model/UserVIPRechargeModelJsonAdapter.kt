/*
 * Reads and writes UserVIPRechargeModel as a JSON object with Moshi, mapping snake_case keys such
 * as first_month_price, and the key desc2, to the model's properties. fromJson collects each field
 * into a local and clears one mask bit for each key it sees. If all eleven keys came in, it calls
 * the plain constructor; otherwise it calls a cached Kotlin defaults constructor that fills in the
 * missing ones. toJson writes all eleven keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserVIPRechargeModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserVIPRechargeModel>() {
    /**
     * The key order here fixes the index that selectName returns: 0 is id and 10 is currency. The
     * when branches and the mask bits follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "desc", "desc2",
        "first_month_price", "is_first_month", "is_open", "badge_text", "badge_color", "price",
        "currency")

    /**
     * One String adapter serves every string field; the "id" argument is the name Moshi reports in
     * lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isFirstMonth")

    // Cached defaults constructor, looked up on first use.
    @Volatile
    private var constructorRef: Constructor<UserVIPRechargeModel>? = null

    /**
     * Unknown keys are skipped. A JSON null for any known key throws a JsonDataException naming
     * both the property and the key. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): UserVIPRechargeModel {
        var id: String? = null
        var title: String? = null
        var desc: String? = null
        var priceDesc: String? = null
        var firstMonthPrice: String? = null
        var isFirstMonth: Boolean = false
        var isOpen: Boolean = false
        var badgeText: String? = null
        var badgeColor: String? = null
        var price: String? = null
        var currency: String? = null
        // All 32 bits start set, and reading field n clears bit n, so any low bit still set
        // afterwards marks a field that was absent.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                            "desc", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    priceDesc = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("priceDesc", "desc2", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    firstMonthPrice = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("firstMonthPrice", "first_month_price", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    isFirstMonth = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isFirstMonth", "is_first_month", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    isOpen = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isOpen", "is_open", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("badgeText", "badge_text", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    badgeColor = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("badgeColor", "badge_color", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    price = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("price", "price", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("currency", "currency", reader)
                    mask = mask and 0x400.inv()
                }
                -1 -> {
                    // selectName returns -1 for a name not in options without consuming it, so
                    // both the name and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with the low eleven bits cleared, meaning every key was present, which also
        // makes the String casts below non-null. If only currency is missing, bit 0x400 stays set
        // and mask is -1024, so the else branch runs.
        if (mask == -2048) {
            // All parameters present, bind them in the constructor.
            return UserVIPRechargeModel(id as String, title as String, desc as String,
                priceDesc as String, firstMonthPrice as String, isFirstMonth, isOpen,
                badgeText as String, badgeColor as String, price as String, currency as String)
        } else {
            // At least one parameter is absent, call appropriate constructor with the DefaultConstructorMarker mask argument.
            val localConstructor: Constructor<UserVIPRechargeModel> = this.constructorRef
                ?: UserVIPRechargeModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask tells the constructor to use the model's default for each set bit and
            // ignore the null or false local passed in that slot. The trailing null fills the
            // DefaultConstructorMarker parameter.
            return localConstructor.newInstance(id, title, desc, priceDesc,
                firstMonthPrice, isFirstMonth, isOpen, badgeText, badgeColor, price, currency, mask,
                null)
        }
    }

    override fun
            toJson(writer: JsonWriter, value_: UserVIPRechargeModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including empty strings and false, under the same keys
        // fromJson reads, so output read back takes the all-present branch.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("desc2")
        stringAdapter.toJson(writer, value_.priceDesc)
        writer.name("first_month_price")
        stringAdapter.toJson(writer, value_.firstMonthPrice)
        writer.name("is_first_month")
        booleanAdapter.toJson(writer, value_.isFirstMonth)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value_.isOpen)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value_.badgeColor)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserVIPRechargeModel)"
}
