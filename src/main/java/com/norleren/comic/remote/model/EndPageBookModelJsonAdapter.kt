/*
 * Converts between JSON objects with snake_case keys and EndPageBookModel, reading and writing
 * twenty-two properties through adapters resolved once from the Moshi instance. fromJson walks the
 * object key by key, stores each value in a local and clears that key's bit in an Int mask. After
 * the object closes, the mask decides whether the primary constructor can be called directly or
 * the reflective defaults constructor must fill in absent properties. toJson writes every property
 * back in one fixed order. The reflective constructor is looked up once and cached in a volatile
 * field shared across calls.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to resolve the nested adapters here at construction; every later
 * parse and write reuses them.
 */
class EndPageBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<EndPageBookModel>() {
  /**
   * The position of each key here is the index selectName returns, and that index also picks the
   * mask bit: key i clears bit i, so book_id is bit 0 and chapters is bit 21. Reordering this list
   * requires changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_words", "book_label", "book_status",
      "subclass_id", "author_name", "book_short_intro", "section_id", "last_chapter_id",
      "last_chapter_title", "book_name", "book_addon_icon", "book_intro", "subclass_name",
      "read_num", "book_cover", "total_rows", "pos_id", "continue_chapter_id", "badge_text",
      "recommend_text", "chapters")

  /**
   * One adapter serves every Int property; the name passed is that of the first property using it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * Only the cover uses a nullable adapter, so an explicit JSON null for book_cover is accepted
   * while null for any other key is an error.
   */
  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java,
      emptySet(), "cover")

  /**
   * The element type is built with Types.newParameterizedType so Moshi resolves an adapter for a
   * List of EndPageChapterContentModel rather than a raw List.
   */
  private val listOfEndPageChapterContentModelAdapter:
      JsonAdapter<List<EndPageChapterContentModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      EndPageChapterContentModel::class.java), emptySet(), "chapters")

  /**
   * Caches the synthetic defaults constructor after its first reflective lookup; volatile so a
   * value stored by one thread is seen by others, while concurrent first calls may each perform
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<EndPageBookModel>? = null

  /**
   * Returns a fixed label naming the adapter and its model, for debugging output.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EndPageBookModel")
      append(')')
      }

  /**
   * A problem in the input surfaces as an exception from the reader or the nested adapters before
   * the return, so no partially built model is handed back.
   */
  override fun fromJson(reader: JsonReader): EndPageBookModel {
    // Int locals start at 0 rather than null because the reflective path passes them to primitive
    // int parameters, where null could not be unboxed; when a key is absent its mask bit stays set
    // and the constructor substitutes the declared default, so this 0 is not used.
    var bookId: Int? = 0
    var wordCount: Int? = 0
    var label: String? = null
    var status: Int? = 0
    var subclassId: Int? = 0
    var authorName: String? = null
    var shortIntro: String? = null
    var sectionId: Int? = 0
    var lastChapterId: Int? = 0
    var lastChapterTitle: String? = null
    var name: String? = null
    var bookAddonIcon: String? = null
    var intro: String? = null
    var subclassName: String? = null
    var readNumber: Int? = 0
    var cover: ImageModel? = null
    var totalRows: Int? = 0
    var posId: Int? = 0
    var continueChapterId: Int? = 0
    var badgeText: String? = null
    var recommendText: String? = null
    var chapters: List<EndPageChapterContentModel>? = null
    // Starts with all 32 bits set, meaning every property is missing; each key read clears its own
    // bit, and a key seen twice keeps its last value while clearing the same bit again.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed name and value both, so the reader stays positioned at the
          // next name.
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-nullable property aborts parsing with the error from
          // Util.unexpectedNull, naming both the Kotlin property and the JSON key.
          bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount", "book_words",
              reader)
          mask = mask and 2.inv()
        }
        2 -> {
          label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "book_label", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "book_status", reader)
          mask = mask and 8.inv()
        }
        4 -> {
          subclassId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subclassId", "subclass_id",
              reader)
          mask = mask and 16.inv()
        }
        5 -> {
          authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorName", "author_name",
              reader)
          mask = mask and 32.inv()
        }
        6 -> {
          shortIntro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortIntro",
              "book_short_intro", reader)
          mask = mask and 64.inv()
        }
        7 -> {
          sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId", "section_id",
              reader)
          mask = mask and 128.inv()
        }
        8 -> {
          lastChapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastChapterId",
              "last_chapter_id", reader)
          mask = mask and 256.inv()
        }
        9 -> {
          lastChapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastChapterTitle",
              "last_chapter_title", reader)
          mask = mask and 512.inv()
        }
        10 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "book_name", reader)
          mask = mask and 1024.inv()
        }
        11 -> {
          bookAddonIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookAddonIcon",
              "book_addon_icon", reader)
          mask = mask and 2048.inv()
        }
        12 -> {
          intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro", "book_intro", reader)
          mask = mask and 4096.inv()
        }
        13 -> {
          subclassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subclassName",
              "subclass_name", reader)
          mask = mask and 8192.inv()
        }
        14 -> {
          readNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readNumber", "read_num", reader)
          mask = mask and 16384.inv()
        }
        15 -> {
          // No null check here: an explicit null is stored and still clears bit 15, so it replaces
          // the constructor's default for cover.
          cover = nullableImageModelAdapter.fromJson(reader)
          mask = mask and 32768.inv()
        }
        16 -> {
          totalRows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalRows", "total_rows", reader)
          mask = mask and 65536.inv()
        }
        17 -> {
          posId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posId", "pos_id", reader)
          mask = mask and 131072.inv()
        }
        18 -> {
          continueChapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("continueChapterId",
              "continue_chapter_id", reader)
          mask = mask and 262144.inv()
        }
        19 -> {
          badgeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeText", "badge_text",
              reader)
          mask = mask and 524288.inv()
        }
        20 -> {
          recommendText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommendText",
              "recommend_text", reader)
          mask = mask and 1048576.inv()
        }
        21 -> {
          chapters = listOfEndPageChapterContentModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("chapters", "chapters", reader)
          mask = mask and 2097152.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -4194304 is -1 with the low 22 bits cleared, which happens only when every key appeared at
    // least once; then each local except cover holds a non-null value, so the !! and casts cannot
    // fail. Example: if only book_cover is missing, bit 15 (32768) stays set, the mask is
    // -4161536, and the reflective branch runs so cover takes its default.
    return if (mask == -4194304) {
      // All parameters with defaults are set, invoke the constructor directly
      EndPageBookModel(
          bookId = bookId!!,
          wordCount = wordCount!!,
          label = label as String,
          status = status!!,
          subclassId = subclassId!!,
          authorName = authorName as String,
          shortIntro = shortIntro as String,
          sectionId = sectionId!!,
          lastChapterId = lastChapterId!!,
          lastChapterTitle = lastChapterTitle as String,
          name = name as String,
          bookAddonIcon = bookAddonIcon as String,
          intro = intro as String,
          subclassName = subclassName as String,
          readNumber = readNumber!!,
          cover = cover,
          totalRows = totalRows!!,
          posId = posId!!,
          continueChapterId = continueChapterId!!,
          badgeText = badgeText as String,
          recommendText = recommendText as String,
          chapters = chapters as List<EndPageChapterContentModel>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor:
          Constructor<EndPageBookModel> = this.constructorRef ?:
          EndPageBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, ImageModel::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored so later calls with missing keys skip getDeclaredConstructor; the parameter list
        // must mirror the model's constructor types, then the Int mask and the
        // DefaultConstructorMarker class, or the lookup fails with NoSuchMethodException.
        this.constructorRef = it
      }
      // Arguments follow the declared parameter order; in the mask a set bit tells the synthetic
      // constructor to replace that parameter with its default, and the final null fills the
      // marker parameter.
      localConstructor.newInstance(
          bookId,
          wordCount,
          label,
          status,
          subclassId,
          authorName,
          shortIntro,
          sectionId,
          lastChapterId,
          lastChapterTitle,
          name,
          bookAddonIcon,
          intro,
          subclassName,
          readNumber,
          cover,
          totalRows,
          posId,
          continueChapterId,
          badgeText,
          recommendText,
          chapters,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all keys in one fixed sequence with no mask, so a model read with defaults is written
   * back with those default values present.
   */
  override fun toJson(writer: JsonWriter, value_: EndPageBookModel?) {
    if (value_ == null) {
      // A null model is rejected here; callers needing null output must use the adapter returned
      // by nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("book_words")
    intAdapter.toJson(writer, value_.wordCount)
    writer.name("book_label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("book_status")
    intAdapter.toJson(writer, value_.status)
    writer.name("subclass_id")
    intAdapter.toJson(writer, value_.subclassId)
    writer.name("author_name")
    stringAdapter.toJson(writer, value_.authorName)
    writer.name("book_short_intro")
    stringAdapter.toJson(writer, value_.shortIntro)
    writer.name("section_id")
    intAdapter.toJson(writer, value_.sectionId)
    writer.name("last_chapter_id")
    intAdapter.toJson(writer, value_.lastChapterId)
    writer.name("last_chapter_title")
    stringAdapter.toJson(writer, value_.lastChapterTitle)
    writer.name("book_name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("book_addon_icon")
    stringAdapter.toJson(writer, value_.bookAddonIcon)
    writer.name("book_intro")
    stringAdapter.toJson(writer, value_.intro)
    writer.name("subclass_name")
    stringAdapter.toJson(writer, value_.subclassName)
    writer.name("read_num")
    intAdapter.toJson(writer, value_.readNumber)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value_.cover)
    writer.name("total_rows")
    intAdapter.toJson(writer, value_.totalRows)
    writer.name("pos_id")
    intAdapter.toJson(writer, value_.posId)
    writer.name("continue_chapter_id")
    intAdapter.toJson(writer, value_.continueChapterId)
    writer.name("badge_text")
    stringAdapter.toJson(writer, value_.badgeText)
    writer.name("recommend_text")
    stringAdapter.toJson(writer, value_.recommendText)
    writer.name("chapters")
    // The chapters list goes through the element adapter for EndPageChapterContentModel, producing
    // a JSON array.
    listOfEndPageChapterContentModelAdapter.toJson(writer, value_.chapters)
    writer.endObject()
  }
}
