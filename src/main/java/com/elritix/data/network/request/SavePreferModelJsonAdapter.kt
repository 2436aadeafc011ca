/*
 * Converts SavePreferModel to and from a JSON object with optional keys user_pref_type_ids and
 * section. fromJson records which keys appeared in a bit mask. When both appeared it calls the
 * public constructor; otherwise it calls Kotlin's default-arguments constructor through
 * reflection, passing the mask so absent properties take their declared defaults. That constructor
 * is looked up once and cached in constructorRef. toJson passes both values to the writer, null or
 * not, and rejects a null model.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SavePreferModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SavePreferModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("user_pref_type_ids", "section")

    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> = moshi.adapter(
        IntArray::class.java,
        emptySet(),
        "ids",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "section",
    )

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads may still both
     * look it up before either stores it.
     */
    @Volatile
    private var constructorRef: Constructor<SavePreferModel>? = null

    override fun fromJson(reader: JsonReader): SavePreferModel {
        // A cleared bit marks a property that was present in the JSON; any bit left set uses the default.
        var mask0 = -1
        var ids: IntArray? = null
        var section: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ids = nullableIntArrayAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as a supplied value.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were read; e.g. only
        // section present gives 0xfffffffd, so the reflective path runs and ids takes its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            SavePreferModel(
                ids = ids,
                section = section,
            )
        } else {
            // The parameter list mirrors the synthetic constructor: the two properties, an int
            // mask, then the marker type.
            val localConstructor: Constructor<SavePreferModel> =
                this.constructorRef ?: SavePreferModel::class.java.getDeclaredConstructor(
                    IntArray::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                ids,
                section,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SavePreferModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_pref_type_ids")
        nullableIntArrayAdapter.toJson(writer, value_.ids)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value_.section)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SavePreferModel)"
}
