/*
 * Reads and writes ChapterCommentDataModel as a JSON object with chapter_comment_count and
 * paragraph_comment_data. It passes the count to Moshi's Int adapter and the list to a List of
 * ParagraphCommentDataModel adapter from the same Moshi instance. fromJson records which of the
 * two keys appeared in a bit mask. When a key is missing, it builds the object through a cached
 * synthetic constructor so the data class defaults apply. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ChapterCommentDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChapterCommentDataModel>() {

  /**
   * Caches the synthetic constructor once fromJson first needs it.
   */
  @Volatile
  private var constructorRef: Constructor<ChapterCommentDataModel>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("chapter_comment_count",
      "paragraph_comment_data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "chapterCommentCount")

  /**
   * The adapter is requested for a parameterized List type, so Moshi reads each element with the
   * adapter it holds for ParagraphCommentDataModel.
   */
  private val listOfParagraphCommentDataModelAdapter:
      JsonAdapter<List<ParagraphCommentDataModel>> =
      moshi.adapter<List<ParagraphCommentDataModel>>(Types.newParameterizedType(List::class.java,
      ParagraphCommentDataModel::class.java), emptySet(), "paragraphCommentData")

  override fun toString(): String = "GeneratedJsonAdapter(ChapterCommentDataModel)"

  override fun fromJson(reader: JsonReader): ChapterCommentDataModel {
    // This starts at 0 so the primitive int slot never gets null when the key is absent; the real
    // default is chosen by the mask, not by this value.
    var chapterCommentCount: Int? = 0
    var paragraphCommentData: List<ParagraphCommentDataModel>? = null
    // Bit n is cleared once the n-th property has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          chapterCommentCount = intAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("chapterCommentCount", "chapter_comment_count", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // A JSON null list is rejected rather than replaced by the empty default.
          paragraphCommentData = listOfParagraphCommentDataModelAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("paragraphCommentData", "paragraph_comment_data",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means both low bits are cleared. Example: if only chapter_comment_count arrives, mask0 is
    // -2, so bit 1 stays set and the constructor substitutes listOf() for the null list passed in.
    if (mask0 == -4) {
      return ChapterCommentDataModel(
          chapterCommentCount = chapterCommentCount as Int,
          paragraphCommentData = paragraphCommentData as List<ParagraphCommentDataModel>
          )
    }
    // Some properties were absent: the synthetic constructor fills in their defaults
    val localConstructor: Constructor<ChapterCommentDataModel> = this.constructorRef
        ?: ChapterCommentDataModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            List::class.java, Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 tells the constructor which arguments to replace with defaults, and the final null
    // fills the marker parameter.
    return localConstructor.newInstance(chapterCommentCount, paragraphCommentData, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ChapterCommentDataModel?): Unit {
    if (value == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chapter_comment_count")
    intAdapter.toJson(writer, value.chapterCommentCount)
    writer.name("paragraph_comment_data")
    listOfParagraphCommentDataModelAdapter.toJson(writer, value.paragraphCommentData)
    writer.endObject()
  }
}
