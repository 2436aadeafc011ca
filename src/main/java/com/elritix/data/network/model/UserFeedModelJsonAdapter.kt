/*
 * Reads and writes UserFeedModel as a JSON object with twelve snake_case keys. fromJson matches
 * each key against options, decodes the value with one of five per-type delegate adapters, and
 * clears that field's bit in a mask. When every bit is cleared it calls the primary constructor.
 * Otherwise it passes the mask to Kotlin's defaults constructor, which is found once by reflection
 * and cached in constructorRef. toJson uses the same delegates to write every field, unknown keys
 * are skipped on read, and an explicit JSON null for any known key throws.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved from the given Moshi once, when the adapter is built, so adapters
 * registered on that Moshi for these types apply to the matching fields.
 */
class UserFeedModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserFeedModel>() {

    /**
     * Each name's index here is both its case number in fromJson and its bit position in mask0:
     * feed_id is 0 and bit 0x1, and has_new_reply is 11 and bit 0x800. Any reordering must be
     * matched in both places.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("feed_id", "user_id", "user_nick", "user_avatar", "feed_content", "feed_pubtime", "feed_timeseconds", "feed_type", "feed_type_content", "feed_images", "reply_num", "has_new_reply")

    /**
     * Shared by feedId, userId, feedType and replyNum, although it is looked up under feedId's
     * name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "feedId")

    /**
     * Shared by all five String properties: userNick, userAvatar, feedContent, feedPubtime and
     * feedTypeContent.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userNick")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "feedTimeSeconds")

    /**
     * Built from a parameterized List<String> type so Moshi supplies its collection adapter with a
     * String element adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "feedImages")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasNewReply")

    @Volatile
    private var constructorRef: Constructor<UserFeedModel>? = null

    /**
     * A missing key keeps the class default and a repeated key keeps its last value. A null value,
     * or a value of the wrong JSON type, throws JsonDataException.
     */
    override fun fromJson(reader: JsonReader): UserFeedModel? {
        // Primitive-backed locals start at zero rather than null because the defaults constructor
        // receives them unboxed. A null there would make newInstance fail even when the mask tells
        // Kotlin to ignore the value.
        var feedId: Int? = 0
        var userId: Int? = 0
        // Reference locals may stay null: when their key is absent, the mask bit stays set and the
        // constructor substitutes the declared default.
        var userNick: String? = null
        var userAvatar: String? = null
        var feedContent: String? = null
        var feedPubtime: String? = null
        var feedTimeSeconds: Long? = 0L
        var feedType: Int? = 0
        var feedTypeContent: String? = null
        var feedImages: List<String>? = null
        var replyNum: Int? = 0
        var hasNewReply: Boolean? = false
        // All 32 bits set means every parameter still needs its default, and each decoded field
        // clears one bit. For example, reading only feed_id and user_id leaves 0xFFFFFFFC.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed so the next iteration starts at
                    // the following key. A nested object or array value is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    feedId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("feedId",
                            "feed_id", reader
                    )
                    // The bit is cleared only after a non-null decode, so it records that the JSON
                    // supplied this field.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    userId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userId",
                            "user_id", reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    userNick = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userNick",
                            "user_nick", reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    userAvatar = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userAvatar",
                            "user_avatar", reader
                    )
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    feedContent = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("feedContent",
                            "feed_content", reader
                    )
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    feedPubtime = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("feedPubtime",
                            "feed_pubtime", reader
                    )
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    feedTimeSeconds = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("feedTimeSeconds",
                            "feed_timeseconds", reader
                    )
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    feedType = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("feedType",
                            "feed_type", reader
                    )
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    feedTypeContent = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("feedTypeContent",
                            "feed_type_content", reader
                    )
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    feedImages = listOfStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("feedImages",
                            "feed_images", reader
                    )
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    replyNum = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("replyNum",
                            "reply_num", reader
                    )
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    hasNewReply = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("hasNewReply",
                            "has_new_reply", reader
                    )
                    mask0 = mask0 and 0x00000800.inv()
                }
            }
        }
        reader.endObject()
        // Every field was read: use the primary constructor; otherwise let the defaults constructor fill the gaps.
        if (mask0 == 0xfffff000.toInt()) {
            // The casts and !! here cannot fail, because a fully cleared mask means every local
            // was assigned a non-null decoded value.
            return UserFeedModel(
                    feedId = feedId!!,
                    userId = userId!!,
                    userNick = userNick as String,
                    userAvatar = userAvatar as String,
                    feedContent = feedContent as String,
                    feedPubtime = feedPubtime as String,
                    feedTimeSeconds = feedTimeSeconds!!,
                    feedType = feedType!!,
                    feedTypeContent = feedTypeContent as String,
                    feedImages = feedImages as List<String>,
                    replyNum = replyNum!!,
                    hasNewReply = hasNewReply!!
            )
        } else {
            // Copied to a local so the volatile field is read once per call.
            val localConstructor: Constructor<UserFeedModel>? = this.constructorRef
            // Kotlin's defaults constructor takes the twelve properties in declaration order, then
            // an Int bitmask of parameters to default, then a marker argument. These types must
            // match that order exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val constructor = localConstructor ?:
                    UserFeedModel::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType!!,
                            Int::class.javaPrimitiveType!!,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Long::class.javaPrimitiveType!!,
                            Int::class.javaPrimitiveType!!,
                            String::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType!!,
                            Boolean::class.javaPrimitiveType!!,
                            Int::class.javaPrimitiveType!!,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    )
                            .apply {
                                // Two threads may both miss the cache and look the constructor up;
                                // each stores an equal constructor, so whichever write lands last
                                // is kept.
                                this@UserFeedModelJsonAdapter.constructorRef = this
                            }
            // With mask 0xFFFFFFFC, only feedId and userId are taken from these arguments and the
            // other ten properties get UserFeedModel's defaults. The trailing null fills the
            // marker parameter.
            val instance = constructor.newInstance(
                    feedId,
                    userId,
                    userNick,
                    userAvatar,
                    feedContent,
                    feedPubtime,
                    feedTimeSeconds,
                    feedType,
                    feedTypeContent,
                    feedImages,
                    replyNum,
                    hasNewReply,
                    mask0,
                    null
            )
            return instance
        }
    }

    /**
     * Always writes all twelve keys in options order, including fields still at their defaults.
     * JSON produced here therefore takes the primary-constructor path when read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: UserFeedModel?) {
        if (value == null) {
            // A null model is rejected here; writing a JSON null requires wrapping this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feed_id")
        intAdapter.toJson(writer, value.feedId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.userNick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.userAvatar)
        writer.name("feed_content")
        stringAdapter.toJson(writer, value.feedContent)
        writer.name("feed_pubtime")
        stringAdapter.toJson(writer, value.feedPubtime)
        writer.name("feed_timeseconds")
        longAdapter.toJson(writer, value.feedTimeSeconds)
        writer.name("feed_type")
        intAdapter.toJson(writer, value.feedType)
        writer.name("feed_type_content")
        stringAdapter.toJson(writer, value.feedTypeContent)
        writer.name("feed_images")
        listOfStringAdapter.toJson(writer, value.feedImages)
        writer.name("reply_num")
        intAdapter.toJson(writer, value.replyNum)
        writer.name("has_new_reply")
        booleanAdapter.toJson(writer, value.hasNewReply)
        writer.endObject()
    }

    /**
     * This text is what appears when the adapter itself is printed, for example in logs or error
     * messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserFeedModel)"
    }
}
