/*
 * Reads and writes WechatPayModel, whose only field is the optional payload object, and delegates
 * that nested object to the WechatPaylDetailModel adapter obtained from Moshi. Unlike the non-null
 * fields in the other adapters, a JSON null for payload is accepted and still counts as present.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class WechatPayModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WechatPayModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val nullableWechatPaylDetailModelAdapter: JsonAdapter<WechatPaylDetailModel?> =
        moshi.adapter(WechatPaylDetailModel::class.java, emptySet(), "detail")

    @Volatile
    private var constructorRef: Constructor<WechatPayModel>? = null

    override fun fromJson(reader: JsonReader): WechatPayModel {
        var detail: WechatPaylDetailModel? = null
        // A cleared bit marks a field read from JSON; set bits fall back to the model's defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here: an explicit null is stored and clears bit 0x1,
                    // which gives the same result as the null default.
                    detail = nullableWechatPaylDetailModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0x1 cleared, meaning payload was present, possibly as null. Without
        // the key, mask0 stays -1 and the synthetic constructor supplies the null default.
        if (mask0 == -2) {
            return WechatPayModel(
                detail = detail
            )
        } else {
            val localConstructor: Constructor<WechatPayModel> = this.constructorRef
                ?: WechatPayModel::class.java.getDeclaredConstructor(
                    WechatPaylDetailModel::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                detail,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WechatPayModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // The payload key is written even when detail is null, and the nested adapter decides what
        // value goes out.
        writer.name("payload")
        nullableWechatPaylDetailModelAdapter.toJson(writer, value.detail)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(WechatPayModel)") }
}
