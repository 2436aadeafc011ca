/*
 * Converts between CommentPostModel and a JSON object using Moshi. fromJson walks the object once
 * and matches each key by its position in options. It keeps each value in a local and clears one
 * mask bit for every optional key it sees. It then builds the model with the plain constructor
 * when all six optional keys appeared, or otherwise with a defaults constructor found by
 * reflection and cached in constructorRef. toJson writes all eight keys back in the same order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CommentPostModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentPostModel>() {
    /**
     * The order of these names sets the indices that selectName returns in fromJson: 0 is
     * comment_target and 7 is reply_user_id. Reordering them would send values into the wrong when
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "comment_target", "comment_content",
        "comment_type", "chapter_id", "what_paragraph", "parent_id", "reply_parent_id",
        "reply_user_id"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "target")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")
    /**
     * Int::class.javaObjectType gives the boxed Integer type, so a JSON null is read back as null.
     * This is what lets the six optional keys hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<CommentPostModel>? = null


    override fun fromJson(reader: JsonReader): CommentPostModel {
        // Locals start as null so that a missing required key can be detected later. For the
        // optional keys, the mask records presence instead, because null is a legal value for
        // them.
        var target: Int? = null
        var content: String? = null
        var type: Int? = null
        var chapterId: Int? = null
        var paragraph: Int? = null
        var parentId: Int? = null
        var replyParentId: Int? = null
        var replyUserId: Int? = null
        // Each bit cleared marks a defaulted parameter that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys that are not in options are skipped together with their values, so
                    // extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    target = this.intAdapter.fromJson(reader)
                    // A required key that is present with a JSON null fails here as
                    // unexpectedNull. A required key that is absent fails later as
                    // missingProperty.
                    if (target == null) {
                        throw MoshiUtil.unexpectedNull("target", "comment_target", reader)
                    }
                }
                1 -> {
                    content = this.stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw MoshiUtil.unexpectedNull("content", "comment_content", reader)
                    }
                }
                2 -> {
                    type = this.nullableIntAdapter.fromJson(reader)
                    // Bit 2 (value 4) stands for type. Bits 0 and 1 belong to target and content
                    // and are never cleared in this method.
                    mask = mask and 4.inv()
                }
                3 -> {
                    chapterId = this.nullableIntAdapter.fromJson(reader)
                    // Each later optional key clears the next bit: chapter_id 8, what_paragraph
                    // 16, parent_id 32, reply_parent_id 64 and reply_user_id 128. A present JSON
                    // null still clears its bit, so null replaces the default.
                    mask = mask and 8.inv()
                }
                4 -> {
                    paragraph = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    parentId = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    replyParentId = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    replyUserId = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()

        // -253 is -1 with bits 2 to 7 cleared (4+8+16+32+64+128 = 252). It means all six optional
        // keys were present, so no default is needed and the ordinary constructor is called.
        return if (mask == -253) {
            CommentPostModel(
                target ?: throw MoshiUtil.missingProperty("target", "comment_target", reader),
                content ?: throw MoshiUtil.missingProperty("content", "comment_content", reader),
                type,
                chapterId,
                paragraph,
                parentId,
                replyParentId,
                replyUserId
            )
        } else {
            // Kotlin's defaults constructor takes the eight values, then the int mask, then a
            // marker. Each set bit tells it to use that parameter's default instead of the value
            // passed. For example, JSON with only comment_target, comment_content and comment_type
            // gives mask -5: type comes from the JSON and the other five take defaults.
            val ctor = constructorRef ?: CommentPostModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // target and content are checked for absence on this path too. The mask goes in the
            // int slot and null goes in the marker slot.
            ctor.newInstance(
                target ?: throw MoshiUtil.missingProperty("target", "comment_target", reader),
                content ?: throw MoshiUtil.missingProperty("content", "comment_content", reader),
                type,
                chapterId,
                paragraph,
                parentId,
                replyParentId,
                replyUserId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CommentPostModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written in options order. Optional values are handed to the nullable
        // adapter even when they are null.
        writer.beginObject()
        writer.name("comment_target")
        this.intAdapter.toJson(writer, value.target)
        writer.name("comment_content")
        this.stringAdapter.toJson(writer, value.content)
        writer.name("comment_type")
        this.nullableIntAdapter.toJson(writer, value.type)
        writer.name("chapter_id")
        this.nullableIntAdapter.toJson(writer, value.chapterId)
        writer.name("what_paragraph")
        this.nullableIntAdapter.toJson(writer, value.paragraph)
        writer.name("parent_id")
        this.nullableIntAdapter.toJson(writer, value.parentId)
        writer.name("reply_parent_id")
        this.nullableIntAdapter.toJson(writer, value.replyParentId)
        writer.name("reply_user_id")
        this.nullableIntAdapter.toJson(writer, value.replyUserId)
        writer.endObject()
    }

    /**
     * Fixed label used when the adapter is printed; it holds no field data.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentPostModel)"
    }

}
