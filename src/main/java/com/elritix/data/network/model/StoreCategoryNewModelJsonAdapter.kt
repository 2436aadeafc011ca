/*
 * Converts a store category in its newer JSON shape to and from StoreCategoryNewModel, mapping the
 * keys name, group_id, image_url and app_link onto name, groupId, cover and appLink. fromJson
 * walks the object once and clears one mask bit for each key it reads. It then builds the result
 * directly or through a reflected constructor that takes the mask and applies the data class
 * defaults. That constructor is cached after its first use, and toJson emits every key in the same
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class StoreCategoryNewModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreCategoryNewModel>() {
    /**
     * Each key's position here must match its when branch in fromJson and its slot in the
     * reflected constructor's parameter list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "group_id", "image_url", "app_link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "groupId"
    )

    @Volatile
    private var constructorRef: Constructor<StoreCategoryNewModel>? = null

    override fun fromJson(reader: JsonReader): StoreCategoryNewModel {
        var _reader = reader
        var name: String? = null
        var groupId: Int? = 0
        var cover: String? = null
        var appLink: String? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        _reader.beginObject()
        while (_reader.hasNext()) {
            // Keys outside the table come back as -1 and are skipped along with their values.
            when (_reader.selectName(options)) {
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                        "name", "name",
                        _reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // A null group_id throws even though groupId has a default, because the
                    // default applies only when the key is absent.
                    groupId = intAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                        "groupId", "group_id",
                        _reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    cover = stringAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                        "cover", "image_url",
                        _reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    appLink = stringAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                        "appLink", "app_link",
                        _reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        _reader.endObject()
        // -16 is 0xFFFFFFF0, with every low bit cleared. For example, JSON holding only group_id
        // clears bit 1 and leaves -3, so name, cover and appLink get their empty-string defaults.
        return if (mask0 == -16) {
            StoreCategoryNewModel(
                name = name as String,
                groupId = groupId as Int,
                cover = cover as String,
                appLink = appLink as String
            )
        } else {
            // Some properties are missing: use the synthetic constructor that fills in defaults.
            val localConstructor =
                constructorRef ?: StoreCategoryNewModel::class.java.getDeclaredConstructor(
                    String::class.java, Integer.TYPE, String::class.java, String::class.java,
                    Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The argument order must match the types looked up above; the final null is the
            // marker argument.
            localConstructor.newInstance(name, groupId, cover, appLink, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: StoreCategoryNewModel?) {
        // Null is rejected; wrap the adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaults are written like any other value, so a round trip always yields all four keys.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.cover)
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 43 equals the length of the appended text.
        return buildString(43) { append("GeneratedJsonAdapter(StoreCategoryNewModel)") }
    }
}
