/*
 * Converts PostCommentResultModel to and from JSON with Moshi. fromJson matches each key through
 * the options table, hands the value to the matching child adapter, skips unknown keys, and clears
 * one mask bit per key seen. The mask then picks either the plain constructor or the Kotlin
 * defaults constructor, which is looked up once and cached in constructorRef. toJson writes the
 * three fields back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PostCommentResultModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostCommentResultModel>() {
  /**
   * selectName returns the position in this list (code=0, desc=1, data=2), so the when branches
   * and mask bits must stay aligned with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  private val nullableCommentDataModelAdapter: JsonAdapter<CommentDataModel?> =
      moshi.adapter(CommentDataModel::class.java, emptySet(), "data")

  /**
   * Caches the reflective lookup; volatile so other threads see the stored reference, and a race
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PostCommentResultModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PostCommentResultModel)"

  override fun fromJson(reader: JsonReader): PostCommentResultModel {
    // Starts at 0, not null, because the defaults constructor takes a primitive int and
    // newInstance cannot unbox null; the placeholder is ignored while bit 0 is still set.
    var code: Int? = 0
    var desc: String? = null
    var data: CommentDataModel? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          code = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code",
              "code", reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc",
              "desc", reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          // An explicit JSON null is accepted here, unlike code and desc, which throw
          // JsonDataException.
          data = nullableCommentDataModelAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // Example: {"code":5,"desc":"ok"} clears bits 0 and 1, leaving 0xfffffffb, so this test fails
    // and data gets its default through the defaults constructor with bit 2 set.
    if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PostCommentResultModel(
          code = code!!,
          desc = desc!!,
          data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PostCommentResultModel> = this.constructorRef ?:
          PostCommentResultModel::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          CommentDataModel::class.java,
          Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          code,
          desc,
          data,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PostCommentResultModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("data")
    nullableCommentDataModelAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
