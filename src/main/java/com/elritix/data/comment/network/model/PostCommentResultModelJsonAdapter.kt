/*
 * Converts PostCommentResultModel to and from JSON using Moshi. fromJson reads code, desc and data
 * into locals and clears one mask bit for each key it finds. If all three keys were present it
 * calls the plain constructor. Otherwise it calls the cached defaults constructor, which fills
 * each missing key from the class defaults. toJson always writes the three keys in the same order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PostCommentResultModelJsonAdapter(moshi: Moshi) : JsonAdapter<PostCommentResultModel>() {
    /**
     * The indices 0, 1 and 2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")
    private val nullableCommentDataModelAdapter: JsonAdapter<CommentDataModel?> = moshi.adapter(CommentDataModel::class.java, emptySet(), "data")
    /**
     * Caches the reflected defaults constructor after its first lookup. Concurrent first calls may
     * each store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PostCommentResultModel>? = null

    override fun fromJson(reader: JsonReader): PostCommentResultModel {
        // code starts at 0 rather than null. When the key is absent, its mask bit stays set, so
        // the constructor ignores this 0 and applies the class default.
        var code: Int? = 0
        var description: String? = null
        var data: CommentDataModel? = null
        // Each bit cleared marks a defaulted parameter that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = this.intAdapter.fromJson(reader)
                    if (code == null) {
                        throw MoshiUtil.unexpectedNull("code", "code", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    description = this.stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    }
                    // -3 equals 2.inv(), so this clears bit 1 for desc.
                    mask = mask and -3
                }
                2 -> {
                    data = this.nullableCommentDataModelAdapter.fromJson(reader)
                    // An explicit JSON null for data is stored and still clears bit 2, which gives
                    // the same null as the default.
                    mask = mask and 4.inv()
                }
            }
        }

        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, meaning every key was present. The casts hold because
        // both non-null checks above passed.
        return if (mask == -8) {
            PostCommentResultModel(
                code as Int,
                description as String,
                data
            )
        } else {
            // For example, {"code":200} leaves mask -2. Code 200 is used, while desc and data take
            // their defaults of empty string and null, even though description was passed as null.
            val localConstructor: Constructor<PostCommentResultModel> = this.constructorRef ?: PostCommentResultModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, CommentDataModel::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask goes into the int parameter and null into the marker parameter, matching
            // the reflected signature.
            localConstructor.newInstance(
                code,
                description,
                data,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PostCommentResultModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The three keys are written in a fixed order. data is passed to the nullable adapter even
        // when it is null.
        writer.beginObject()
        writer.name("code")
        this.intAdapter.toJson(writer, value.code)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value.desc)
        writer.name("data")
        this.nullableCommentDataModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PostCommentResultModel)"
    }
}
