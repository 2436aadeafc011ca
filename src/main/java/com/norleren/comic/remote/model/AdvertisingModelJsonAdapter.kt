/*
 * Converts AdvertisingModel to and from JSON objects with the keys title, describe, image and url,
 * all through one shared String adapter. fromJson accepts keys in any order, skips unknown ones,
 * and throws on a JSON null for any known key. A bit mask records which defaulted parameters
 * (cover, url) were present. When both were, the public constructor is called; otherwise a
 * synthetic defaults constructor is looked up once by reflection and cached in a volatile field.
 * toJson always writes all four keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class AdvertisingModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdvertisingModel>() {
    /**
     * The order here fixes the index selectName returns, so it must match the when branches 0 to
     * 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "describe",
            "image", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<AdvertisingModel>? = null

    override fun fromJson(reader: JsonReader): AdvertisingModel {
        var title: String? = null
        var describe: String? = null
        var cover: String? = null
        var url: String? = null
        // Starts with every bit set. Reading image clears bit 2 and reading url clears bit 3. A
        // bit still set tells the defaults constructor to use that parameter's declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    describe = stringAdapter.fromJson(reader)
                    if (describe == null) {
                        throw Util.unexpectedNull("describe", "describe", reader)
                    }
                }
                2 -> {
                    cover = stringAdapter.fromJson(reader)
                    if (cover == null) {
                        throw Util.unexpectedNull("cover", "image", reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Example: an object with only title and describe leaves mask0 at -1, so the reflective
        // path runs. Having both image and url makes mask0 equal 0x0000000c.inv() and takes the
        // direct path.
        reader.endObject()
        // All parameters with defaults were read, so the constructor can be called directly
        return if (mask0 == 0x0000000c.inv()) {
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (describe == null) {
                throw Util.missingProperty("describe", "describe", reader)
            }
            AdvertisingModel(
                title = title,
                describe = describe,
                cover = cover ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
                url = url ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
            )
        } else {
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The synthetic constructor takes the four String parameters, then the Int mask,
                // then the marker type.
                localConstructorRef = AdvertisingModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // title and describe have no defaults, so their absence throws missingProperty here.
            // cover and url may be null, and their set mask bits make the constructor substitute
            // the empty-string defaults.
            localConstructorRef!!.newInstance(title ?:
                    throw Util.missingProperty("title", "title", reader), describe ?:
                    throw Util.missingProperty("describe", "describe", reader), cover, url, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdvertisingModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("describe")
        stringAdapter.toJson(writer, value_.describe)
        writer.name("image")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AdvertisingModel").append(')')
    }
}
