/*
 * Converts AccountListModel to and from JSON, mapping other_user_nick and other_site onto nick and
 * site. Decoding reads both keys, rejects explicit nulls and records which keys appeared in a
 * two-bit mask. When both appeared it calls the primary constructor directly. Otherwise it falls
 * back to a cached reflective constructor that applies the class's empty-string defaults for the
 * missing keys. Encoding always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AccountListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "other_user_nick",
        "other_site"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nick")
    @Volatile
    private var constructorRef: Constructor<AccountListModel>? = null

    override fun fromJson(reader: JsonReader): AccountListModel {
        reader.beginObject()
        var nick: String? = null
        var site: String? = null
        // A cleared bit marks a property that was read from the JSON
        var mask0 = -1
        // Bit 0 tracks other_user_nick and bit 1 other_site; unrecognised keys are skipped
        // together with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {/* unknown name, skipped */
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nick = stringAdapter.fromJson(reader)
                    if (nick == null) throw MoshiUtil.unexpectedNull("nick", "other_user_nick", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    site = stringAdapter.fromJson(reader)
                    if (site == null) throw MoshiUtil.unexpectedNull("site", "other_site", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means both bits were cleared, so every field came from the JSON and no
        // defaults are needed.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return AccountListModel(nick as String, site as String) as AccountListModel
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = AccountListModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )!!
                constructorRef = localConstructor
            }
            // For JSON holding only other_user_nick the mask is 0xFFFFFFFE; bit 1 stays set, so
            // site gets its empty-string default and the null passed for it is ignored.
            return localConstructor.newInstance(nick, site, mask0, null) as AccountListModel
        }
    }

    /**
     * Null is refused rather than written as JSON null; callers that need null wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AccountListModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("other_user_nick")
        stringAdapter.toJson(writer, value_.nick)
        writer.name("other_site")
        stringAdapter.toJson(writer, value_.site)
        writer.endObject()
    }

    /**
     * 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("AccountListModel").append(')')
        }

}
