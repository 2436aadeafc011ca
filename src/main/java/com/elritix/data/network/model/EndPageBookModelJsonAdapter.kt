/*
 * Converts an EndPageBookModel to and from a JSON object whose snake_case keys are listed in
 * options, passing each value to an adapter obtained from Moshi for its type. fromJson reads keys
 * in any order and rejects an explicit null on every field except cover. It records which of the
 * 25 keys appeared by clearing one bit per key in mask0. When all keys appear, it calls the
 * primary constructor; otherwise it calls the Kotlin defaults constructor through reflection,
 * cached in constructorRef, so absent fields take their declared defaults. toJson writes the keys
 * in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.Types
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Child adapters are fetched once from the given Moshi instance, and each one is shared by every
 * field of its type.
 */
class EndPageBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndPageBookModel>() {
  /**
   * This index order is the contract for selectName: index n is matched by branch n in fromJson
   * and owns bit n of mask0, so inserting or reordering a key means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id",
      "book_words", "book_label", "book_status", "subclass_id", "author_name", "book_short_intro",
      "section_id", "last_chapter_id", "last_chapter_title", "book_name", "book_addon_icon",
      "book_intro", "subclass_name", "read_num", "book_cover", "total_rows", "pos_id",
      "continue_chapter_id", "badge_text", "recommend_text", "chapters", "book_score", "total_pv",
      "book_tags")

  /**
   * One adapter serves all ten Int fields; the name argument is only the first of them.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

  /**
   * Shared by all twelve String fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "label")

  /**
   * Nullable ImageModel adapter, because cover is the only field fromJson accepts as JSON null.
   */
  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "cover")

  /**
   * Built from a parameterized List<EndPageChapterContentModel> type so that Moshi resolves the
   * element adapter too.
   */
  private val listOfEndPageChapterContentModelAdapter:
      JsonAdapter<List<EndPageChapterContentModel>> =
          moshi.adapter(Types.newParameterizedType(List::class.java, EndPageChapterContentModel::class.java), emptySet(),
              "chapters")

  /**
   * Used only for score; its 0.0f placeholder likewise gives way to the declared default when
   * book_score is absent.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "score")

  @Volatile
  private var constructorRef: Constructor<EndPageBookModel>? = null

  override fun toString(): String =
      "GeneratedJsonAdapter(EndPageBookModel)"

  override fun fromJson(reader: JsonReader): EndPageBookModel {
    // Int and Float slots start at 0 and the others at null. These are only placeholders: an
    // absent key leaves its mask bit set, and the defaults constructor then ignores the slot in
    // favour of the declared default.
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
    var bookName: String? = null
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
    var score: Float? = 0.0f
    var totalPv: String? = null
    var bookTags: String? = null
    // All 32 bits start set, and bit n is cleared when the key at options index n is read; bits 25
    // to 31 have no key and stay set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key runs its branch again, so the last value wins; its bit is already clear.
      when (reader.selectName(options)) {
        0 -> {
          bookId = intAdapter.fromJson(reader)
          if (bookId == null) {
            // An explicit JSON null is rejected rather than replaced by the default;
            // unexpectedNull builds an exception naming the property, the JSON key and the
            // reader's path.
            throw unexpectedNull("bookId", "book_id", reader)
          }

          // 0xfffffffe clears bit 0, and each later branch clears its own index, e.g. branch 10
          // uses 0xfffffbff to clear bit 10.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          wordCount = intAdapter.fromJson(reader)
          if (wordCount == null) {
            throw unexpectedNull("wordCount", "book_words", reader)
          }

          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          label = stringAdapter.fromJson(reader)
          if (label == null) {
            throw unexpectedNull("label", "book_label", reader)
          }

          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          status = intAdapter.fromJson(reader)
          if (status == null) {
            throw unexpectedNull("status", "book_status", reader)
          }

          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          subclassId = intAdapter.fromJson(reader)
          if (subclassId == null) {
            throw unexpectedNull("subclassId", "subclass_id", reader)
          }

          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          authorName = stringAdapter.fromJson(reader)
          if (authorName == null) {
            throw unexpectedNull("authorName", "author_name", reader)
          }

          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          shortIntro = stringAdapter.fromJson(reader)
          if (shortIntro == null) {
            throw unexpectedNull("shortIntro", "book_short_intro", reader)
          }

          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          sectionId = intAdapter.fromJson(reader)
          if (sectionId == null) {
            throw unexpectedNull("sectionId", "section_id", reader)
          }

          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          lastChapterId = intAdapter.fromJson(reader)
          if (lastChapterId == null) {
            throw unexpectedNull("lastChapterId", "last_chapter_id", reader)
          }

          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          lastChapterTitle = stringAdapter.fromJson(reader)
          if (lastChapterTitle == null) {
            throw unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
          }

          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          bookName = stringAdapter.fromJson(reader)
          if (bookName == null) {
            // The message uses the constructor parameter name, not the local variable's.
            throw unexpectedNull("name", "book_name", reader)
          }

          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          bookAddonIcon = stringAdapter.fromJson(reader)
          if (bookAddonIcon == null) {
            throw unexpectedNull("bookAddonIcon", "book_addon_icon", reader)
          }

          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          intro = stringAdapter.fromJson(reader)
          if (intro == null) {
            throw unexpectedNull("intro", "book_intro", reader)
          }

          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          subclassName = stringAdapter.fromJson(reader)
          if (subclassName == null) {
            throw unexpectedNull("subclassName", "subclass_name", reader)
          }

          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          readNumber = intAdapter.fromJson(reader)
          if (readNumber == null) {
            throw unexpectedNull("readNumber", "read_num", reader)
          }

          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          // No null check here: a JSON null cover is stored as null and still counts as present.
          cover = nullableImageModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          totalRows = intAdapter.fromJson(reader)
          if (totalRows == null) {
            throw unexpectedNull("totalRows", "total_rows", reader)
          }

          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          posId = intAdapter.fromJson(reader)
          if (posId == null) {
            throw unexpectedNull("posId", "pos_id", reader)
          }

          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          continueChapterId = intAdapter.fromJson(reader)
          if (continueChapterId == null) {
            throw unexpectedNull("continueChapterId", "continue_chapter_id", reader)
          }

          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          badgeText = stringAdapter.fromJson(reader)
          if (badgeText == null) {
            throw unexpectedNull("badgeText", "badge_text", reader)
          }

          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          recommendText = stringAdapter.fromJson(reader)
          if (recommendText == null) {
            throw unexpectedNull("recommendText", "recommend_text", reader)
          }

          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          chapters = listOfEndPageChapterContentModelAdapter.fromJson(reader)
          if (chapters == null) {
            throw unexpectedNull("chapters", "chapters", reader)
          }

          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          score = floatAdapter.fromJson(reader)
          if (score == null) {
            throw unexpectedNull("score", "book_score", reader)
          }

          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          totalPv = stringAdapter.fromJson(reader)
          if (totalPv == null) {
            throw unexpectedNull("totalPv", "total_pv", reader)
          }

          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          bookTags = stringAdapter.fromJson(reader)
          if (bookTags == null) {
            throw unexpectedNull("bookTags", "book_tags", reader)
          }

          mask0 = mask0 and 0xfeffffff.toInt()
        }
        -1 -> {
          // Keys outside options are consumed whole, name then value, so unknown fields never fail
          // the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Closing the object before construction leaves the reader just past this book, ready for an
    // enclosing array or object.
    reader.endObject()
    // Every field was present: call the constructor directly instead of the defaults one
    return if (mask0 == 0xfe000000.toInt()) {
      // Example: with all 25 keys read, bits 0 to 24 are cleared from 0xffffffff, leaving
      // 0xfe000000. The !! and casts cannot fail, because every branch that cleared a bit also
      // rejected null, and cover is allowed to be null.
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
        name = bookName as String,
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
        chapters = chapters as List<EndPageChapterContentModel>,
        score = score!!,
        totalPv = totalPv as String,
        bookTags = bookTags as String
      )
    } else {
      // Reached when at least one key was missing, e.g. only book_tags absent leaves bit 24 set,
      // so mask0 is 0xff000000.
      @Suppress("DEPRECATION")
      var localConstructor: Constructor<EndPageBookModel>? = constructorRef
      if (localConstructor == null) {
        // This is Kotlin's synthetic defaults constructor: the 25 property types, then an Int bit
        // mask, then DefaultConstructorMarker. The list must match the primary constructor
        // exactly, or the lookup throws NoSuchMethodException.
        localConstructor = EndPageBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, ImageModel::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, Float::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }
      }

      // Passing mask0 makes each set bit substitute the declared default for that argument, and
      // the trailing null fills the marker slot. Reflection unboxes the Int and Float slots, which
      // the 0 placeholders keep non-null.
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
        bookName,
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
        score,
        totalPv,
        bookTags,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EndPageBookModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each l_2.writeValueAndName call receives a value, its adapter and the name of the key that
    // follows it. The plain name and toJson calls in between write the remaining keys, keeping the
    // options order.
    writer.beginObject()
    writer.name("book_id")
    l_2.writeValueAndName(value_.bookId, intAdapter, writer, "book_words")
    l_2.writeValueAndName(value_.wordCount, intAdapter, writer, "book_label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("book_status")
    l_2.writeValueAndName(value_.status, intAdapter, writer, "subclass_id")
    l_2.writeValueAndName(value_.subclassId, intAdapter, writer, "author_name")
    stringAdapter.toJson(writer, value_.authorName)
    writer.name("book_short_intro")
    stringAdapter.toJson(writer, value_.shortIntro)
    writer.name("section_id")
    l_2.writeValueAndName(value_.sectionId, intAdapter, writer, "last_chapter_id")
    l_2.writeValueAndName(value_.lastChapterId, intAdapter, writer, "last_chapter_title")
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
    l_2.writeValueAndName(value_.readNumber, intAdapter, writer, "book_cover")
    nullableImageModelAdapter.toJson(writer, value_.cover)
    writer.name("total_rows")
    l_2.writeValueAndName(value_.totalRows, intAdapter, writer, "pos_id")
    l_2.writeValueAndName(value_.posId, intAdapter, writer, "continue_chapter_id")
    intAdapter.toJson(writer, value_.continueChapterId)
    writer.name("badge_text")
    stringAdapter.toJson(writer, value_.badgeText)
    writer.name("recommend_text")
    stringAdapter.toJson(writer, value_.recommendText)
    writer.name("chapters")
    // No null check is needed here, since fromJson never produces a null chapters list.
    listOfEndPageChapterContentModelAdapter.toJson(writer, value_.chapters)
    writer.name("book_score")
    l_2.writeValueAndName(value_.score, floatAdapter, writer, "total_pv")
    stringAdapter.toJson(writer, value_.totalPv)
    writer.name("book_tags")
    stringAdapter.toJson(writer, value_.bookTags)
    writer.endObject()
  }
}
