/*
 * Converts AuthorModel to and from a JSON object with five snake_case keys. Reading matches each
 * key against options, decodes its value with the shared string or int adapter, and clears that
 * property's bit in mask. When every bit is cleared, the primary constructor is called directly.
 * Otherwise a defaults constructor is found by reflection, cached in constructorRef, and fills in
 * the properties that never arrived.
 */
package com.elritix.data.useraction.network.model

import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {

    /**
     * The order here matters: selectName returns a matched key's position, which the when branches
     * in fromJson use as 0 to 4, and returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "author_avatar",
        "author_name",
        "user_id",
        "fans_number",
        "author_home_link"
    )

    /**
     * One adapter serves all three string properties; the last argument names a property for
     * Moshi's messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "authorAvatar"
    )

    /**
     * Built for the primitive int type, and shared by userId and fansNumber.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "userId"
    )

    /**
     * Keeps the defaults constructor after its first lookup so later partial objects skip the
     * reflection; Volatile makes the stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    override fun fromJson(reader: JsonReader): AuthorModel {
        var authorAvatar: String? = null
        var authorName: String? = null
        var userId = l_2.beginObject(reader, "reader", 0)
        var fansNumber = userId
        var authorHomeLink: String? = null
        // Each set bit marks a property not read yet; -32 means all five were read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with an error naming the property and key,
                    // whereas a missing key falls back to the default.
                    authorAvatar = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "authorAvatar",
                        "author_avatar",
                        reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "authorName",
                        "author_name",
                        reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "userId",
                        "user_id",
                        reader
                    )
                     mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    fansNumber = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "fansNumber",
                        "fans_number",
                        reader
                    )
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "authorHomeLink",
                        "author_home_link",
                        reader
                    )
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Example: if only author_name and user_id arrive, mask is -1 & ~2 & ~4 = -7, so the else
        // branch runs and the other three properties take their defaults.
        return if (mask == -32) {
            // The casts hold because a cleared bit means its variable was assigned a non-null
            // value.
            AuthorModel(
                authorAvatar = authorAvatar as String,
                authorName = authorName as String,
                userId = userId,
                fansNumber = fansNumber,
                authorHomeLink = authorHomeLink as String
            )
        } else {
            val localConstructor: Constructor<AuthorModel>? = constructorRef
            if (localConstructor == null) {
                // Kotlin emits this extra constructor for classes with default values: the
                // trailing int is a mask whose set bits choose which arguments get defaults,
                // followed by a marker parameter.
                val constructor = AuthorModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
                constructor
            } else {
                localConstructor
            }.newInstance(
                /*authorAvatar*/ authorAvatar,
                /*authorName*/ authorName,
                /*userId*/ userId,
                /*fansNumber*/ fansNumber,
                /*authorHomeLink*/ authorHomeLink,
                /* mask = */ mask,
                /* default constructor marker = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthorModel?) {
        // Nullable values need a nullSafe wrapper; this adapter writes non-null models.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value_.authorAvatar)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("user_id")
        l_2.writeValueAndName(value_.userId, intAdapter, writer, "fans_number")
        l_2.writeValueAndName(value_.fansNumber, intAdapter, writer, "author_home_link")
        stringAdapter.toJson(writer, value_.authorHomeLink)
        writer.endObject()
    }

    /**
     * Identifies the adapter when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AuthorModel)"
}
