/*
 * Converts between JSON objects and CommentModel with Moshi, mapping snake_case keys to the
 * model's properties. fromJson reads each recognised key through one of the shared adapters and
 * rejects null for non-nullable properties. It also records in a bitmask which of the 28
 * properties were present. When all were present it calls the primary constructor; otherwise it
 * calls the Kotlin default-argument constructor by reflection, so absent properties take their
 * declared defaults. toJson writes every property back under the same keys.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [CommentModel].
 */
public class CommentModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentModel>() {
    /**
     * Key order is significant: selectName returns the index of the matched key in this list, and
     * fromJson numbers its when branches and mask bits by that index, so comment_id is branch 0
     * and bit 0, and reply_user_id is branch 27 and bit 27. Inserting or reordering a key means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "comment_id", "comment_type", "comment_target", "comment_top",
            "comment_good", "parent_id", "user_id", "comment_title", "comment_content",
            "comment_timeseconds", "comment_time", "comment_sender", "vote_num", "is_vote",
            "user_nick", "user_avatar", "is_vip", "is_author", "discount_vip", "chapter", "reply",
            "books", "user_vip_level", "user_vip_type", "is_vote_author", "reply_count",
            "reply_user_nick", "reply_user_id")

    /**
     * One adapter serves every Int property, and the other adapters are likewise shared. The
     * string passed last only labels the property in Moshi's error messages and does not limit
     * which fields use the adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "commentId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "commentTitle")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isVip")

    private val nullableCommentChapterModelAdapter: JsonAdapter<CommentChapterModel?> =
            moshi.adapter(CommentChapterModel::class.java, emptySet(), "chapter")

    /**
     * Built from a parameterized List<CommentModel> type, so each element of the reply array is
     * decoded as a CommentModel.
     */
    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CommentModel::class.java), emptySet(), "replay")

    private val nullableCommentBookModelAdapter: JsonAdapter<CommentBookModel?> =
            moshi.adapter(CommentBookModel::class.java, emptySet(), "commentBook")

    @Volatile
    private var constructorRef: Constructor<CommentModel>? = null

    /**
     * 34 is the exact length of "GeneratedJsonAdapter(CommentModel)", so the builder never has to
     * grow.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("CommentModel").append(')') }

    /**
     * Reads one JSON object into a CommentModel. Keys may come in any order, unknown keys are
     * skipped, and a repeated key keeps its later value. A JSON null for any key other than
     * chapter, reply or books throws the JsonDataException built by unexpectedNull, which names
     * both the property and the key.
     */
    override fun fromJson(reader: JsonReader): CommentModel {
        // The locals are nullable so that adapter results can be null-checked. Their initial
        // values reach the constructor only through the defaults path, where a still-set mask bit
        // makes the constructor use the parameter's own default instead.
        var commentId: Int? = 0
        var type: Int? = 0
        var target: Int? = 0
        var top: Int? = 0
        var good: Int? = 0
        var parentId: Int? = 0
        var userId: Int? = 0
        var commentTitle: String? = null
        var commentContent: String? = null
        var commentTimeSeconds: Int? = 0
        var commentTime: String? = null
        var sender: Int? = 0
        var voteNum: Int? = 0
        var isVote: Int? = 0
        var userNick: String? = null
        var userAvatar: String? = null
        var isVip: Boolean? = false
        var isAuthor: Boolean? = false
        var discountVip: Boolean? = false
        var chapter: CommentChapterModel? = null
        var replay: List<CommentModel>? = null
        var commentBook: CommentBookModel? = null
        var userVipLevel: Int? = 0
        var userVipType: Int? = 0
        var isAuthorVote: Int? = 0
        var replyCount: Int? = 0
        var replyUserNick: String? = null
        var replyUserId: Int? = 0
        // Bit i stays 1 until the key at options index i has been read; -1 starts with all 32 bits
        // set. Example: after reading only comment_id and user_id, mask0 is -1 and 0xfffffffe and
        // 0xffffffbf, which is 0xffffffbe.
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching against the prepared Options avoids building a String for each key; -1
            // means the name is not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    commentId = intAdapter.fromJson(reader)
                    // A key that is present with a null value ends parsing here. An absent key is
                    // not an error and is resolved later by the constructor's default.
                    if (commentId == null) {
                        throw unexpectedNull("commentId", "comment_id", reader)
                    }
                    // Each branch clears only its own bit (here bit 0), so the final check can
                    // tell that this property was supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw unexpectedNull("type", "comment_type", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    target = intAdapter.fromJson(reader)
                    if (target == null) {
                        throw unexpectedNull("target", "comment_target", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    top = intAdapter.fromJson(reader)
                    if (top == null) {
                        throw unexpectedNull("top", "comment_top", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    good = intAdapter.fromJson(reader)
                    if (good == null) {
                        throw unexpectedNull("good", "comment_good", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    parentId = intAdapter.fromJson(reader)
                    if (parentId == null) {
                        throw unexpectedNull("parentId", "parent_id", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw unexpectedNull("userId", "user_id", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // Strings likewise reject null, but an empty string is accepted as a value.
                    commentTitle = stringAdapter.fromJson(reader)
                    if (commentTitle == null) {
                        throw unexpectedNull("commentTitle", "comment_title", reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    commentContent = stringAdapter.fromJson(reader)
                    if (commentContent == null) {
                        throw unexpectedNull("commentContent", "comment_content", reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    commentTimeSeconds = intAdapter.fromJson(reader)
                    if (commentTimeSeconds == null) {
                        throw unexpectedNull("commentTimeSeconds", "comment_timeseconds", reader)
                    }
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    commentTime = stringAdapter.fromJson(reader)
                    if (commentTime == null) {
                        throw unexpectedNull("commentTime", "comment_time", reader)
                    }
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    sender = intAdapter.fromJson(reader)
                    if (sender == null) {
                        throw unexpectedNull("sender", "comment_sender", reader)
                    }
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    voteNum = intAdapter.fromJson(reader)
                    if (voteNum == null) {
                        throw unexpectedNull("voteNum", "vote_num", reader)
                    }
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    isVote = intAdapter.fromJson(reader)
                    if (isVote == null) {
                        throw unexpectedNull("isVote", "is_vote", reader)
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    userNick = stringAdapter.fromJson(reader)
                    if (userNick == null) {
                        throw unexpectedNull("userNick", "user_nick", reader)
                    }
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    userAvatar = stringAdapter.fromJson(reader)
                    if (userAvatar == null) {
                        throw unexpectedNull("userAvatar", "user_avatar", reader)
                    }
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    // is_vip, is_author and discount_vip must be JSON booleans, while Int fields
                    // such as is_vote take numbers; a value of the wrong JSON type throws from the
                    // adapter.
                    isVip = booleanAdapter.fromJson(reader)
                    if (isVip == null) {
                        throw unexpectedNull("isVip", "is_vip", reader)
                    }
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    isAuthor = booleanAdapter.fromJson(reader)
                    if (isAuthor == null) {
                        throw unexpectedNull("isAuthor", "is_author", reader)
                    }
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    discountVip = booleanAdapter.fromJson(reader)
                    if (discountVip == null) {
                        throw unexpectedNull("discountVip", "discount_vip", reader)
                    }
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    // chapter, reply and books accept an explicit JSON null without error and
                    // still clear their bit. A null that is present is therefore passed on as null
                    // rather than replaced by the constructor's default.
                    chapter = nullableCommentChapterModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    // Elements are decoded as CommentModel, so nested replies follow the same
                    // rules, including the null checks.
                    replay = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    commentBook = nullableCommentBookModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    userVipLevel = intAdapter.fromJson(reader)
                    if (userVipLevel == null) {
                        throw unexpectedNull("userVipLevel", "user_vip_level", reader)
                    }
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    userVipType = intAdapter.fromJson(reader)
                    if (userVipType == null) {
                        throw unexpectedNull("userVipType", "user_vip_type", reader)
                    }
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    isAuthorVote = intAdapter.fromJson(reader)
                    if (isAuthorVote == null) {
                        throw unexpectedNull("isAuthorVote", "is_vote_author", reader)
                    }
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    replyCount = intAdapter.fromJson(reader)
                    if (replyCount == null) {
                        throw unexpectedNull("replyCount", "reply_count", reader)
                    }
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    replyUserNick = stringAdapter.fromJson(reader)
                    if (replyUserNick == null) {
                        throw unexpectedNull("replyUserNick", "reply_user_nick", reader)
                    }
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    replyUserId = intAdapter.fromJson(reader)
                    if (replyUserId == null) {
                        throw unexpectedNull("replyUserId", "reply_user_id", reader)
                    }
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come first because selectName left the unmatched name pending.
                    // skipValue then discards the whole value, including any nested object or
                    // array.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. Reading stops at the end of this object, and anything after
        // it in the stream is left to the caller.
        reader.endObject()
        // Bits 28 to 31 are never cleared, so 0xf0000000 means all 28 keys were read, and each
        // non-null check passed, so the !! below cannot fail. Example: a payload with every key
        // except books leaves bit 21 set, gives 0xf0200000 and takes the reflective branch.
        return if (mask0 == 0xf0000000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            CommentModel(
                commentId = commentId!!,
                commentType = type!!,
                commentTarget = target!!,
                commentTop = top!!,
                commentGood = good!!,
                parentId = parentId!!,
                userId = userId!!,
                commentTitle = commentTitle!!,
                commentContent = commentContent!!,
                commentTimeSeconds = commentTimeSeconds!!,
                commentTime = commentTime!!,
                commentSender = sender!!,
                voteNum = voteNum!!,
                isVote = isVote!!,
                userNick = userNick!!,
                userAvatar = userAvatar!!,
                isVip = isVip!!,
                isAuthor = isAuthor!!,
                discountVip = discountVip!!,
                chapter = chapter,
                reply = replay,
                books = commentBook,
                userVipLevel = userVipLevel!!,
                userVipType = userVipType!!,
                isVoteAuthor = isAuthorVote!!,
                replyCount = replyCount!!,
                replyUserNick = replyUserNick!!,
                replyUserId = replyUserId!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val constructor: Constructor<CommentModel> = this.constructorRef ?:
                    CommentModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, CommentChapterModel::class.java,
                    List::class.java, CommentBookModel::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stores the found constructor so that later calls skip
                    // getDeclaredConstructor. The parameter list mirrors Kotlin's defaults
                    // constructor: the 28 property types in declaration order, an Int for the
                    // mask, then the marker type, whose slot receives null. Any mismatch with
                    // CommentModel's constructor makes the lookup throw NoSuchMethodException.
                    this.constructorRef = it }
            // Call the synthetic constructor with the arguments + mask + Default Constructor Marker
            constructor.newInstance(
                commentId,
                type,
                target,
                top,
                good,
                parentId,
                userId,
                commentTitle,
                commentContent,
                commentTimeSeconds,
                commentTime,
                sender,
                voteNum,
                isVote,
                userNick,
                userAvatar,
                isVip,
                isAuthor,
                discountVip,
                chapter,
                replay,
                commentBook,
                userVipLevel,
                userVipType,
                isAuthorVote,
                replyCount,
                replyUserNick,
                replyUserId,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON key, in the same order as options, even when a value
     * equals its default. A null CommentModel throws instead of being written as JSON null;
     * wrapping this adapter with nullSafe() covers that case.
     */
    override fun toJson(writer: JsonWriter, value: CommentModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        intAdapter.toJson(writer, value.commentId)
        writer.name("comment_type")
        intAdapter.toJson(writer, value.commentType)
        writer.name("comment_target")
        intAdapter.toJson(writer, value.commentTarget)
        writer.name("comment_top")
        intAdapter.toJson(writer, value.commentTop)
        writer.name("comment_good")
        intAdapter.toJson(writer, value.commentGood)
        writer.name("parent_id")
        intAdapter.toJson(writer, value.parentId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("comment_title")
        stringAdapter.toJson(writer, value.commentTitle)
        writer.name("comment_content")
        stringAdapter.toJson(writer, value.commentContent)
        writer.name("comment_timeseconds")
        intAdapter.toJson(writer, value.commentTimeSeconds)
        writer.name("comment_time")
        stringAdapter.toJson(writer, value.commentTime)
        writer.name("comment_sender")
        intAdapter.toJson(writer, value.commentSender)
        writer.name("vote_num")
        intAdapter.toJson(writer, value.voteNum)
        writer.name("is_vote")
        intAdapter.toJson(writer, value.isVote)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.userNick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.userAvatar)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value.isVip)
        writer.name("is_author")
        booleanAdapter.toJson(writer, value.isAuthor)
        writer.name("discount_vip")
        booleanAdapter.toJson(writer, value.discountVip)
        writer.name("chapter")
        // The nullable adapters receive the raw property value, so a null chapter, reply or books
        // reaches them as null. Whether the key then appears with a null value depends on the
        // writer's serializeNulls setting.
        nullableCommentChapterModelAdapter.toJson(writer, value.chapter)
        writer.name("reply")
        nullableListOfCommentModelAdapter.toJson(writer, value.reply)
        writer.name("books")
        nullableCommentBookModelAdapter.toJson(writer, value.books)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value.userVipLevel)
        writer.name("user_vip_type")
        intAdapter.toJson(writer, value.userVipType)
        writer.name("is_vote_author")
        intAdapter.toJson(writer, value.isVoteAuthor)
        writer.name("reply_count")
        intAdapter.toJson(writer, value.replyCount)
        writer.name("reply_user_nick")
        stringAdapter.toJson(writer, value.replyUserNick)
        writer.name("reply_user_id")
        intAdapter.toJson(writer, value.replyUserId)
        writer.endObject()
    }
}
