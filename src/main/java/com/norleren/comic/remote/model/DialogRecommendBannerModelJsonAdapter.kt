/*
 * Maps a JSON object with "url", "title" and "image_url" keys to DialogRecommendBannerModel and
 * back. fromJson reads each known key through the one String adapter, records which keys appeared
 * in the low three bits of a mask, and skips unknown keys. With all three keys present, it calls
 * the primary constructor. Otherwise Kotlin's defaults constructor, found once by reflection and
 * kept in constructorRef, fills the missing properties from their declared defaults.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DialogRecommendBannerModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DialogRecommendBannerModel>() {
    /**
     * The index of each name is the value selectName returns to the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url",
            "title", "image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<DialogRecommendBannerModel>? = null

    override fun fromJson(reader: JsonReader): DialogRecommendBannerModel? {
        var urlValue: String? = null
        var titleValue: String? = null
        var imageUrlValue: String? = null
        // Worked case: {"url":"a","title":"b"} clears bits 0 and 1, giving 0xfffffffc. That is not
        // 0xfffffff8, so imageUrl is passed as null with bit 2 set and takes its declared default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws rather than falling back to the default; only a
                    // missing key uses the default.
                    urlValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    titleValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    imageUrlValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Skipping both name and value keeps the reader aligned on the next key,
                    // whatever the unknown value contains.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly
        if (mask == 0xfffffff8.toInt()) {
            return DialogRecommendBannerModel(
                    urlValue as String,
                    titleValue as String,
                    imageUrlValue as String)
        }
        val localMask = mask
        // Looked up with three String parameters plus the int mask and Kotlin's marker type, which
        // is the defaults constructor's shape for three defaulted properties.
        val localConstructor: Constructor<DialogRecommendBannerModel> = this.constructorRef
                ?: DialogRecommendBannerModel::class.java.getDeclaredConstructor(
                      String::class.java, String::class.java, String::class.java,
                      Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }

        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(urlValue, titleValue, imageUrlValue, localMask, null)
    }

    override fun toJson(writer: JsonWriter,
                        value_: DialogRecommendBannerModel?) {
        // Rejects null input; writing JSON null requires wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all three keys in options order, so the output can always be read back by
        // fromJson.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DialogRecommendBannerModel)"
    }
}
