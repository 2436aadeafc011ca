/*
 * Converts between JSON objects and WechatPaylDetailModel with Moshi, for seven string fields.
 * fromJson reads the object in one pass. Each value goes into a local, and an int mask records
 * which keys arrived. If every key arrived, the plain constructor is used. If any key was missing,
 * a defaults constructor is found by reflection and cached in constructorRef. toJson writes the
 * same seven keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class WechatPaylDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<WechatPaylDetailModel>() {
    /**
     * Each name's position here is the index selectName returns and also the mask bit that key
     * clears, so "package" at index 3 clears bit 8; reordering these names requires renumbering
     * the when branches and bits to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appid", "partnerid", "prepayid", "package", "noncestr", "timestamp", "sign"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "appid"
    )
    @Volatile
    private var constructorRef: Constructor<WechatPaylDetailModel>? = null

    override fun fromJson(reader: JsonReader): WechatPaylDetailModel {
        var appid: String? = null
        var partnerid: String? = null
        var prepayid: String? = null
        var packageField: String? = null
        var noncestr: String? = null
        var timestamp: String? = null
        var sign: String? = null
        // Starts with all bits set; each key read clears its bit, so any bit still set marks a key
        // absent from the JSON, while a repeated key just overwrites its local.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of being stored, so a local still null
                    // after the loop always means its key never appeared.
                    appid = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "appid", "appid", reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    partnerid = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "partnerid", "partnerid", reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    prepayid = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "prepayid", "prepayid", reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    packageField = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "packageField", "package", reader
                    )
                    mask = mask and 8.inv()
                }
                4 -> {
                    noncestr = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "noncestr", "noncestr", reader
                    )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    timestamp = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "timestamp", "timestamp", reader
                    )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    sign = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "sign", "sign", reader
                    )
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Names not in options give -1; skipping the name and its whole value, nested
                    // or not, leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with bits 0 to 6 cleared, reached only when all seven keys appeared, so every
        // !! below is non-null; without "sign", bit 6 stays set, mask is -64 and the else branch
        // runs.
        return if (mask == -128) {
            WechatPaylDetailModel(
                appid = appid!!,
                partnerid = partnerid!!,
                prepayid = prepayid!!,
                packageField = packageField!!,
                noncestr = noncestr!!,
                timestamp = timestamp!!,
                sign = sign!!
            )
        } else {
            // Kotlin's defaults constructor takes the seven values, then the mask, whose set bits
            // mark parameters to replace with defaults, then a marker passed as null; absent
            // fields arrive as null and are overridden through their bits.
            val localConstructor: Constructor<WechatPaylDetailModel> =
                this.constructorRef ?: WechatPaylDetailModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                appid,
                partnerid,
                prepayid,
                packageField,
                noncestr,
                timestamp,
                sign,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WechatPaylDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every field under the key fromJson reads, so its output read back clears all
        // seven bits and takes the direct constructor.
        writer.beginObject()
        writer.name("appid")
        stringAdapter.toJson(writer, value.appid)
        writer.name("partnerid")
        stringAdapter.toJson(writer, value.partnerid)
        writer.name("prepayid")
        stringAdapter.toJson(writer, value.prepayid)
        writer.name("package")
        stringAdapter.toJson(writer, value.packageField)
        writer.name("noncestr")
        stringAdapter.toJson(writer, value.noncestr)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("sign")
        stringAdapter.toJson(writer, value.sign)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WechatPaylDetailModel)"
}
