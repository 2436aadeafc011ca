/*
 * Maps AdsConfigModel to and from a JSON object holding update_time and ads. The list is handed to
 * a Moshi adapter for List<AdConfigItemModel>, which converts each item. fromJson clears a mask
 * bit for each key it sees, then uses either the plain constructor or the cached default-argument
 * constructor. toJson writes both keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class AdsConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsConfigModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("update_time", "ads")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "updateTime")

    /**
     * Built from a parameterized type so Moshi knows the element type, which the JVM erases at
     * runtime.
     */
    private val listOfAdConfigItemModelAdapter: JsonAdapter<List<AdConfigItemModel>> =
        moshi.adapter<List<AdConfigItemModel>>(Types.newParameterizedType(List::class.java, AdConfigItemModel::class.java), emptySet(), "ads")

    /**
     * Cached on first use; volatile so other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AdsConfigModel>? = null

    override fun fromJson(reader: JsonReader): AdsConfigModel {
        var updateTime: Long? = 0L
        // ads can start as null because it is a reference parameter; a set mask bit makes the
        // constructor ignore it.
        var ads: List<AdConfigItemModel>? = null

        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    updateTime = longAdapter.fromJson(reader)
                    if (updateTime == null) throw MoshiUtil.unexpectedNull("updateTime", "update_time", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    ads = listOfAdConfigItemModelAdapter.fromJson(reader)
                    // An explicit JSON null fails, but an empty array is accepted as an empty
                    // list.
                    if (ads == null) throw MoshiUtil.unexpectedNull("ads", "ads", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"ads":[]} leaves mask0 at 0xfffffffd, not 0xfffffffc, so updateTime gets its
        // default 0L through the reflective path.
        if (mask0 == 0xfffffffc.toInt()) {
            return AdsConfigModel(
                updateTime!!,
                ads!!
            )
        } else {
            // Some properties were missing: the synthetic constructor fills in their defaults.
            var constructor = constructorRef
            if (constructor == null) {
                // The list parameter is the raw List class because generic types are erased in the
                // JVM signature.
                constructor = AdsConfigModel::class.java.getDeclaredConstructor(
                    Long::class.java,
                    List::class.java,
                    Int::class.java,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }

            return constructor.newInstance(
                updateTime,
                ads,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdsConfigModel?) {
        // Null input is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("update_time")
        longAdapter.toJson(writer, value.updateTime)

        writer.name("ads")
        // An empty list is written as an empty array, not omitted.
        listOfAdConfigItemModelAdapter.toJson(writer, value.ads)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("AdsConfigModel").append(')')
        }
    }
}
