/*
 * Converts ReaderWelfareModel to and from a JSON object with the keys deep_link and is_open.
 * fromJson clears bit 0 or bit 1 of mask0 as each key arrives. It then calls the two-argument
 * constructor when both keys were seen, and otherwise the cached Kotlin defaults constructor.
 * toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class ReaderWelfareModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReaderWelfareModel>() {

    /**
     * deep_link is index 0 and clears bit 0; is_open is index 1 and clears bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deep_link", "is_open")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "deepLink",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet<Annotation>(),
        "isOpen",
    )

    @Volatile
    private var constructorRef: Constructor<ReaderWelfareModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ReaderWelfareModel)"

    override fun fromJson(reader: JsonReader): ReaderWelfareModel {
        var deepLink: String? = null
        // false is a placeholder for a missing is_open, because newInstance cannot unbox null into
        // the primitive boolean parameter, and the value is ignored while bit 1 stays set.
        // deepLink can start as null because it is a reference.
        var isOpen: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    deepLink = stringAdapter.fromJson(reader)
                    // An explicit null is rejected with a JsonDataException; only an absent key
                    // gets a default.
                    if (deepLink == null) {
                        throw MoshiUtil.unexpectedNull(
                            "deepLink",
                            "deep_link",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    isOpen = booleanAdapter.fromJson(reader)
                    if (isOpen == null) {
                        throw MoshiUtil.unexpectedNull(
                            "isOpen",
                            "is_open",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are clear. Example: {"is_open":true} leaves mask0 =
        // 0xfffffffd, so deepLink is passed as null and the defaults constructor replaces it with
        // "".
        if (mask0 == 0xfffffffc.toInt()) {
            return ReaderWelfareModel(
                deepLink as String,
                isOpen!!,
            )
        } else {
            val localConstructor: Constructor<ReaderWelfareModel> =
                constructorRef ?: ReaderWelfareModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The last two arguments are the default mask and the null DefaultConstructorMarker.
            return localConstructor.newInstance(
                deepLink,
                isOpen,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReaderWelfareModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are written every time, even when they hold the default values.
        writer.beginObject()
        writer.name("deep_link")
        stringAdapter.toJson(writer, value_.deepLink)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value_.isOpen)
        writer.endObject()
    }
}
