/*
 * Reads and writes FeedDetailReplyModel as a JSON object with five keys, sharing one string
 * adapter among the three text fields and using separate adapters for the long and the string
 * list. fromJson rejects a JSON null for any key, skips unknown keys and tracks present keys in a
 * bit mask. If every key appeared it calls the primary constructor; otherwise it calls the Kotlin
 * defaults constructor cached in constructorRef, so missing keys take the class defaults. toJson
 * writes all five keys in order.
 */
package com.elritix.data.network.model

import app.framework.common.ui.reader_group.JsonWriteHelper
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FeedDetailReplyModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedDetailReplyModel>() {

    /**
     * selectName returns the index of a key in this list, which the branches 0 to 4 in fromJson
     * rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adm_name",
        "adm_content",
        "adm_ctime",
        "adm_timeseconds",
        "reply_feed_images"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "admName"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "replyTimeSeconds"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(),
        "replyImages"
    )

    @Volatile
    private var constructorRef: Constructor<FeedDetailReplyModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FeedDetailReplyModel)"

    override fun fromJson(reader: JsonReader): FeedDetailReplyModel {
        // The holders are nullable because a key may be absent; each is only ever assigned a
        // non-null value, since a null from an adapter throws.
        var admName: String? = null
        var admContent: String? = null
        var admCtime: String? = null
        // Primitive start value; when adm_timeseconds is absent, bit 3 stays set and the defaults
        // constructor ignores this 0 in favour of the declared default.
        var replyTimeSeconds: Long = 0
        var replyImages: List<String>? = null
        // Bits 0 through 4 map to the five keys in options order; a key that appears twice just
        // overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    admName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "admName", "adm_name", reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    admContent = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "admContent", "adm_content", reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    admCtime = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "admCtime", "adm_ctime", reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    replyTimeSeconds = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "replyTimeSeconds", "adm_timeseconds", reader
                    )
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    replyImages = listOfStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "replyImages", "reply_feed_images", reader
                    )
                    mask0 = mask0 and 0x00000010.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read: use the primary constructor; otherwise let the defaults constructor fill the rest.
        return if (mask0 == 0xffffffe0.toInt()) {
            // The casts hold because mask0 equal to 0xffffffe0 means all five bits were cleared,
            // so every holder was assigned.
            FeedDetailReplyModel(
                admName = admName as String,
                admContent = admContent as String,
                admCtime = admCtime as String,
                replyTimeSeconds = replyTimeSeconds,
                replyImages = replyImages as List<String>
            )
        } else {
            // Example: a body with only adm_name and adm_content clears bits 0 and 1, giving mask0
            // = 0xfffffffc, so admCtime, replyTimeSeconds and replyImages take their declared
            // defaults of an empty string, 0 and an empty list.
            val localConstructor: Constructor<FeedDetailReplyModel> =
                constructorRef ?: FeedDetailReplyModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Long::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The last argument fills the DefaultConstructorMarker slot, which is passed as null.
            localConstructor.newInstance(
                admName,
                admContent,
                admCtime,
                replyTimeSeconds,
                replyImages,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FeedDetailReplyModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adm_name")
        stringAdapter.toJson(writer, value.admName)
        writer.name("adm_content")
        stringAdapter.toJson(writer, value.admContent)
        writer.name("adm_ctime")
        stringAdapter.toJson(writer, value.admCtime)
        writer.name("adm_timeseconds")
        // Writes the long value, then the next field name.
        JsonWriteHelper.write(value.replyTimeSeconds, longAdapter, writer, "reply_feed_images")
        listOfStringAdapter.toJson(writer, value.replyImages)
        writer.endObject()
    }
}
