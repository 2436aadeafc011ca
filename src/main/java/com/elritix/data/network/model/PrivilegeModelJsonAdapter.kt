/*
 * Converts between a JSON object with image_url, name and intro keys and PrivilegeModel, using one
 * String adapter for all three. fromJson clears one mask bit for each key it finds. With all three
 * keys it calls the constructor directly; otherwise it uses a reflective default-argument
 * constructor, cached in constructorRef, so absent keys take the model's declared defaults. toJson
 * writes all three keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class PrivilegeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivilegeModel>() {
    /**
     * The index of each key here is the value selectName returns and the case that handles it, so
     * its position must match the when branches and mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_url",
        "name",
        "intro")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),
        "imageUrl")

    /**
     * Filled on the first object that lacks a key. Threads that race on it at most repeat the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PrivilegeModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrivilegeModel)"
    }

    override fun fromJson(reader: JsonReader): PrivilegeModel {
        reader.beginObject()
        var imageUrl: String? = null
        var name: String? = null
        var intro: String? = null
        // Bits 1, 2 and 4 stand for image_url, name and intro. Example: if only name appears, mask
        // becomes -1 and ~2 = 0xfffffffd, so the default path fills imageUrl and intro.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are dropped, value and all.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws even though the property has a default, because
                    // defaults apply only to absent keys.
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw MoshiUtil.unexpectedNull("imageUrl",
                            "image_url", reader)
                    }
                    mask = mask and (1.inv())
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiUtil.unexpectedNull("name",
                            "name", reader)
                    }
                    mask = mask and (2.inv())
                }
                2 -> {
                    intro = stringAdapter.fromJson(reader)
                    if (intro == null) {
                        throw MoshiUtil.unexpectedNull("intro",
                            "intro", reader)
                    }
                    mask = mask and (4.inv())
                }
            }
        }
        reader.endObject()
        // All three bits cleared: every property was present, so no defaults are needed
        return if (mask == 0xfffffff8.toInt()) {
            PrivilegeModel(
                imageUrl = imageUrl!!,
                name = name!!,
                intro = intro!!
            )
        } else {
            // The lookup lists three String parameters, an int for the mask and the marker type.
            // This matches Kotlin's default-argument constructor for a three-parameter class.
            val localConstructor: Constructor<PrivilegeModel> =
                this.constructorRef ?: PrivilegeModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java, Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // null fills the marker slot; the mask decides which of the three values are replaced
            // by defaults.
            localConstructor.newInstance(
                imageUrl,
                name,
                intro,
                mask,
                null
            )
        }
    }

    /**
     * All three keys are written every time, in the same order as options. A null model throws
     * rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PrivilegeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.endObject()
    }
}
