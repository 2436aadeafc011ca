/*
 * Converts AppVersionNewModel to and from a JSON object with nine keys. fromJson walks the object
 * once, matches each key against options, decodes its value with one of three shared adapters, and
 * clears that key's bit in a mask. Afterwards a fully cleared mask selects the primary
 * constructor, and any other mask selects the default-argument constructor, looked up by
 * reflection on first need and kept in constructorRef. toJson writes every property under the same
 * nine keys in options order, so its output reads back through fromJson.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AppVersionNewModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppVersionNewModel>() {

    /**
     * Index order here drives fromJson's when branches, from 0 for content through 8 for
     * index_default_position_test; moving a name without renumbering its branch would route its
     * value to another field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "content", "download_url", "forced_update", "site_name", "title", "update_version",
            "version", "version_code",
            "index_default_position_test"
        )
    /**
     * Shared by all five String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "content"
    )

    /**
     * Shared by forcedUpdate, updateVersion and versionCode.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "forcedUpdate"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "abTest"
    )

    /**
     * Capacity 40 is the exact length of GeneratedJsonAdapter(AppVersionNewModel): 20 + 1 + 18 +
     * 1.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter")
            append('(')
            append("AppVersionNewModel")
            append(')')
        }

    @Volatile
    private var constructorRef: Constructor<AppVersionNewModel>? = null

    override fun fromJson(
        reader: JsonReader
    ): AppVersionNewModel {
        var content: String? = null
        var downloadUrl: String? = null
        // Primitive-typed locals start at 0 or false instead of null; when their key is absent,
        // these placeholders are passed, but the mask tells the constructor to ignore them.
        var forcedUpdate: Int? = 0
        var siteName: String? = null
        var title: String? = null
        var updateVersion: Int? = 0
        var version: String? = null
        var versionCode: Int? = 0
        var abTest: Boolean? = false
        // Starts with every bit set, and key index n clears bit n, so after the loop a set bit
        // among bits 0 to 8 marks an absent key. A key appearing twice keeps its last value.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are skipped, so extra fields in the
                    // response do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a present key throws, naming both property and key; only
                    // omission falls back to a default.
                    content =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "content",
                            "content",
                            reader
                        )
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    downloadUrl =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "downloadUrl",
                            "download_url",
                            reader
                        )
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    forcedUpdate =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "forcedUpdate",
                            "forced_update",
                            reader
                        )
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    siteName =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "siteName",
                            "site_name",
                            reader
                        )
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    title =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    updateVersion =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "updateVersion",
                            "update_version",
                            reader
                        )
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    version =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "version",
                            "version",
                            reader
                        )
                    mask = mask and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    versionCode =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "versionCode",
                            "version_code",
                            reader
                        )
                    mask = mask and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    // abTest is read from index_default_position_test; bit 8 is 0x100, so clearing
                    // it uses 0xFFFFFEFF.
                    abTest = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "abTest",
                        "index_default_position_test",
                        reader
                    )
                    mask = mask and 0xFFFFFEFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE00 is -1 with the nine low bits cleared, meaning every key was present and each
        // cast or !! below holds.
        return if (mask == 0xFFFFFE00.toInt()) {
            AppVersionNewModel(
                content = content as String,
                downloadUrl = downloadUrl as String,
                forcedUpdate = forcedUpdate!!,
                siteName = siteName as String,
                title = title as String,
                updateVersion = updateVersion!!,
                version = version as String,
                versionCode = versionCode!!,
                abTest = abTest!!,
            )
        } else {
            // The parameter list is the nine fields in declaration order, then the mask as an int,
            // then the marker type, which newInstance fills with null. Example: JSON holding only
            // forced_update and version_code gives mask 0xFFFFFF7B, so the seven other parameters
            // use the model's defaults of empty string, 0 and false.
            val localConstructor: Constructor<AppVersionNewModel> = this.constructorRef ?:
                AppVersionNewModel::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(
                content,
                downloadUrl,
                forcedUpdate,
                siteName,
                title,
                updateVersion,
                version,
                versionCode,
                abTest,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AppVersionNewModel?
    ) {
        // Null input throws instead of writing JSON null; nullable values need the nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including defaults such as empty strings, 0 and false, so
        // keys missing from the input become explicit keys in the output.
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(
            writer,
            value_.content
        )
        writer.name("download_url")
        stringAdapter.toJson(
            writer,
            value_.downloadUrl
        )
        writer.name("forced_update")
        intAdapter.toJson(
            writer,
            value_.forcedUpdate
        )
        writer.name("site_name")
        stringAdapter.toJson(
            writer,
            value_.siteName
        )
        writer.name("title")
        stringAdapter.toJson(
            writer,
            value_.title
        )
        writer.name("update_version")
        intAdapter.toJson(
            writer,
            value_.updateVersion
        )
        writer.name("version")
        stringAdapter.toJson(
            writer,
            value_.version
        )
        writer.name("version_code")
        intAdapter.toJson(
            writer,
            value_.versionCode
        )
        writer.name("index_default_position_test")
        booleanAdapter.toJson(
            writer,
            value_.abTest
        )
        writer.endObject()
    }
}
