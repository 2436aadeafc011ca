/*
 * Converts JSON objects to and from LibraryBookListModel, with the single key "list" mapped to the
 * list property. Decoding reads keys in any order and hands the array to an adapter for lists of
 * LibraryListDetailModel. It also tracks in a bitmask whether "list" appeared. Encoding always
 * writes that one key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LibraryBookListModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LibraryBookListModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val listOfLibraryListDetailModelAdapter: JsonAdapter<List<LibraryListDetailModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LibraryListDetailModel::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<LibraryBookListModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LibraryBookListModel)"

  override fun fromJson(reader: JsonReader): LibraryBookListModel {
    var list: List<LibraryListDetailModel>? = null
    // Starts with every bit set, and bit 0 is cleared once "list" is read, so a value of
    // 0xfffffffe means the key was present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // list
          list = listOfLibraryListDetailModelAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("list", "list", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When "list" was present, the plain constructor is used. Otherwise the constructor that takes
    // the mask and a marker (Kotlin's default-argument form) is looked up once, cached in
    // constructorRef and called with the mask, so the parameter's default argument applies.
    return if (mask0 == 0xfffffffe.toInt()) {
      LibraryBookListModel(
        list = list!!
      )
    } else {
      val localConstructor: Constructor<LibraryBookListModel> = this.constructorRef ?:
          LibraryBookListModel::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          list,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: LibraryBookListModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("list")
    listOfLibraryListDetailModelAdapter.toJson(writer, value.list)
    writer.endObject()
  }
}
