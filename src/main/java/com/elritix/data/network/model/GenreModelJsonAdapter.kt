/*
 * Converts GenreModel to and from a JSON object with the keys name, target_class_id, class_type
 * and image_url. Three of these keys go through the string adapter and class_type goes through the
 * int adapter. fromJson clears one mask bit per key it reads and ignores unknown keys. It builds
 * the model directly when all bits are cleared, and otherwise through a cached default-arguments
 * constructor. toJson writes every key, always in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class GenreModelJsonAdapter(moshi: Moshi) : JsonAdapter<GenreModel>() {

    /**
     * Constructor handle looked up once on the first incomplete object, then reused. It is
     * volatile so the stored handle is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<GenreModel>? = null

    /**
     * Key indexes here match the when branches and the mask bits in fromJson.
     */
    private val options = JsonReader.Options.of("name", "target_class_id", "class_type", "image_url")

    /**
     * Used for name, target_class_id and image_url.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * Used only for class_type.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "classType")

    override fun fromJson(reader: JsonReader): GenreModel {
        var name: String? = null
        var targetClassId: String? = null
        var classType = 0
        var imageUrl: String? = null
        // Bit n is cleared once the n-th property has been read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // Unlike GenreListModel, target_class_id here goes through the string adapter.
                    // A JSON null throws, and a duplicate key keeps the last value.
                    targetClassId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetClassId", "target_class_id", reader)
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
        // -16 means bits 0 to 3 were all cleared, so every key was read and the string casts hold.
        if (mask == -16) {
            // Every property was read: call the primary constructor directly.
            return GenreModel(
                name = name as String,
                targetClassId = targetClassId as String,
                classType = classType,
                imageUrl = imageUrl as String
            )
        }
        // Missing properties take their defaults through the synthetic default constructor.
        val localConstructor: Constructor<GenreModel> = this.constructorRef
            ?: GenreModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The set bits select defaulted arguments, and the null fills the marker slot. Example:
        // JSON lacking only image_url gives -1 and not 1, and not 2, and not 4, which is -8. Only
        // bit 3 remains, so imageUrl becomes "".
        return localConstructor.newInstance(name, targetClassId, classType, imageUrl, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: GenreModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("target_class_id")
        // Written as a JSON string, to match how it is read.
        stringAdapter.toJson(writer, value.targetClassId)
        writer.name("class_type")
        intAdapter.toJson(writer, value.classType)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // Label shown when this adapter is printed.
        return "GeneratedJsonAdapter(GenreModel)"
    }
}
