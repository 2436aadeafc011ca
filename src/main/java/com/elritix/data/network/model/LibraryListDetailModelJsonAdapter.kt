/*
 * Converts JSON objects to and from LibraryListDetailModel, mapping "sd_info" to bookListInfo and
 * "book_cover_list" to coverList through nested adapters. Decoding accepts the keys in any order,
 * skips unknown keys and rejects explicit nulls. It also records in a bitmask which keys were
 * seen. Encoding always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LibraryListDetailModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LibraryListDetailModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sd_info", "book_cover_list")

  private val bookListInfoModelAdapter: JsonAdapter<BookListInfoModel> =
      moshi.adapter(BookListInfoModel::class.java, emptySet(), "bookListInfo")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "coverList")

  /**
   * Looked up on the first decode that misses a key and reused afterwards; volatile makes the
   * stored reference visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<LibraryListDetailModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LibraryListDetailModel)"

  override fun fromJson(reader: JsonReader): LibraryListDetailModel {
    var bookListInfo: BookListInfoModel? = null
    var coverList: List<String>? = null
    // Bit 0 marks sd_info and bit 1 marks book_cover_list as still missing, so reading both takes
    // the mask from 0xffffffff to 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // sd_info
          bookListInfo = bookListInfoModelAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("bookListInfo", "sd_info", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // book_cover_list
          coverList = listOfStringAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("coverList", "book_cover_list", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If only sd_info was read, the mask is 0xfffffffe rather than 0xfffffffc. The reflective
    // default-argument constructor is then used with bit 1 still set, and coverList falls back to
    // emptyList().
    return if (mask0 == 0xfffffffc.toInt()) {
      LibraryListDetailModel(
        bookListInfo = bookListInfo!!,
        coverList = coverList!!
      )
    } else {
      val localConstructor: Constructor<LibraryListDetailModel> = this.constructorRef ?:
          LibraryListDetailModel::class.java.getDeclaredConstructor(BookListInfoModel::class.java,
          List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          bookListInfo,
          coverList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: LibraryListDetailModel?) {
    // Null models are rejected here, so callers that need to write null must wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("sd_info")
    bookListInfoModelAdapter.toJson(writer, value.bookListInfo)
    writer.name("book_cover_list")
    listOfStringAdapter.toJson(writer, value.coverList)
    writer.endObject()
  }
}
