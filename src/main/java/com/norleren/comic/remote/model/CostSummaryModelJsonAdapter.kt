/*
 * Converts cost-summary JSON objects into CostSummaryModel instances and back using Moshi.
 * fromJson matches each key against a fixed name table and decodes each value with a delegate
 * adapter for its type. It also records in a bitmask which fields were present. A complete object
 * goes through the ordinary constructor, while a partial one goes through a defaults constructor
 * found by reflection that fills the gaps. toJson writes all ten fields under their JSON keys in a
 * fixed order, and the only mutable state is the cached constructor, filled on the first partial
 * object.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CostSummaryModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CostSummaryModel>() {
  /**
   * selectName returns an index into this list, so cases 0–9 in fromJson must stay aligned with
   * it; adding a key means adding a case and a mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coin", "premium", "cost_num",
      "book_id", "book_name", "author_name", "book_cover", "whole_subscribe", "cost_time",
      "section_id")

  /**
   * One Int delegate serves coin, premium, cost_num, book_id and section_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "coin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "bookName")

  /**
   * This is the only delegate whose result may be null, so book_cover is never rejected for
   * holding null.
   */
  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter<ImageModel?>(ImageModel::class.java, emptySet(), "bookCover")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "entireSubscription")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "costTime")

  // Cached synthetic defaults constructor, looked up on first use.
  @Volatile
  private var constructorRef: Constructor<CostSummaryModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CostSummaryModel)"

  /**
   * The locals start at placeholder values, which matter only for fields that were read; fields
   * that were not read are flagged to the defaults constructor through mask0.
   */
  override fun fromJson(reader: JsonReader): CostSummaryModel {
    var coin: Int? = 0
    var premium: Int? = 0
    var costNum: Int? = 0
    var bookId: Int? = 0
    var bookName: String? = null
    var authorName: String? = null
    var bookCover: ImageModel? = null
    var entireSubscription: Boolean? = false
    var costTime: Long? = 0L
    var section_id: Int? = 0
    // All 32 bits start set, and each successful read clears the bit at that field's position; for
    // example, premium clears bit 1 with mask 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the payload do
          // not make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          coin = intAdapter.fromJson(reader)
          // An explicit JSON null for a non-null field raises an error naming both the property
          // and its JSON key; a repeated key simply overwrites the earlier value.
          if (coin == null) {
            throw Util.unexpectedNull("coin", "coin", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          premium = intAdapter.fromJson(reader)
          if (premium == null) {
            throw Util.unexpectedNull("premium", "premium", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          costNum = intAdapter.fromJson(reader)
          if (costNum == null) {
            throw Util.unexpectedNull("costNum", "cost_num", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          bookId = intAdapter.fromJson(reader)
          if (bookId == null) {
            throw Util.unexpectedNull("bookId", "book_id", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          bookName = stringAdapter.fromJson(reader)
          if (bookName == null) {
            throw Util.unexpectedNull("bookName", "book_name", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          authorName = stringAdapter.fromJson(reader)
          if (authorName == null) {
            throw Util.unexpectedNull("authorName", "author_name", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        // book_cover never clears bit 6, so the mask comparison below expects that bit to still be
        // set.
        6 -> {
          bookCover = nullableImageModelAdapter.fromJson(reader)
        }
        7 -> {
          entireSubscription = booleanAdapter.fromJson(reader)
          if (entireSubscription == null) {
            throw Util.unexpectedNull("entireSubscription", "whole_subscribe", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          costTime = longAdapter.fromJson(reader)
          if (costTime == null) {
            throw Util.unexpectedNull("costTime", "cost_time", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          section_id = intAdapter.fromJson(reader)
          if (section_id == null) {
            throw Util.unexpectedNull("section_id", "section_id", reader)
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // Every defaulted property was read, so the primary constructor can be used directly.
    if (mask0 == 0xfffffc40.toInt()) {
      // This branch is reached only when bits 0–5 and 7–9 are all cleared; bits 10–31 are never
      // touched.
      return CostSummaryModel(
        coin = coin as Int,
        premium = premium as Int,
        costNum = costNum as Int,
        bookId = bookId as Int,
        bookName = bookName as String,
        authorName = authorName as String,
        bookCover = bookCover,
        entireSubscription = entireSubscription as Boolean,
        costTime = costTime as Long,
        section_id = section_id as Int
      )
    } else {
      // For example, if premium is absent, mask0 ends as 0xfffffc42, so this branch runs and bit 1
      // tells Kotlin's synthetic constructor to use premium's declared default. The lookup is
      // cached in constructorRef, and concurrent first calls may each repeat it harmlessly.
      @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
          CostSummaryModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
          Int::class.java, Int::class.java, String::class.java, String::class.java,
          ImageModel::class.java, Boolean::class.java, Long::class.java, Int::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order must match the parameter types above: ten field values, then the mask,
      // then null in the marker slot.
      return localConstructor.newInstance(
          coin,
          premium,
          costNum,
          bookId,
          bookName,
          authorName,
          bookCover,
          entireSubscription,
          costTime,
          section_id,
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written in the same order as options, and book_cover is passed to its delegate even
   * when it is null.
   */
  override fun toJson(writer: JsonWriter, value: CostSummaryModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coin")
    intAdapter.toJson(writer, value.coin)
    writer.name("premium")
    intAdapter.toJson(writer, value.premium)
    writer.name("cost_num")
    intAdapter.toJson(writer, value.costNum)
    writer.name("book_id")
    intAdapter.toJson(writer, value.bookId)
    writer.name("book_name")
    stringAdapter.toJson(writer, value.bookName)
    writer.name("author_name")
    stringAdapter.toJson(writer, value.authorName)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value.bookCover)
    writer.name("whole_subscribe")
    booleanAdapter.toJson(writer, value.entireSubscription)
    writer.name("cost_time")
    longAdapter.toJson(writer, value.costTime)
    writer.name("section_id")
    intAdapter.toJson(writer, value.section_id)
    writer.endObject()
  }
}
