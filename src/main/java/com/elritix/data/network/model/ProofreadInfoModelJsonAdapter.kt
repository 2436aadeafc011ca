/*
 * Maps ProofreadInfoModel to and from a JSON object with nine snake_case keys, passing each value
 * to a shared Long, Int or String adapter. fromJson accepts keys in any order, skips unknown ones,
 * rejects explicit nulls, and clears one mask bit for each property it reads. Every property has a
 * constructor default, so no key is required. A full object goes straight to the constructor, and
 * any gap is filled by Kotlin's synthetic defaults constructor, found by reflection when first
 * needed and then cached. toJson writes all nine keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class ProofreadInfoModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProofreadInfoModel>() {

    /**
     * Filled on the first partial object and reused afterwards. It is volatile so other threads
     * see it, and concurrent first calls only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProofreadInfoModel>? = null

    /**
     * Key positions here are the branch numbers in fromJson and line up with the mask bits, bit n
     * for index n.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("create_time", "id", "is_vote", "proofread_content", "status", "user_avatar", "user_id", "user_nick", "vote_num")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "createTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "id")

    /**
     * One instance serves all three String properties and, like intAdapter, is created once per
     * adapter rather than on each call.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "proofreadContent")

    override fun toString(): String = "GeneratedJsonAdapter(${"ProofreadInfoModel"})"

    override fun fromJson(reader: JsonReader): ProofreadInfoModel {
        // These zeros and nulls are placeholders only. A value whose bit is still set is replaced
        // by the defaults constructor, so a missing proofreadContent never reaches the model as
        // null.
        var createTime: Long? = 0L
        var id: Int? = 0
        var isVote: Int? = 0
        var proofreadContent: String? = null
        var status: Int? = 0
        var userAvatar: String? = null
        var userId: Int? = 0
        var userNick: String? = null
        var voteNum: Int? = 0
        // Each cleared bit marks a property read from JSON; set bits take the constructor default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws instead of falling back to the default; only an absent
                    // key yields the default.
                    createTime = longAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("createTime", "create_time", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    id = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    isVote = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("isVote", "is_vote", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    proofreadContent = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("proofreadContent", "proofread_content", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    status = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    userAvatar = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("userAvatar", "user_avatar", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    userId = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    userNick = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("userNick", "user_nick", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    voteNum = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("voteNum", "vote_num", reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, so it holds only when every key arrived. If
        // just id and status arrive, mask0 is -1 & ~0x2 & ~0x10 = -19, and the reflective branch
        // fills the other seven with defaults.
        if (mask0 == -512) {
            // The casts cannot fail here because every placeholder was overwritten by a non-null
            // value.
            return ProofreadInfoModel(
                    createTime = createTime as Long,
                    id = id as Int,
                    isVote = isVote as Int,
                    proofreadContent = proofreadContent as String,
                    status = status as Int,
                    userAvatar = userAvatar as String,
                    userId = userId as Int,
                    userNick = userNick as String,
                    voteNum = voteNum as Int
            )
        } else {
            // Parameter types must match the synthetic constructor exactly: the nine properties
            // with primitive Long and Int, one int mask, then the marker type.
            val localConstructor: Constructor<ProofreadInfoModel> = this.constructorRef
                    ?: ProofreadInfoModel::class.java.getDeclaredConstructor(
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // null fills the marker slot, and the mask tells the constructor which arguments to
            // replace with defaults.
            return localConstructor.newInstance(
                    createTime,
                    id,
                    isVote,
                    proofreadContent,
                    status,
                    userAvatar,
                    userId,
                    userNick,
                    voteNum,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProofreadInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("create_time")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("is_vote")
        intAdapter.toJson(writer, value_.isVote)
        writer.name("proofread_content")
        stringAdapter.toJson(writer, value_.proofreadContent)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value_.userAvatar)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value_.userNick)
        writer.name("vote_num")
        intAdapter.toJson(writer, value_.voteNum)
        writer.endObject()
    }
}
