/*
 * Converts PointWallListModel to and from a JSON object with one key, position_list, and hands the
 * list elements to a list adapter from Moshi. fromJson records in a bit mask whether the key was
 * read. If the key was missing, it builds the model through a reflected default-argument
 * constructor that it looks up once and caches. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.elritix.data.network.model.PointWallModel as PositionModel
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PointWallListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointWallListModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("position_list")

    private val listOfPositionModelAdapter: JsonAdapter<List<PositionModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PositionModel::class.java
            ), emptySet(), "positionList"
        )

    @Volatile
    private var constructorRef: Constructor<PointWallListModel>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PointWallListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PointWallListModel {
        reader.beginObject()
        var positionList: List<PositionModel>? = null
        // Set bits mark parameters that take their default; reading the key clears bit 0.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    // This continue also skips the mask update below.
                    continue
                }

                // A JSON null list throws an error naming positionList and position_list rather
                // than using the default.
                0 -> positionList = listOfPositionModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "positionList",
                    "position_list",
                    reader
                )

                else -> continue
            }
            mask0 = mask0 and 0x1.inv()
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so positionList was read. Example: {} leaves mask0 at -1, so
        // the reflected constructor gets null and mask -1 and uses emptyList().
        return if (mask0 == -2) {
            PointWallListModel(
                positionList = positionList as List<PositionModel>
            )
        } else {
            val localConstructor =
                constructorRef ?: PointWallListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                positionList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PointWallListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("position_list")
        listOfPositionModelAdapter.toJson(writer, value.positionList)
        writer.endObject()
    }
}
