/*
 * Converts a store navigation entry between a JSON object and StoreNavigationModel, using five
 * string keys that match the property names except app_link for appLink. A single string adapter
 * serves every key. fromJson records each key it sees by clearing that key's bit in an int mask.
 * When any key is missing, it calls a reflected default-filling constructor that is cached after
 * the first lookup, and toJson always writes all five keys in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class StoreNavigationModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreNavigationModel>() {
    /**
     * A key's index here is the branch number used in fromJson, so a new key must be added both
     * here and in the when.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "url", "icon", "app_link", "action")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    @Volatile
    private var constructorRef: Constructor<StoreNavigationModel>? = null

    override fun fromJson(reader: JsonReader): StoreNavigationModel {
        var _reader = reader
        var title: String? = null
        var url: String? = null
        var icon: String? = null
        var appLink: String? = null
        var action: String? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        _reader.beginObject()
        while (_reader.hasNext()) {
            // -1 means the key is not in the table, so the key and its value are skipped; a key
            // seen twice keeps the later value.
            when (_reader.selectName(options)) {
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }

                0 -> {
                    title = stringAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                        "title", "title",
                        _reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    url = stringAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                        "url", "url",
                        _reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    icon = stringAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                        "icon", "icon",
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

                4 -> {
                    action = stringAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                        "action", "action",
                        _reader
                    )
                    // The fifth key uses bit 4, so any added key would need the next bit and a new
                    // target value in the check below.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        _reader.endObject()
        // Five cleared bits leave 0xFFFFFFE0, which is -32. For example, with only title and url
        // present, bits 0 and 1 are cleared and the mask is -4, so icon, appLink and action
        // receive their empty-string defaults.
        return if (mask0 == -32) {
            StoreNavigationModel(
                title = title as String,
                url = url as String,
                icon = icon as String,
                appLink = appLink as String,
                action = action as String
            )
        } else {
            // Some properties are missing: use the synthetic constructor that fills in defaults.
            val localConstructor =
                constructorRef ?: StoreNavigationModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // There are seven arguments: the five values, the mask, then null for the marker
            // parameter.
            localConstructor.newInstance(title, url, icon, appLink, action, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: StoreNavigationModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Even empty default strings are written, so reading and then writing an entry yields all
        // five keys.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 42 is the length of the appended text.
        return buildString(42) { append("GeneratedJsonAdapter(StoreNavigationModel)") }
    }
}
