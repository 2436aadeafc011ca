/*
 * Converts PointWallModel to and from a JSON object with five snake_case keys. One shared String
 * adapter handles the four text fields and an Int adapter handles points_type. fromJson clears one
 * mask bit for each key it reads. It builds the model directly when all five keys were present, or
 * through a cached reflected default-argument constructor otherwise. toJson writes all five keys
 * in a fixed order, whatever their values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PointWallModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointWallModel>() {

    /**
     * selectName returns the index in this list, so 0 to 4 map to the when branches below and to
     * mask bits 0x1 to 0x10.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "desc",
            "img_url",
            "points_ads_id",
            "points_type",
            "title"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "pointsType")

    @Volatile
    private var constructorRef: Constructor<PointWallModel>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PointWallModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PointWallModel {
        reader.beginObject()
        var desc: String? = null
        var imgUrl: String? = null
        var pointsAdsId: String? = null
        // Starts at 0 rather than null because the reflected constructor takes a primitive int,
        // and reflection rejects null for a primitive parameter; the value is ignored while bit 3
        // stays set.
        var pointsType: Int? = 0
        var title: String? = null
        // Bit n set means parameter n keeps its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    // A JSON null for any key throws an error naming the property and the key; it
                    // does not fall back to the default.
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    imgUrl = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("imgUrl", "img_url", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    pointsAdsId = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("pointsAdsId", "points_ads_id", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    pointsType = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("pointsType", "points_type", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                else -> continue
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning every key was read. Example:
        // {"title":"A"} gives -1 and ~0x10 = -17, so the else branch runs and the first four
        // parameters take their defaults.
        return if (mask0 == -32) {
            PointWallModel(
                desc = desc as String,
                imgUrl = imgUrl as String,
                pointsAdsId = pointsAdsId as String,
                pointsType = pointsType!!,
                title = title as String
            )
        } else {
            // The parameter list mirrors the Kotlin synthetic constructor: the five fields, the
            // Int mask, then the default-constructor marker, which is passed as null.
            val localConstructor =
                constructorRef ?: PointWallModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                desc,
                imgUrl,
                pointsAdsId,
                pointsType,
                title,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PointWallModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("img_url")
        stringAdapter.toJson(writer, value.imgUrl)
        writer.name("points_ads_id")
        stringAdapter.toJson(writer, value.pointsAdsId)
        writer.name("points_type")
        intAdapter.toJson(writer, value.pointsType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
