/*
 * Maps a comment JSON object to and from CommentModel, with its twenty properties, including an
 * optional chapter and a list of nested replies. fromJson reads keys in any order into local
 * variables and records in a bitmask which of them were present. If every key was present it calls
 * the constructor directly; otherwise it calls, by reflection, the constructor that takes the mask
 * and applies the class defaults for missing properties. toJson always writes the same keys in a
 * fixed order, and the reflected constructor is looked up once and then cached.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentModel>() {
    /**
     * selectName returns a key's position in this list, and that position is both the branch
     * number in fromJson and the bit that branch clears in the mask, so the three must be
     * reordered together.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("comment_id", "comment_type", "comment_target", "comment_top",
                    "comment_good", "parent_id", "user_id", "comment_title", "comment_content",
                    "comment_timeseconds", "comment_time", "comment_sender", "vote_num",
                    "user_nick", "user_avatar", "is_vip", "is_author", "discount_vip", "chapter",
                    "reply")

    /**
     * This one adapter reads and writes all ten Int properties, and the string and boolean
     * adapters below serve five and three properties in the same way; an adapter from
     * Moshi.adapter returns null for a JSON null, which is why each required read is followed by a
     * null check.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "commentId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(),
                    "commentTitle")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(),
                    "isVip")

    private val nullableChapterModelAdapter: JsonAdapter<ChapterModel?> =
            moshi.adapter(ChapterModel::class.java, emptySet(), "chapter")

    /**
     * Built from the parameterized type List<CommentModel>, so each element goes through whatever
     * adapter this Moshi instance supplies for CommentModel, and replies nested at any depth are
     * read the same way.
     */
    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CommentModel::class.java),
                    emptySet(), "replay")

    /**
     * Filled on the first fromJson call that finds a key missing; the field is volatile so other
     * threads see the stored value, and if two threads race they both store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CommentModel>? = null

    /**
     * Throws if a required property arrives as JSON null, but never because a key is absent, since
     * absent keys fall back to the constructor defaults.
     */
    override fun fromJson(reader: JsonReader): CommentModel {
        reader.beginObject()
        // These starting values only fill argument slots for keys that never appear; the
        // mask-taking constructor ignores an argument whose bit is still set, so they need not
        // match the class defaults.
        var commentId: Int? = 0
        var type: Int? = 0
        var target: Int? = 0
        var top: Int? = 0
        var good: Int? = 0
        var parentId: Int? = 0
        var userId: Int? = 0
        var commentTitle: String? = null
        var commentContent: String? = null
        var commentTimeseconds: Int? = 0
        var commentTime: String? = null
        var commentSender: Int? = 0
        var voteNum: Int? = 0
        var userNick: String? = null
        var userAvatar: String? = null
        var isVip: Boolean? = false
        var isAuthor: Boolean? = false
        var discountVip: Boolean? = false
        var chapter: ChapterModel? = null
        var replay: List<CommentModel>? = null
        // Bit n stays set while property n is unread, so the default constructor fills it in
        var mask0 = -1
        // If a key appears twice, the later value overwrites the earlier one, and its bit is
        // already cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property throws, naming both the Kotlin property
                    // and the JSON key; the same pattern repeats for every Int, String and Boolean
                    // branch.
                    commentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId",
                            "comment_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "comment_type",
                            reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    target = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                            "comment_target", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    top = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("top", "comment_top", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    good = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("good", "comment_good", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    parentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId",
                            "parent_id", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
                            reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    commentTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentTitle",
                            "comment_title", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    commentContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentContent",
                            "comment_content", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    commentTimeseconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "commentTimeSeconds", "comment_timeseconds", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    commentTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentTime",
                            "comment_time", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    commentSender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender",
                            "comment_sender", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    voteNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteNum", "vote_num",
                            reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    userNick = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userNick",
                            "user_nick", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    userAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAvatar",
                            "user_avatar", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    isVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "is_vip",
                            reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    isAuthor = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAuthor",
                            "is_author", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    discountVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountVip",
                            "discount_vip", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    // A JSON null is accepted here, and clearing the bit anyway means an explicit
                    // null replaces the class default for chapter, as it does for the reply list
                    // below.
                    chapter = nullableChapterModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    replay = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
            }
        }
        reader.endObject()
        // Twenty properties use bits 0 to 19, so when all of them were read only the upper twelve
        // bits of the starting -1 remain, which is 0xfff00000; for example, if only "chapter" is
        // missing, bit 18 stays set, the mask is 0xfff40000, and the reflective branch runs.
        return if (mask0 == 0xfff00000.toInt()) {
            // None of these values can be null here, because reaching this branch means every
            // property was read, and each read threw instead of storing a null.
            CommentModel(
                    commentId = commentId!!,
                    type = type!!,
                    target = target!!,
                    top = top!!,
                    good = good!!,
                    parentId = parentId!!,
                    userId = userId!!,
                    commentTitle = commentTitle as String,
                    commentContent = commentContent as String,
                    commentTimeSeconds = commentTimeseconds!!,
                    commentTime = commentTime as String,
                    sender = commentSender!!,
                    voteNum = voteNum!!,
                    userNick = userNick as String,
                    userAvatar = userAvatar as String,
                    isVip = isVip!!,
                    isAuthor = isAuthor!!,
                    discountVip = discountVip!!,
                    chapter = chapter,
                    replay = replay
            )
        } else {
            // The parameter list gives the twenty property types in declaration order, then an Int
            // for the mask and the marker type; Int and Boolean here are the primitive classes, so
            // this lookup matches only that exact signature.
            val localConstructor: Constructor<CommentModel>? = this.constructorRef
                    ?: CommentModel::class.java.getDeclaredConstructor(*arrayOf(Int::class.java,
                            Int::class.java, 
                            Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                            Int::class.java, String::class.java, String::class.java,
                            Int::class.java, String::class.java, Int::class.java, Int::class.java,
                            String::class.java, String::class.java, Boolean::class.java,
                            Boolean::class.java, Boolean::class.java, ChapterModel::class.java,
                            List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER))
                            .also { this.constructorRef = it }
            // mask0 tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter.
            localConstructor!!.newInstance(commentId, type, target, top, good, parentId, userId,
                    commentTitle, commentContent, commentTimeseconds, commentTime, commentSender,
                    voteNum, userNick, userAvatar, isVip, isAuthor, discountVip, chapter, replay,
                    mask0, null)
        }
    }

    /**
     * Every key is always written, even when the value equals a default, so reading the output
     * back takes the direct-constructor branch.
     */
    override fun toJson(writer: JsonWriter, value_: CommentModel?) {
        if (value_ == null) {
            // A null model is rejected rather than written as JSON null; callers that need that
            // must use the adapter's nullSafe() form.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        intAdapter.toJson(writer, value_.commentId)
        writer.name("comment_type")
        intAdapter.toJson(writer, value_.type)
        writer.name("comment_target")
        intAdapter.toJson(writer, value_.target)
        writer.name("comment_top")
        intAdapter.toJson(writer, value_.top)
        writer.name("comment_good")
        intAdapter.toJson(writer, value_.good)
        writer.name("parent_id")
        intAdapter.toJson(writer, value_.parentId)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("comment_title")
        stringAdapter.toJson(writer, value_.commentTitle)
        writer.name("comment_content")
        stringAdapter.toJson(writer, value_.commentContent)
        writer.name("comment_timeseconds")
        intAdapter.toJson(writer, value_.commentTimeSeconds)
        writer.name("comment_time")
        stringAdapter.toJson(writer, value_.commentTime)
        writer.name("comment_sender")
        intAdapter.toJson(writer, value_.sender)
        writer.name("vote_num")
        intAdapter.toJson(writer, value_.voteNum)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value_.userNick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value_.userAvatar)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value_.isVip)
        writer.name("is_author")
        booleanAdapter.toJson(writer, value_.isAuthor)
        writer.name("discount_vip")
        booleanAdapter.toJson(writer, value_.discountVip)
        writer.name("chapter")
        // For a null chapter or reply list the adapter writes a null value, and the writer's
        // serializeNulls setting decides whether the key stays in the output.
        nullableChapterModelAdapter.toJson(writer, value_.chapter)
        writer.name("reply")
        nullableListOfCommentModelAdapter.toJson(writer, value_.replay)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentModel)"
}
