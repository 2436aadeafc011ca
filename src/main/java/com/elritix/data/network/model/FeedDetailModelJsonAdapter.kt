/*
 * Converts FeedDetailModel to and from a JSON object with the keys reply and user_feed, handing
 * each value to a nullable adapter obtained from Moshi. fromJson records in a bit mask which keys
 * appeared. It then builds the model through the primary constructor, or, when a key was absent,
 * through the Kotlin defaults constructor found by reflection and kept in constructorRef. toJson
 * writes both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FeedDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedDetailModel>() {

    /**
     * selectName returns the index of a key in this list, so the order here must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reply",
        "user_feed"
    )

    private val nullableFeedDetailReplyModelAdapter: JsonAdapter<FeedDetailReplyModel?> =
        moshi.adapter(
            FeedDetailReplyModel::class.java, emptySet(),
            "reply"
        )

    private val nullableUserFeedModelAdapter: JsonAdapter<UserFeedModel?> = moshi.adapter(
        UserFeedModel::class.java, emptySet(),
        "userFeed"
    )

    /**
     * Set on the first partial object; concurrent first calls may each do the reflective lookup,
     * and whichever finishes last is stored.
     */
    @Volatile
    private var constructorRef: Constructor<FeedDetailModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FeedDetailModel)"

    override fun fromJson(reader: JsonReader): FeedDetailModel {
        var reply: FeedDetailReplyModel? = null
        var userFeed: UserFeedModel? = null
        // Starts with all bits set; bit 0 is cleared once reply is read and bit 1 once user_feed
        // is read, even when the value is JSON null, so an explicit null overrides the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reply = nullableFeedDetailReplyModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    userFeed = nullableUserFeedModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read: use the primary constructor; otherwise let the defaults constructor fill the rest.
        return if (mask0 == 0xfffffffc.toInt()) {
            FeedDetailModel(
                reply = reply,
                userFeed = userFeed
            )
        } else {
            val localConstructor: Constructor<FeedDetailModel> =
                constructorRef ?: FeedDetailModel::class.java.getDeclaredConstructor(
                    FeedDetailReplyModel::class.java, UserFeedModel::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                reply,
                userFeed,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FeedDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reply")
        nullableFeedDetailReplyModelAdapter.toJson(writer, value.reply)
        writer.name("user_feed")
        nullableUserFeedModelAdapter.toJson(writer, value.userFeed)
        writer.endObject()
    }
}
