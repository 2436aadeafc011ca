/*
 * Converts RecommendBookListModel to and from JSON, mapping sd_ and other snake_case keys onto
 * properties. fromJson matches each key to a branch and decodes its value with a child adapter
 * that is shared among properties of the same type. It clears one bit of mask0 for each key seen.
 * With all eight keys present it calls the plain constructor; otherwise it passes the mask to
 * Kotlin's defaults constructor, found by reflection and cached in constructorRef, so absent
 * properties take their declared defaults. Only cover accepts JSON null, and toJson writes every
 * key each time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.unexpectedNull

class RecommendBookListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecommendBookListModel>() {
    /**
     * Volatile so that a constructor cached by one thread is visible to others; concurrent first
     * calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendBookListModel>? = null

    /**
     * selectName returns the position of a key in this list, and that position selects the when
     * branch that handles it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sd_id", "sd_title", "sd_book_count", "total_pv", "source_total_pv",
        "book_cover", "subclass_list", "sd_type"
    )
    /**
     * Serves id, count, sourceTotalPv and type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "title"
    )
    /**
     * This is a nullable adapter, so a JSON null cover is stored rather than rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter<ImageModel?>(
            ImageModel::class.java, emptySet(), "cover"
        )
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(
                List::class.java, String::class.java
            ), emptySet(), "subclassName"
        )

    override fun fromJson(reader: JsonReader): RecommendBookListModel {
        // Int slots start at 0 so newInstance can unbox them when a key is absent. While the mask
        // bit is set the constructor discards that 0, which is why a missing sd_type still yields
        // 1.
        var id: Int? = 0
        var title: String? = null
        var count: Int? = 0
        var totalPv: String? = null
        var sourceTotalPv: Int? = 0
        var cover: ImageModel? = null
        var subclassName: List<String>? = null
        var type: Int? = 0
        // Each bit still set marks a field missing from the JSON, which then takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "id", "sd_id", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "title", "sd_title", reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    count = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "count", "sd_book_count", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "totalPv", "total_pv", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    sourceTotalPv = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "sourceTotalPv", "source_total_pv", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // There is no null check here: an explicit null still clears bit 0x20 and is
                    // passed on as the cover.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    subclassName = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "subclassName", "subclass_list", reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    type = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type", "sd_type", reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, so all keys appeared and every !! holds. If
        // only sd_type is missing, mask0 is -128: bit 0x80 stays set and control falls through.
        if (mask0 == -256) {
            return RecommendBookListModel(
                id = id!!,
                title = title!!,
                count = count!!,
                totalPv = totalPv!!,
                sourceTotalPv = sourceTotalPv!!,
                cover = cover,
                subclassName = subclassName!!,
                type = type!!
            )
        }
        // The parameter list is eight property types, an Int mask and the marker type, matching
        // Kotlin's synthetic defaults constructor; the nullable cover uses the same ImageModel
        // class.
        val localConstructor: Constructor<RecommendBookListModel> = this.constructorRef
            ?: RecommendBookListModel::class.java.getDeclaredConstructor(
                Int::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                Int::class.java,
                ImageModel::class.java,
                List::class.java,
                Int::class.java,
                Int::class.java,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With mask -128 the constructor fills type with its default of 1 and keeps the parsed
        // values for the other seven properties; null fills the marker slot.
        return localConstructor.newInstance(
            id, title, count, totalPv, sourceTotalPv, cover, subclassName, type, mask0, null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RecommendBookListModel?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all eight keys in declaration order, defaults included; a null cover is handed to
        // the nullable adapter.
        writer.beginObject()
        writer.name("sd_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("sd_title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sd_book_count")
        intAdapter.toJson(writer, value_.count)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value_.totalPv)
        writer.name("source_total_pv")
        intAdapter.toJson(writer, value_.sourceTotalPv)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("subclass_list")
        listOfStringAdapter.toJson(writer, value_.subclassName)
        writer.name("sd_type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendBookListModel)"
}
