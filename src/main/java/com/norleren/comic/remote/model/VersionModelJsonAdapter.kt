/*
 * Converts VersionModel to and from a JSON object with the keys "note", "version", "version_name",
 * "url" and "hash". The four string fields share one string adapter, and versionCode uses an int
 * adapter. fromJson clears one mask bit per key read and uses the primary constructor only when
 * all five keys arrived. Otherwise it uses a cached reflective constructor that supplies the class
 * defaults. toJson writes every key in declaration order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VersionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VersionModel>() {

    /**
     * The order matters because selectName returns 0 to 4, matching the when branches for note,
     * versionCode, versionName, url and hash.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("note",
            "version",
            "version_name",
            "url",
            "hash")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "note")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "versionCode")

    @Volatile
    private var constructorRef: Constructor<VersionModel>? = null

    override fun fromJson(reader: JsonReader): VersionModel {
        var note: String? = null
        // This 0 is only a placeholder: when "version" is missing, the constructor default of 1 is
        // used instead.
        var versionCode: Int? = 0
        var versionName: String? = null
        var url: String? = null
        var hash: String? = null
        // Bits 0 to 4 follow the options order, and a bit left set marks that key as absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    note = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note", "note",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode",
                            "version", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Any key present with a JSON null throws, for the strings as well as for
                    // versionCode.
                    versionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionName",
                            "version_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash",
                            reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means all five low bits were cleared, so every key was present.
        return if (mask0 == 0xffffffe0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            VersionModel(
                note = note!!,
                versionCode = versionCode!!,
                versionName = versionName!!,
                url = url!!,
                hash = hash!!
            )
        } else {
            // For {"version": 7, "url": "u"}, bits 1 and 3 are cleared, giving 0xfffffff5. Bits 0,
            // 2 and 4 stay set, so note, versionName and hash come out as "". The parameter list
            // mirrors the Kotlin default-argument constructor: the five properties, then the int
            // mask, then the marker passed as null.
            val localConstructor = constructorRef ?:
                    VersionModel::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            localConstructor.newInstance(
                note,
                versionCode,
                versionName,
                url,
                hash,
                mask0,
                null
                )
        }
    }

    /**
     * Passing null throws, so wrap this adapter with nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: VersionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("note")
        stringAdapter.toJson(writer, value_.note)
        writer.name("version")
        intAdapter.toJson(writer, value_.versionCode)
        writer.name("version_name")
        stringAdapter.toJson(writer, value_.versionName)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("hash")
        stringAdapter.toJson(writer, value_.hash)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VersionModel").append(')')
    }
}
