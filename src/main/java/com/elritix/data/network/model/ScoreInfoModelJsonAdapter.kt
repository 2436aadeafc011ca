/*
 * Converts ScoreInfoModel to and from JSON objects for Moshi. fromJson walks the object's keys,
 * matches each one to an index in options, reads the value through the shared Int adapter and
 * records every key it sees in a bit mask. When all three keys appear, the primary constructor is
 * called directly. Otherwise a cached reflective constructor lets Kotlin fill the missing
 * properties with their declared defaults. toJson always writes all three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ScoreInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreInfoModel>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is translation_quality, 1
     * is story_development and 2 is story_theme.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("translation_quality",
            "story_development",
            "story_theme")

    /**
     * One Int adapter from Moshi serves all three properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "translationQuality")

    @Volatile
    private var constructorRef: Constructor<ScoreInfoModel>? = null

    override fun fromJson(reader: JsonReader): ScoreInfoModel {
        // These starting values are placeholders: when a key is missing, its mask bit stays set
        // and the constructor uses the declared default instead.
        var translationQuality: Int? = 0
        var storyDevelopment: Int? = 0
        var storyTheme: Int? = 0
        // Each field read clears its bit; -8 means every field was present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, nested ones included, are skipped, so extra
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default;
                    // only a missing key gets 0.
                    translationQuality = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("translationQuality", "translation_quality", reader)
                    // This clears bit 0. For example, an object holding only this key leaves mask
                    // at -2, with bits 1 and 2 still set.
                    mask = mask and 1.inv()
                }
                1 -> {
                    storyDevelopment = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("storyDevelopment", "story_development", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    storyTheme = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("storyTheme", "story_theme", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        return if (mask == -8) {
            ScoreInfoModel(
                    translationQuality = translationQuality!!,
                    storyDevelopment = storyDevelopment!!,
                    storyTheme = storyTheme!!
            )
        } else {
            @Suppress("DEPRECATION")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameters are the three Ints, then the Int mask and the marker type, which
                // is the shape of Kotlin's synthetic constructor for default arguments.
                localConstructor = ScoreInfoModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Set bits in mask tell the constructor which arguments to replace. With mask -2,
            // storyDevelopment and storyTheme become 0 and translationQuality keeps the value that
            // was read.
            localConstructor.newInstance(
                    translationQuality,
                    storyDevelopment,
                    storyTheme,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ScoreInfoModel?) {
        // A null value is rejected, so callers that need nulls must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, even when it equals its default.
        writer.beginObject()
        writer.name("translation_quality")
        intAdapter.toJson(writer, value.translationQuality)
        writer.name("story_development")
        intAdapter.toJson(writer, value.storyDevelopment)
        writer.name("story_theme")
        intAdapter.toJson(writer, value.storyTheme)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ScoreInfoModel").append(')')
    }
}
