/*
 * Converts MobileModel to and from a JSON object keyed "mobile" and "smscode". fromJson records in
 * a bitmask which keys it saw. When both keys were present, it builds the object through the plain
 * constructor. Otherwise it uses the defaults constructor, so missing keys take their declared
 * defaults. toJson always writes both keys.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MobileModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MobileModel>() {

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "mobile",
            "smscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "mobile")

    @Volatile
    private var constructorRef: Constructor<MobileModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MobileModel)"

    override fun fromJson(reader: JsonReader): MobileModel {
        var mobile: String? = null
        var smsCode: String? = null
        // The mask starts with every bit set. Bit 0 is cleared when mobile is read and bit 1 when
        // smscode is read. A bit still set tells the defaults constructor to use that parameter's
        // default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mobile = stringAdapter.fromJson(reader)
                    if (mobile == null) {
                        throw MoshiUtil.unexpectedNull("mobile", "mobile", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    smsCode = stringAdapter.fromJson(reader)
                    if (smsCode == null) {
                        throw MoshiUtil.unexpectedNull("smsCode", "smscode", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading both keys gives 0xfffffffc. If only mobile was read, the mask is 0xfffffffe, bit
        // 1 stays set and smsCode becomes empty.
        return if (mask == 0xfffffffc.toInt()) {
            MobileModel(
                    mobile = mobile as String,
                    smsCode = smsCode as String
            )
        } else {
            // The constructor taking two strings, the mask and a marker is looked up on first need
            // and cached in the volatile field; concurrent first calls may each look it up.
            val localConstructor: Constructor<MobileModel> = this.constructorRef ?:
                    MobileModel::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            localConstructor.newInstance(
                    mobile,
                    smsCode,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MobileModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("smscode")
        stringAdapter.toJson(writer, value.smsCode)
        writer.endObject()
    }
}
