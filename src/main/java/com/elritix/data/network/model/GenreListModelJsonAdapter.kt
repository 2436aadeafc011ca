/*
 * Converts GenreListModel to and from a JSON object with the keys name, target_class_id,
 * class_type and image_url. fromJson copies each recognised key into a local, skips unknown keys,
 * and clears one mask bit per key read. A full mask leads to a direct constructor call; a partial
 * one goes through a reflectively cached default-arguments constructor, so GenreListModel's
 * defaults fill the gaps. toJson emits all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class GenreListModelJsonAdapter(moshi: Moshi) : JsonAdapter<GenreListModel>() {

    /**
     * Cached default-arguments constructor. It is volatile so other threads see a stored handle,
     * and a racing first lookup simply stores the same constructor again.
     */
    @Volatile
    private var constructorRef: Constructor<GenreListModel>? = null

    /**
     * The index of each name is the when branch and the mask bit used for that key in fromJson.
     */
    private val options = JsonReader.Options.of("name", "target_class_id", "class_type", "image_url")

    /**
     * Handles both name and image_url.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * Handles both target_class_id and class_type, which are numbers in this model.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "targetClassId")

    override fun fromJson(reader: JsonReader): GenreListModel {
        var name: String? = null
        var targetClassId = 0
        var classType = 0
        var imageUrl: String? = null
        // Bit n is cleared once the n-th property has been read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws JsonDataException via Util.unexpectedNull
                    // rather than using the default. A repeated key keeps its last value.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    targetClassId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetClassId", "target_class_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    classType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classType", "class_type", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 has the low four bits clear, meaning every key was present. The casts succeed
        // because the string locals are only ever set to non-null values.
        if (mask == -16) {
            // Every property was read: call the primary constructor directly.
            return GenreListModel(
                name = name as String,
                targetClassId = targetClassId,
                classType = classType,
                imageUrl = imageUrl as String
            )
        }
        // Missing properties take their defaults through the synthetic default constructor.
        val localConstructor: Constructor<GenreListModel> = this.constructorRef
            ?: GenreListModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set mask bits mark arguments to default, and null fills the marker parameter. Example:
        // JSON with only name and class_type gives -1 and not 1 = -2, then and not 4 = -6. Bits 1
        // and 3 stay set, so targetClassId becomes 0 and imageUrl becomes "".
        return localConstructor.newInstance(name, targetClassId, classType, imageUrl, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: GenreListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are always written, so any missing input key reappears on output with its
        // default value.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("target_class_id")
        intAdapter.toJson(writer, value.targetClassId)
        writer.name("class_type")
        intAdapter.toJson(writer, value.classType)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // Label shown when this adapter is printed.
        return "GeneratedJsonAdapter(GenreListModel)"
    }
}
