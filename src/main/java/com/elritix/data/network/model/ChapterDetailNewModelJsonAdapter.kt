/*
 * Converts ChapterDetailNewModel to and from a JSON object of nine keys, renaming "this_subscribe"
 * to actual and "subscribe_price" to realUnlockPrice. fromJson reads each key through a shared Int
 * or String adapter or a nested model adapter, clearing a mask bit for each defaulted property it
 * sees. When all eight defaulted properties were present the primary constructor is called;
 * otherwise the cached reflective default-argument constructor fills in the declared defaults. The
 * chapter object is required in both paths, and toJson writes all nine keys back in the order of
 * the options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class ChapterDetailNewModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChapterDetailNewModel>() {
    /**
     * Filled on first use; concurrent first calls may each look it up, and the last write replaces
     * an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterDetailNewModel>? = null

    /**
     * selectName returns the index into this list, so the when branches below must keep the same
     * order; "chapter" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "success",
        "code",
        "desc",
        "chapter",
        "balance",
        "this_subscribe",
        "subscribe_price",
        "hint",
        "length",
    )
    /**
     * Shared by success, code, this_subscribe, subscribe_price and length.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "success",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "desc",
    )
    /**
     * Non-null adapter for the required chapter; a JSON null for it fails at once with
     * unexpectedNull.
     */
    private val chapterDetailModelAdapter: JsonAdapter<ChapterDetailModel> =
        moshi.adapter<ChapterDetailModel>(
            ChapterDetailModel::class.java,
            emptySet(),
            "chapter",
        )
    /**
     * balance and hint keep whatever their adapters return, so a JSON null is stored as null and
     * still clears the property's bit.
     */
    private val nullableBalanceModelAdapter: JsonAdapter<BalanceModel> =
        moshi.adapter<BalanceModel>(
            BalanceModel::class.java,
            emptySet(),
            "balance",
        )
    private val nullableChapterUnlockHintModelAdapter: JsonAdapter<ChapterUnlockHintModel> =
        moshi.adapter<ChapterUnlockHintModel>(
            ChapterUnlockHintModel::class.java,
            emptySet(),
            "hint",
        )

    override fun fromJson(reader: JsonReader): ChapterDetailNewModel {
        // These zeros are not the declared defaults (success -1, code -2); a missing key keeps its
        // bit set and the constructor substitutes the real default.
        var success: Int = 0
        var code: Int = 0
        var desc: String? = null
        var chapter: ChapterDetailModel? = null
        var balance: BalanceModel? = null
        var actual_: Int = 0
        var realUnlockPrice: Int = 0
        var hint: ChapterUnlockHintModel? = null
        var length: Int = 0
        // A cleared bit marks a property read from JSON; properties whose bit stays set use the constructor default.
        // "chapter" has no default and therefore no bit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "success",
                        "success",
                        reader,
                    )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    code = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "code",
                        "code",
                        reader,
                    )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "desc",
                        "desc",
                        reader,
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                // No mask bit is cleared here: a null chapter fails on this line, while a missing
                // one is caught after the loop by missingProperty.
                3 -> chapter = chapterDetailModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "chapter",
                    "chapter",
                    reader,
                )

                4 -> {
                    balance = nullableBalanceModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    // The JSON key "this_subscribe" fills the actual property.
                    actual_ = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "actual_",
                        "this_subscribe",
                        reader,
                    )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    // The JSON key "subscribe_price" fills realUnlockPrice.
                    realUnlockPrice = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "realUnlockPrice",
                        "subscribe_price",
                        reader,
                    )
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    hint = nullableChapterUnlockHintModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    length = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "length",
                        "length",
                        reader,
                    )
                    mask0 = mask0 and 0x100.inv()
                }

                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -504 is -1 with bits 0x1, 0x2, 0x4 and 0x10 through 0x100 cleared (503 = 0x1F7), so it
        // needs all eight defaulted keys; bit 0x8 for chapter is never cleared. For
        // {"chapter":{...}} alone the mask stays -1, and the reflective path yields success -1 and
        // code -2.
        if (mask0 == -504) {
            // The desc cast holds because its bit is cleared only after a non-null read; chapter
            // can still be absent and throws missingProperty.
            return ChapterDetailNewModel(
                success = success,
                code = code,
                desc = desc as String,
                chapter = chapter ?: throw MoshiUtil.missingProperty("chapter", "chapter", reader),
                balance = balance,
                actual = actual_,
                realUnlockPrice = realUnlockPrice,
                hint = hint,
                length = length,
            )
        }
        // Parameters are the nine property types, then the Int mask and the default-constructor
        // marker, matching the newInstance arguments.
        val localConstructor: Constructor<ChapterDetailNewModel> = this.constructorRef
            ?: ChapterDetailNewModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                ChapterDetailModel::class.java,
                BalanceModel::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                ChapterUnlockHintModel::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // chapter is checked here too, since this path runs instead of the one above; mask0
        // selects the defaulted arguments and null fills the marker slot.
        return localConstructor.newInstance(
            success,
            code,
            desc,
            chapter ?: throw MoshiUtil.missingProperty("chapter", "chapter", reader),
            balance,
            actual_,
            realUnlockPrice,
            hint,
            length,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ChapterDetailNewModel?) {
        // Null is rejected; callers that must write null wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All nine keys are written on every call, balance and hint included when null, with the
        // value adapter writing each value.
        writer.beginObject()
        writer.name("success")
        intAdapter.toJson(writer, value.success)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("chapter")
        chapterDetailModelAdapter.toJson(writer, value.chapter)
        writer.name("balance")
        nullableBalanceModelAdapter.toJson(writer, value.balance)
        writer.name("this_subscribe")
        intAdapter.toJson(writer, value.actual)
        writer.name("subscribe_price")
        intAdapter.toJson(writer, value.realUnlockPrice)
        writer.name("hint")
        nullableChapterUnlockHintModelAdapter.toJson(writer, value.hint)
        writer.name("length")
        intAdapter.toJson(writer, value.length)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterDetailNewModel)"
}
