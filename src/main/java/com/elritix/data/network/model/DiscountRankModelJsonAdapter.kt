/*
 * Converts DiscountRankModel to and from JSON objects keyed by the snake_case names of its six
 * fields. fromJson reads keys in any order, skips unknown ones and records in a bit mask which
 * fields appeared. When all six appeared it calls the normal constructor. Otherwise it calls the
 * Kotlin default-argument constructor, found by reflection and cached, so absent fields take their
 * declared defaults. A JSON null for any key throws instead of falling back to a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DiscountRankModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountRankModel>() {

    /**
     * The position of each name is the index selectName returns, and the when branches below
     * depend on it, so reordering this list means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reduction_coin", "reduction_chapter", "date", "user_id", "site_id", "user_nick"
    )

    /**
     * This one Int adapter decodes and encodes all four Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "reductionCoin"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "date"
    )

    @Volatile
    private var constructorRef: Constructor<DiscountRankModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DiscountRankModel").append(')')
    }

    override fun fromJson(reader: JsonReader): DiscountRankModel {
        reader.beginObject()
        // These starting values are placeholders: when a field stays absent its bit stays set, and
        // the constructor below ignores the value passed and uses the declared default.
        var reductionCoin: Int? = 0
        var reductionChapter: Int? = 0
        var date: String? = null
        var userId: Int? = 0
        var siteId: Int? = 0
        var userNick: String? = null
        // Each bit is cleared once its field has been read; -64 means all six were present
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // Any key other than the six is consumed together with its value so the loop
                    // can go on.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value, and its already cleared bit
                    // stays cleared.
                    reductionCoin = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("reductionCoin", "reduction_coin", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    reductionChapter = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("reductionChapter", "reduction_chapter", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    date = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("date", "date", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    userId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    siteId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("siteId", "site_id", reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    userNick = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userNick", "user_nick", reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // Example: an object without "date" leaves bit 4 set, so mask is -64 or 4 = -60 and the
        // reflective constructor is used instead.
        if (mask == -64) {
            @Suppress("RemoveExplicitTypeArguments")
            val result = DiscountRankModel(
                reductionCoin = reductionCoin as Int,
                reductionChapter = reductionChapter as Int,
                date = date as String,
                userId = userId as Int,
                siteId = siteId as Int,
                userNick = userNick as String
            )
            return result
        }
        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = DiscountRankModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // The trailing mask and null fill the synthetic constructor's bit-mask and
        // DefaultConstructorMarker parameters; with mask -60, date becomes "" while the other five
        // values are kept.
        val result = localConstructor.newInstance(
            reductionCoin, reductionChapter, date, userId, siteId, userNick, mask, null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: DiscountRankModel?): Unit {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written even when its value equals the default, so the output always has
        // six members.
        writer.name("reduction_coin")
        intAdapter.toJson(writer, value_.reductionCoin)
        writer.name("reduction_chapter")
        intAdapter.toJson(writer, value_.reductionChapter)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("site_id")
        intAdapter.toJson(writer, value_.siteId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value_.userNick)
        writer.endObject()
    }
}
