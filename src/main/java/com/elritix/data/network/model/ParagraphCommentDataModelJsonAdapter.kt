/*
 * Converts ParagraphCommentDataModel to and from JSON under the keys what_paragraph, count and
 * is_exist_author. fromJson reads keys in any order, rejects explicit nulls and clears one mask
 * bit per key it reads. When all three were seen it calls the primary constructor; otherwise it
 * calls a cached reflective constructor that receives the mask and applies the data class defaults
 * for missing keys. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class ParagraphCommentDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<ParagraphCommentDataModel>() {

    /**
     * The index of each name is the when branch it selects and the mask bit that branch clears (0,
     * 1 and 2).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "what_paragraph", "count", "is_exist_author")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "whatParagraph")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isAuthor")

    override fun toString(): String = "GeneratedJsonAdapter(ParagraphCommentDataModel)"

    @Volatile
    private var constructorRef: Constructor<ParagraphCommentDataModel>? = null

    override fun fromJson(reader: JsonReader): ParagraphCommentDataModel {
        // These locals start non-null because the constructor takes primitive int and boolean
        // parameters, which newInstance cannot fill from null.
        var whatParagraph: Int? = 0
        var count: Int? = 0
        var isAuthor: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    whatParagraph = intAdapter.fromJson(reader)
                    if (whatParagraph == null) {
                        throw MoshiUtil.unexpectedNull("whatParagraph", "what_paragraph",
                                reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) {
                        throw MoshiUtil.unexpectedNull("count", "count", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isAuthor = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for is_exist_author throws instead of falling back to
                    // false.
                    if (isAuthor == null) {
                        throw MoshiUtil.unexpectedNull("isAuthor", "is_exist_author", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unrecognised keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all three keys leaves 0xfffffff8. If only count was missing, bit 1 stays set and
        // the mask is 0xfffffffa, so the defaulting constructor is used instead.
        if (mask0 == 0xfffffff8.toInt()) {
            // Every field was present, so the primary constructor can be called directly
            return ParagraphCommentDataModel(whatParagraph!!, count!!, isAuthor!!)
        }
        // Some fields were missing: the synthetic constructor fills in defaults for the bits left in the mask
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ParagraphCommentDataModel> = constructorRef ?: ParagraphCommentDataModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The trailing null fills the marker parameter. The mask selects which arguments are
        // replaced by defaults.
        return localConstructor.newInstance(whatParagraph, count, isAuthor, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ParagraphCommentDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("what_paragraph")
        intAdapter.toJson(writer, value_.whatParagraph)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("is_exist_author")
        booleanAdapter.toJson(writer, value_.isAuthor)
        writer.endObject()
    }
}
