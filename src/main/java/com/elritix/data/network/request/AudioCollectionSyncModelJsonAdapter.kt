/*
 * Converts AudioCollectionSyncModel to and from a JSON object with the single key "tids". fromJson
 * reads the object in one pass, parsing that key through a nullable list-of-Int adapter and
 * skipping every other key. It then builds the model with the plain constructor if the key
 * appeared, or with a constructor found by reflection that applies the default if it did not.
 * toJson writes the same key back for a non-null value.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class AudioCollectionSyncModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioCollectionSyncModel>() {

    /**
     * selectName returns a name's index in this list, and that index picks the branch in fromJson,
     * so the names and the branches must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tids")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter<List<Int>?>(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "tids"
        )

    @Volatile
    private var constructorRef: Constructor<AudioCollectionSyncModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(AudioCollectionSyncModel)"
    }

    override fun fromJson(reader: JsonReader): AudioCollectionSyncModel {
        reader.beginObject()

        var tids: List<Int>? = null
        // Bit 0 stays set while "tids" is unseen. {"tids":[1]} ends at 0xfffffffe, and {} stays at
        // -1.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is accepted and still clears the bit, so tids ends up
                    // null either way, but by a different constructor path.
                    tids = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            AudioCollectionSyncModel(tids)
        } else {
            // Missing properties are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<AudioCollectionSyncModel> =
                this.constructorRef ?: AudioCollectionSyncModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Each set bit in the mask tells the Kotlin defaults constructor to use that
            // parameter's declared default; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                tids,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AudioCollectionSyncModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tids")
        nullableListOfIntAdapter.toJson(writer, value_.tids)
        writer.endObject()
    }
}
