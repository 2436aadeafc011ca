/*
 * Reads and writes NavigationModel as a JSON object for Moshi. fromJson matches each key to an
 * index and parses its value with the shared String adapter. It records in mask0 which defaulted
 * parameters were read. When both defaulted fields were read, it calls the plain constructor.
 * Otherwise it calls the Kotlin defaults constructor, cached in constructorRef, and passes the
 * mask. toJson writes all five keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NavigationModelJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationModel>() {

    /**
     * The key order fixes the indexes that selectName returns below, from 0 for app_param to 4 for
     * app_link, so reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "app_param",
        "title", "url", "icon", "app_link"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "app_param")

    @Volatile
    private var constructorRef: Constructor<NavigationModel>? = null

    override fun fromJson(reader: JsonReader): NavigationModel {
        reader.beginObject()
        var app_param: String? = null
        var title: String? = null
        var url: String? = null
        var icon: String? = null
        var app_link: String? = null
        // Bits still set mark parameters that should take their default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    app_param = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("app_param", "app_param", reader)
                    // Clears bit 0, the index of app_param among the constructor parameters; an
                    // explicit JSON null throws instead of falling back to the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                }
                3 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                }
                4 -> {
                    app_link = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appLink", "app_link", reader)
                    // Clears bit 4, matching app_link's parameter index; title, url and icon have
                    // no defaults, so they have no bits.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffee is -1 with bits 0 and 4 cleared, so both defaulted fields were read and the
        // casts cannot fail.
        if (mask0 == 0xffffffee.toInt()) {
            return NavigationModel(
                app_param = app_param as String,
                title = title
                    ?: throw Util.missingProperty("title", "title", reader),
                url = url
                    ?: throw Util.missingProperty("url", "url", reader),
                icon = icon
                    ?: throw Util.missingProperty("icon", "icon", reader),
                appLink = app_link as String
            )
        } else {
            // For example, JSON holding only title, url and icon leaves mask0 at -1, so this path
            // runs and both set bits select the empty-string defaults.
            val localConstructor: Constructor<NavigationModel>? = this.constructorRef
                ?: NavigationModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // app_param or app_link may be null here, but the constructor ignores them because
            // their mask bits are still set; a missing required key still throws missingProperty.
            return localConstructor!!.newInstance(
                app_param,
                title ?: throw Util.missingProperty("title", "title", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                icon ?: throw Util.missingProperty("icon", "icon", reader),
                app_link,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every key, including empty defaults, so app_param and app_link are always explicit in
     * the output.
     */
    override fun toJson(writer: JsonWriter, value_: NavigationModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_param")
        stringAdapter.toJson(writer, value_.app_param)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("app_link")
        stringAdapter.toJson(writer, value_.appLink)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NavigationModel)"
    }

}
