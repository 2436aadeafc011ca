/*
 * Converts BookListInfoModel to and from a JSON object keyed by sd_id, sd_type, sd_title, sd_desc,
 * collect_num and like_num. fromJson walks the object once. It matches each key against the
 * options table, stores the value in a local variable, and clears one mask bit for each key it
 * reads. The finished mask then picks either the plain constructor or a default-arguments
 * constructor that is looked up by reflection and cached in constructorRef. toJson writes the six
 * properties back in the same fixed order. Both directions share one Int adapter and one String
 * adapter, both taken from the Moshi instance passed in.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class BookListInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookListInfoModel>() {

    @Volatile
    private var constructorRef: Constructor<BookListInfoModel>? = null

    /**
     * The indices 0 to 5 here are what selectName returns, so they must stay in step with the when
     * branches and with the mask bits 1 to 0x20.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sd_id",
        "sd_type",
        "sd_title",
        "sd_desc",
        "collect_num",
        "like_num"
    )

    /**
     * This one adapter serves all four Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        kotlin.String::class.java, emptySet<Annotation>(), "title"
    )

    override fun fromJson(reader: JsonReader): BookListInfoModel {
        // The Ints start at 0 only as placeholders: when a key is missing, its set mask bit makes
        // the default-arguments constructor ignore the value passed.
        var id: Int? = 0
        var type: Int? = 0
        var title: String? = null
        var content: String? = null
        var collectNum: Int? = 0
        var likeNum: Int? = 0
        // Each bit is cleared once the matching constructor parameter has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched key in options, or -1 for any key not
            // listed; a repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, including nested objects or arrays, are
                    // skipped so that extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws unexpectedNull, naming both the property and
                    // the JSON key, rather than falling back to a default.
                    id = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "id",
                            "sd_id",
                            reader
                        )
                    mask = mask and 1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "type",
                            "sd_type",
                            reader
                        )
                    mask = mask and 2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "title",
                            "sd_title",
                            reader
                        )
                    mask = mask and 4.inv()
                }
                3 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "content",
                            "sd_desc",
                            reader
                        )
                    mask = mask and 8.inv()
                }
                4 -> {
                    collectNum = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "collectNum",
                            "collect_num",
                            reader
                        )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    likeNum = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "likeNum",
                            "like_num",
                            reader
                        )
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, which means every key was present. For example,
        // with like_num missing the mask stays -32, and control falls through to the reflective
        // path.
        if (mask == -64) {
            // The casts cannot fail here, because every variable has been given a non-null value.
            return BookListInfoModel(
                id = id as Int,
                type = type as Int,
                title = title as String,
                content = content as String,
                collectNum = collectNum as Int,
                likeNum = likeNum as Int
            )
        }
        // Some fields are absent: use the synthetic constructor that applies the defaults
        val localConstructor = this.constructorRef ?: BookListInfoModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The set bits of the mask tell the Kotlin default-arguments constructor which parameters
        // to replace with their defaults, and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            type,
            title,
            content,
            collectNum,
            likeNum,
            mask,
            null
        )
    }

    /**
     * A null model throws instead of being written as JSON null; callers that need null support
     * must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: BookListInfoModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All six keys are always written under the same names that options matches, so fromJson
        // reads this output back through the plain-constructor path.
        writer.beginObject()
        writer.name("sd_id")
        intAdapter.toJson(writer, value.id)
        writer.name("sd_type")
        intAdapter.toJson(writer, value.type)
        writer.name("sd_title")
        stringAdapter.toJson(writer, value.title)
        writer.name("sd_desc")
        stringAdapter.toJson(writer, value.content)
        writer.name("collect_num")
        intAdapter.toJson(writer, value.collectNum)
        writer.name("like_num")
        intAdapter.toJson(writer, value.likeNum)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookListInfoModel)"

}
