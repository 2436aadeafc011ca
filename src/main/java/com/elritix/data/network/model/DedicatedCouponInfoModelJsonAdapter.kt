/*
 * Converts DedicatedCouponInfoModel to and from a JSON object with the keys code, data and desc,
 * reading the nested data object through the adapter Moshi supplies for DedicatedDataModel.
 * fromJson tracks the keys it has seen in a three-bit mask and falls back to the cached synthetic
 * constructor when any key is missing. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class DedicatedCouponInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DedicatedCouponInfoModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "data", "desc"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "code"
    )
    private val dedicatedDataModelAdapter: JsonAdapter<DedicatedDataModel> =
            moshi.adapter(DedicatedDataModel::class.java, emptySet(), "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "desc"
    )

    /**
     * The cached synthetic constructor is shared by all fromJson calls on this adapter instance.
     */
    @Volatile
    private var constructorRef: Constructor<DedicatedCouponInfoModel>? = null
    override fun fromJson(reader: JsonReader): DedicatedCouponInfoModel {
        var code = 0
        var data: DedicatedDataModel? = null
        var desc: String? = null
        // Bits 1, 2 and 4 stand for code, data and desc; a bit still set after the loop means that
        // property takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // An explicit null for data throws rather than producing an empty
                    // DedicatedDataModel; only a missing key gets the default.
                    data = dedicatedDataModelAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // The value 0xfffffff8 means all three keys were read. For {"code":1,"desc":"ok"}, bit 2
        // stays set, mask is 0xfffffffa, and the synthetic constructor supplies data =
        // DedicatedDataModel().
        return if (mask == 0xfffffff8.toInt()) {
            DedicatedCouponInfoModel(
                    code = code,
                    data = data!!,
                    desc = desc!!
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<DedicatedCouponInfoModel> = constructorRef ?: DedicatedCouponInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, DedicatedDataModel::class.java, String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { constructorRef = it }
            // When data is missing, null is passed here; the set mask bit makes the constructor
            // ignore it.
            localConstructor.newInstance(code, data, desc, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DedicatedCouponInfoModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("data")
        // The nested object is written through the same delegate adapter that is used for reading.
        dedicatedDataModelAdapter.toJson(writer, value.data)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DedicatedCouponInfoModel").append(')')
    }
}
