/*
 * Converts RetainPaymentModel to and from JSON and hands the nested charge_info object to
 * whichever adapter Moshi supplies for RetainChargeInfoModel. fromJson reads the four known keys
 * through per-type adapters, skips all other keys, and tracks in a bit mask which keys arrived.
 * With all four keys present it calls the data class constructor directly. Otherwise the defaults
 * constructor, looked up once and cached, fills the gaps from the defaults declared on
 * RetainPaymentModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class RetainPaymentModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RetainPaymentModel>() {

    /**
     * This reflective handle for the defaults constructor is cached and shared by all calls on
     * this adapter instance.
     */
    @Volatile
    private var constructorRef: Constructor<RetainPaymentModel>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("charge_info", "content", "is_show", "title")
    private val nullableRetainChargeInfoModelAdapter: JsonAdapter<RetainChargeInfoModel?> =
        moshi.adapter(
            RetainChargeInfoModel::class.java,
            emptySet(),
            "retainChargeInfoModel",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isShow")

    override fun fromJson(reader: JsonReader): RetainPaymentModel {
        var retainChargeInfoModel: RetainChargeInfoModel? = null
        var content: String? = null
        // isShow is a plain Boolean that starts at false, so it can go straight to the
        // constructor's primitive parameter whether or not is_show appeared.
        var isShow = false
        var title: String? = null
        // One bit per field; a cleared bit means the field was read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is kept here rather than rejected, and the bit is still cleared;
                    // because the declared default is also null, an explicit null and an absent
                    // key give the same result.
                    retainChargeInfoModel =
                        nullableRetainChargeInfoModelAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    content = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "content",
                        "content",
                        reader,
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    isShow = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "isShow",
                        "is_show",
                        reader,
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // All 4 fields present
        if (mask == -16) {
            // Clearing only bits 0 to 3 gives -16 (0xFFFFFFF0); content and title were then
            // assigned, so the casts cannot fail.
            return RetainPaymentModel(
                retainChargeInfoModel = retainChargeInfoModel,
                content = content as String,
                isShow = isShow,
                title = title as String,
            )
        } else {
            // Missing fields are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<RetainPaymentModel> = this.constructorRef
                ?: RetainPaymentModel::class.java.getDeclaredConstructor(
                    RetainChargeInfoModel::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Example: {"title":"Hi"} clears only bit 8, which leaves mask at -9. The declared
            // defaults then make content "" and isShow false, charge_info stays null, and title is
            // "Hi".
            return localConstructor.newInstance(
                retainChargeInfoModel,
                content,
                isShow,
                title,
                mask,
                null,
            )
        }
    }

    /**
     * Writes the four keys in options order; a null model is rejected with NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: RetainPaymentModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("charge_info")
        nullableRetainChargeInfoModelAdapter.toJson(writer, value_.retainChargeInfoModel)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("is_show")
        booleanAdapter.toJson(writer, value_.isShow)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RetainPaymentModel)"
}
