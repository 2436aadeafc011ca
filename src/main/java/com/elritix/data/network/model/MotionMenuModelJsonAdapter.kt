/*
 * Converts MotionMenuModel to and from a JSON object by hand, using one String adapter and one Int
 * adapter taken from the given Moshi instance. Reading walks the object key by key and matches
 * each name against a fixed option list. Each matched value goes into a nullable local, and the
 * model is then built with blank or zero fallbacks for keys never seen. Writing emits all eight
 * keys in a fixed order, so output always carries every key even when the input omitted some.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MotionMenuModelJsonAdapter(moshi: Moshi) : JsonAdapter<MotionMenuModel>() {
    /**
     * The position of each name here is the branch number in fromJson, so this order must stay in
     * step with those branches and the field each one sets.
     */
    private val options = JsonReader.Options.of(
        "deep_link", "icon", "id", "title", "position", "show_type", "show_value", "show_color"
    )
    /**
     * Each adapter is shared by every property of its type; the name passed is just the first such
     * property.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "deepLink"
    )
    private val intAdapter =
        moshi.adapter<Int>(
            Int::class.java, emptySet(), "id"
        )

    override fun fromJson(reader: JsonReader): MotionMenuModel {
        var deepLink: String? = null
        var icon: String? = null
        var id: Int? = null
        var title: String? = null
        var position: String? = null
        var showType: Int? = null
        var showValue: String? = null
        var showColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key, or -1 without consuming the name, which
            // is why the unknown branch skips the name before its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with JSON null is rejected here, while a missing key is not; a
                // repeated key simply overwrites, so {"id":3,"id":5} gives id 5.
                0 -> deepLink = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "deepLink", "deep_link", reader
                )
                1 -> icon = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "icon", "icon", reader
                )
                2 -> id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "id", "id", reader
                )
                3 -> title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "title", "title", reader
                )
                4 -> position = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "position", "position", reader
                )
                5 -> showType = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "showType", "show_type", reader
                )
                6 -> showValue = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "showValue", "show_value", reader
                )
                7 -> showColor = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "showColor", "show_color", reader
                )
            }
        }
        reader.endObject()
        // These fallbacks repeat the data class defaults and need to change along with them.
        return MotionMenuModel(
            deepLink = deepLink ?: "",
            icon = icon ?: "",
            id = id ?: 0,
            title = title ?: "",
            position = position ?: "",
            showType = showType ?: 0,
            showValue = showValue ?: "",
            showColor = showColor ?: "",
        )
    }

    override fun toJson(writer: JsonWriter, value_: MotionMenuModel?) {
        // A null model is refused rather than written; wrapping the adapter with nullSafe()
        // handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("deep_link")
        stringAdapter.toJson(writer, value_.deepLink)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("position")
        stringAdapter.toJson(writer, value_.position)
        writer.name("show_type")
        intAdapter.toJson(writer, value_.showType)
        writer.name("show_value")
        stringAdapter.toJson(writer, value_.showValue)
        writer.name("show_color")
        stringAdapter.toJson(writer, value_.showColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MotionMenuModel)"
}
