/*
 * Reads and writes UserVipOwnerModel as a JSON object with Moshi, renaming keys such as
 * is_auto_subscribe to autoRenewing and product_id to skuId. fromJson reads keys in any order into
 * locals, clearing one mask bit for each key. It builds the model directly when all seven keys
 * arrived, and through a cached defaults constructor otherwise. toJson writes all seven keys back
 * in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserVipOwnerModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserVipOwnerModel>() {
    /**
     * The index order here matches the when branches and the mask bits: desc is index 0 and bit 1,
     * and platform is index 6 and bit 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "is_open", "expiry_time",
        "is_auto_subscribe", "product_id", "purchase_token", "platform")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "desc")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "opening")

    /**
     * expiry_time must be a JSON number that fits a Long, and is_auto_subscribe one that fits an
     * Int; a number out of range or with a fraction makes reading fail.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "expiryTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "autoRenewing")

    // Cached defaults constructor, looked up on first use.
    @Volatile
    private var constructorRef: Constructor<UserVipOwnerModel>? = null

    /**
     * Unknown keys are skipped, a JSON null for any known key throws a JsonDataException, and a
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): UserVipOwnerModel {
        var desc: String? = null
        var opening: Boolean = false
        // The primitive locals start at 0 or false only so they hold a value. If their key is
        // absent, the mask makes the constructor use the model default instead.
        var expiryTime: Long = 0
        var autoRenewing: Int = 0
        var skuId: String? = null
        var purchaseToken: String? = null
        var platform: String? = null
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                            "desc", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    opening = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("opening", "is_open", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    expiryTime = longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    autoRenewing = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("autoRenewing", "is_auto_subscribe", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    skuId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("skuId", "product_id", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    purchaseToken = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("purchaseToken", "purchase_token", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("platform", "platform", reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, so every key was read. If the JSON holds
        // only desc and is_open, mask is -1 & ~1 & ~2 = -4. The defaults constructor then supplies
        // 0 for expiryTime and autoRenewing, and "" for skuId, purchaseToken and platform.
        if (mask == -128) {
            // All parameters present, bind them in the constructor.
            return UserVipOwnerModel(desc as String, opening, expiryTime, autoRenewing,
                skuId as String, purchaseToken as String, platform as String)
        } else {
            // At least one parameter is absent, call appropriate constructor with the DefaultConstructorMarker mask argument.
            val localConstructor: Constructor<UserVipOwnerModel> = this.constructorRef
                ?: UserVipOwnerModel::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The looked-up constructor is kept in the volatile field, and two threads may both
            // look it up before either stores it. The mask picks which parameters take defaults,
            // and the final null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(desc, opening, expiryTime, autoRenewing,
                skuId, purchaseToken, platform, mask, null)
        }
    }

    override fun
            toJson(writer: JsonWriter, value_: UserVipOwnerModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every property, defaults included, under the keys fromJson reads, so a written
        // object reads back through the all-present branch.
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value_.opening)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value_.expiryTime)
        writer.name("is_auto_subscribe")
        intAdapter.toJson(writer, value_.autoRenewing)
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.skuId)
        writer.name("purchase_token")
        stringAdapter.toJson(writer, value_.purchaseToken)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserVipOwnerModel)"
}
