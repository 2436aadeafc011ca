/*
 * Converts PreferenceBookListModel to and from JSON with Moshi. fromJson matches the six keys
 * through the options table and decodes each with a list or int adapter fetched once at
 * construction. It clears one mask bit per key seen. When all six bits are cleared it calls the
 * constructor directly; otherwise it passes the mask to the cached Kotlin defaults constructor, so
 * missing fields take their declared defaults. toJson writes all six keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PreferenceBookListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreferenceBookListModel>() {
  /**
   * selectName returns the position in this list (book_list=0 through current_class=5), which
   * fixes both the when branch and the mask bit for each key; reordering one means changing the
   * other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_list", "free_book",
      "activity", "like_book_page", "other_book_page", "current_class")

  /**
   * Types.newParameterizedType builds the parameterized List type so elements decode as BookModel rather than raw maps.
   */
  private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(),
      "list")

  private val listOfFreeBookModelAdapter: JsonAdapter<List<FreeBookModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FreeBookModel::class.java),
      emptySet(), "freeList")

  private val listOfActAllModelAdapter: JsonAdapter<List<ActAllModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActAllModel::class.java),
      emptySet(), "acts")

  /**
   * One int adapter serves both like_book_page and other_book_page, so its likeBookPage label does
   * not limit it to that field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "likeBookPage")

  /**
   * Int::class.javaObjectType makes the element type java.lang.Integer, since a List cannot hold
   * primitive ints.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "currentClass")

  /**
   * Holds the defaults constructor after its first lookup; volatile publication lets later calls
   * on any thread reuse it, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PreferenceBookListModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PreferenceBookListModel)"

  override fun fromJson(reader: JsonReader): PreferenceBookListModel {
    var list: List<BookModel>? = null
    var freeList: List<FreeBookModel>? = null
    var acts: List<ActAllModel>? = null
    // The two page counters start at 0 instead of null because their constructor parameters are
    // primitive int and newInstance would fail unboxing null; the mask makes the constructor
    // ignore these placeholders.
    var likeBookPage: Int? = 0
    var otherBookPage: Int? = 0
    var currentClass: List<Int>? = null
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
          // A JSON null for any of the six keys throws JsonDataException naming both the property
          // and the JSON key, instead of using the default.
          list = listOfBookModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("list",
              "book_list", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          freeList = listOfFreeBookModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
              "freeList", "free_book", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          acts = listOfActAllModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("acts",
              "activity", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          likeBookPage = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("likeBookPage",
              "like_book_page", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          otherBookPage = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("otherBookPage",
              "other_book_page", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          currentClass = listOfIntAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
              "currentClass", "current_class", reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has the low six bits cleared, one per parameter. Example: a body with only
    // book_list and like_book_page clears bits 0 and 3, giving 0xfffffff6, so the other four
    // fields take empty lists or 0 through the defaults constructor.
    if (mask == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PreferenceBookListModel(
          list = list!!,
          freeList = freeList!!,
          acts = acts!!,
          likeBookPage = likeBookPage!!,
          otherBookPage = otherBookPage!!,
          currentClass = currentClass!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PreferenceBookListModel> = this.constructorRef ?:
          PreferenceBookListModel::class.java.getDeclaredConstructor(
          List::class.java,
          List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          List::class.java,
          Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          list,
          freeList,
          acts,
          likeBookPage,
          otherBookPage,
          currentClass,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PreferenceBookListModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, in the same order the options table lists them.
    writer.beginObject()
    writer.name("book_list")
    listOfBookModelAdapter.toJson(writer, value.list)
    writer.name("free_book")
    listOfFreeBookModelAdapter.toJson(writer, value.freeList)
    writer.name("activity")
    listOfActAllModelAdapter.toJson(writer, value.acts)
    writer.name("like_book_page")
    intAdapter.toJson(writer, value.likeBookPage)
    writer.name("other_book_page")
    intAdapter.toJson(writer, value.otherBookPage)
    writer.name("current_class")
    listOfIntAdapter.toJson(writer, value.currentClass)
    writer.endObject()
  }
}
