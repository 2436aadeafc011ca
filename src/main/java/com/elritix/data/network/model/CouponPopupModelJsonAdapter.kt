/*
 * Reads and writes CouponPopupModel as a JSON object with the keys code, desc, message and data,
 * using Moshi. The init block builds the key table and delegate adapters once, and every fromJson
 * and toJson call reuses them. fromJson records in a bit mask which keys it saw. If all four
 * arrived it calls the plain constructor; otherwise it passes the mask to the defaults
 * constructor, which is found by reflection and cached in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class CouponPopupModelJsonAdapter(moshi: Moshi) : JsonAdapter<CouponPopupModel>() {
    // Cached synthetic constructor used when some fields fall back to their defaults
    @Volatile
    private var constructorRef: Constructor<CouponPopupModel>? = null

    /**
     * Key order here fixes the indexes that selectName returns in fromJson: 0 code, 1 desc, 2
     * message, 3 data.
     */
    private val options: JsonReader.Options
    private val intAdapter: JsonAdapter<Int>
    /**
     * Shared by desc and message, since both are strings.
     */
    private val stringAdapter: JsonAdapter<String>
    private val couponPopupInfoModelAdapter: JsonAdapter<CouponPopupInfoModel>
    
    init {
        val options = JsonReader.Options.of("code", "desc", "message", "data")
        this.options = options
        val intType: Class<Int> = Int::class.javaPrimitiveType!!
        val emptySet: Set<Nothing> = emptySet()
        this.intAdapter = moshi.adapter(intType, emptySet, "code")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet, "desc")
        this.couponPopupInfoModelAdapter = moshi.adapter(
            CouponPopupInfoModel::class.java, emptySet, "data")
    }
    
    /**
     * Capacity 38 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 16
     * for "CouponPopupModel" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CouponPopupModel")
        append(')')
    }
    
    override fun fromJson(reader: JsonReader): CouponPopupModel {
        var code: Int? = 0
        var desc: String? = null
        var message: String? = null
        var data: CouponPopupInfoModel? = null
        // Starts with every bit set, and each key read clears its own bit (code 1, desc 2, message
        // 4, data 8), so a bit still set means that key was missing.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = this.intAdapter.fromJson(reader)
                    if (code == null) {
                        // A key that is present with an explicit null throws instead of falling
                        // back to a default; only a missing key uses the default.
                        throw MoshiUtil.unexpectedNull("code", "code", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    desc = this.stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    message = this.stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw MoshiUtil.unexpectedNull("message", "message", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    data = this.couponPopupInfoModelAdapter.fromJson(reader)
                    if (data == null) {
                        throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    }
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        return when (mask) {
            // All four bits cleared gives 0xFFFFFFF0, so every value was read. Example: without
            // "message" the mask ends as 0xFFFFFFF4 and the else branch runs instead.
            0xFFFFFFF0.toInt() -> {
                code as Int
                desc as String
                message as String
                data as CouponPopupInfoModel
                
                CouponPopupModel(code, desc, message, data)
            }
            else -> {
                // Looks up the defaults constructor once and caches it; a race between threads
                // only repeats the lookup.
                var constructor: Constructor<CouponPopupModel>? = constructorRef
                if (constructor == null) {
                    constructor =
                        CouponPopupModel::class.java.getDeclaredConstructor(Int::class.java,
                            String::class.java, String::class.java, CouponPopupInfoModel::class.java,
                            Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    this.constructorRef = constructor
                }
                // Set bits in mask tell the constructor which parameters to replace with defaults,
                // and the trailing null fills the marker parameter.
                constructor.newInstance(code, desc, message, data, mask, null)
            }
        }
    }
    
    override fun toJson(writer: JsonWriter, value_: CouponPopupModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value_.desc)
        writer.name("message")
        this.stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        this.couponPopupInfoModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
