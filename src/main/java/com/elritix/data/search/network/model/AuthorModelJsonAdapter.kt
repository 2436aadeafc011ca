/*
 * Converts AuthorModel to and from JSON objects with five snake_case keys. When reading, each key
 * is matched by its index in options, decoded with the shared String or Int adapter, and that
 * field's bit is cleared in a mask; unknown keys are skipped and explicit nulls throw. If every
 * key was present, the plain constructor is called. Otherwise a defaults constructor found by
 * reflection receives the mask, so absent fields take their declared defaults. Writing always
 * emits all five keys in a fixed order.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AuthorModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AuthorModel>() {
    /**
     * The order here sets the indices 0 to 4 that selectName returns and the when branches below
     * rely on, so reordering the keys breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author_avatar",
            "author_name",
            "user_id",
            "fans_number",
            "author_home_link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "authorAvatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "userId")

    /**
     * Cached after the first reflective lookup; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    override fun fromJson(reader: JsonReader): AuthorModel? {
        // Starts with all bits set; bit n is cleared when the key at index n is read.
        var mask0 = -1
        var authorAvatar: String? = null
        var authorName: String? = null
        var userId: Int? = 0
        var fansNumber: Int? = 0
        var authorHomeLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property throws instead of falling back to the
                    // default.
                    authorAvatar = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "authorAvatar", "author_avatar", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "authorName", "author_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "userId", "user_id", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    fansNumber = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "fansNumber", "fans_number", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "authorHomeLink", "author_home_link", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // All five keys seen clears bits 0 to 4, so -1 becomes 0xffffffe0 and every local is
        // non-null for the direct call.
        return if (mask0 == 0xffffffe0.toInt()) {
            AuthorModel(
                    authorAvatar = authorAvatar !!,
                    authorName = authorName !!,
                    userId = userId !!,
                    fansNumber = fansNumber !!,
                    authorHomeLink = authorHomeLink !!
            )
        } else {
            // The remaining set bits mark fields to default. For example, if only author_name is
            // absent the mask is 0xffffffe2, bit 1 stays set and authorName becomes "", so its
            // null argument here is ignored; the final null fills the marker slot.
            @Suppress("DEPRECATION")
            val localConstructor = this.constructorRef ?:
            AuthorModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Integer.TYPE, Integer.TYPE, String::class.java, Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            val
                    instance = localConstructor.newInstance(
                    authorAvatar,
                    authorName,
                    userId,
                    fansNumber,
                    authorHomeLink,
                    mask0,
                    null
            )
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthorModel?) {
        // A null value throws here, so callers must wrap the adapter with nullSafe to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value.authorAvatar)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("fans_number")
        intAdapter.toJson(writer, value.fansNumber)
        writer.name("author_home_link")
        stringAdapter.toJson(writer, value.authorHomeLink)
        writer.endObject()
    }

    /**
     * Always yields the same fixed text naming the adapter's model type.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("AuthorModel")
        append(')')
    }
}
