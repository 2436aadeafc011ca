/*
 * Reads and writes TopTagModel as a JSON object with keys app_link and tag_name, using one shared
 * String adapter for both. fromJson records the keys it finds in a two-bit mask. It calls the
 * plain constructor when both keys are present, or a cached reflective constructor that applies
 * defaults for the missing ones.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "LocalVariableName", "RedundantVisibilityModifier", "RemoveExplicitTypeArguments", "SpellCheckingInspection")
internal class TopTagModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopTagModel>() {
    /**
     * Position 0 is app_link and 1 is tag_name, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_link", "tag_name")

    /**
     * Both fields are strings, so one adapter serves app_link and tag_name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "appLink")

    @Volatile
    private var constructorRef: Constructor<TopTagModel>? = null

    public override fun fromJson(reader: JsonReader): TopTagModel {
        var appLink: String? = null
        var tagName: String? = null
        // Bit 1 tracks appLink and bit 2 tracks tagName, and each is cleared once its key has been
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null value throws instead of defaulting, and a duplicate key keeps the
                    // last value.
                    appLink = stringAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("appLink", "app_link", reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    tagName = stringAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("tagName", "tag_name", reader)
                    mask0 = mask0 and (2).inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 1 and 2 cleared. For example, with only tag_name present the mask is
        // -3, and the default constructor fills in appLink.
        return if (mask0 == (-4)) {
            TopTagModel(
                appLink = appLink as String,
                tagName = tagName as String
            )
        } else {
            // Some fields were absent: go through the synthetic constructor that fills in defaults by mask.
            val localConstructor = this.constructorRef ?:
            TopTagModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Integer.TYPE,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The first fallback call stores the constructor, and later calls reuse it.
                this.constructorRef = it
            }
            // Argument order must match the lookup above: two strings, the int mask, then a null
            // marker.
            localConstructor.newInstance(
                appLink,
                tagName,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: TopTagModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.name("tag_name")
        stringAdapter.toJson(writer, value.tagName)
        writer.endObject()
    }

    /**
     * 33 is the exact result length: 21 for the prefix, 11 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TopTagModel").append(')') }
}
