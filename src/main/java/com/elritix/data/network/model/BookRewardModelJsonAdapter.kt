/*
 * Reads and writes BookRewardModel JSON with Moshi's streaming API, using three adapters resolved
 * once per instance: Int for six fields, Long for cost_time and String for three text fields.
 * fromJson seeds nine locals with zero or empty defaults. It then matches each key to its options
 * index and fills that branch's local, building the object only after the closing brace is read.
 * toJson emits all nine keys in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookRewardModel>() {

    /**
     * Positions 0 to 8 must match the when branches in fromJson; for example, ranking at index 6
     * must stay paired with branch 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id",
        "num",
        "cost_time",
        "avatar_url",
        "prize_desc",
        "name",
        "ranking",
        "user_vip_level",
        "user_vip_type"
    )

    /**
     * Uses the primitive int type, and the !! cannot fail because Int always has one; this single
     * adapter reads userID, num, ranking and both VIP fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "userID")

    /**
     * cost_time is the only Long field; reading it with the int adapter would reject values beyond
     * Int range.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "costTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    override fun toString(): String {
        return "GeneratedJsonAdapter(BookRewardModel)"
    }

    override fun fromJson(reader: JsonReader): BookRewardModel {
        // Example: {"user_id":7,"num":2} gives userID 7, num 2, costTime 0L, empty strings for the
        // text fields and zero for the rest.
        var _userID: Int = 0

        var _num: Int = 0

        var _costTime: Long = 0L

        var _avatarUrl: String = ""

        var _prizeDesc: String = ""

        var _name: String = ""

        var _ranking: Int = 0

        var _userVipLevel: Int = 0

        var _userVipType: Int = 0

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Consumes an unrecognised key together with its whole value, nested objects
                    // included, so the next iteration starts on a key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null result becomes an error naming userID and user_id; the same pattern
                    // guards every branch below.
                    _userID = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userID", "user_id", reader)


                }
                1 -> {
                    _num = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("num", "num", reader)


                }
                2 -> {
                    _costTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("costTime", "cost_time", reader)


                }
                3 -> {
                    _avatarUrl = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("avatarUrl", "avatar_url", reader)


                }
                4 -> {
                    _prizeDesc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("prizeDesc", "prize_desc", reader)


                }
                5 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name", reader)


                }
                6 -> {
                    _ranking = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("ranking", "ranking", reader)


                }
                7 -> {
                    _userVipLevel = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userVipLevel", "user_vip_level", reader)


                }
                8 -> {
                    _userVipType = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userVipType", "user_vip_type", reader)


                }
            }
        }
        reader.endObject()
        // Named arguments keep this build independent of the constructor's parameter order.
        return BookRewardModel(userID = _userID,
            num = _num,
            costTime = _costTime,
            avatarUrl = _avatarUrl,
            prizeDesc = _prizeDesc,
            name = _name,
            ranking = _ranking,
            userVipLevel = _userVipLevel,
            userVipType = _userVipType)
    }

    override fun toJson(writer: JsonWriter, value_: BookRewardModel?) {
        // Null is refused outright; callers that may pass null need the nullSafe wrapper the
        // message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userID)

        writer.name("num")
        intAdapter.toJson(writer, value_.num)

        writer.name("cost_time")
        longAdapter.toJson(writer, value_.costTime)

        writer.name("avatar_url")
        stringAdapter.toJson(writer, value_.avatarUrl)

        writer.name("prize_desc")
        stringAdapter.toJson(writer, value_.prizeDesc)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("ranking")
        intAdapter.toJson(writer, value_.ranking)

        writer.name("user_vip_level")
        intAdapter.toJson(writer, value_.userVipLevel)

        writer.name("user_vip_type")
        intAdapter.toJson(writer, value_.userVipType)

        writer.endObject()
    }
}
