/*
 * Reads and writes PersonalizedItemModel as a JSON object with the keys "index", "last_book_id"
 * and "data". fromJson keeps each field in a nullable local, so a key that was never read stays
 * null and then takes its default in the final constructor call. No reflection or mask is needed,
 * because the defaults are written inline. "index" and "last_book_id" reject an explicit JSON
 * null, while "data" accepts it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class PersonalizedItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedItemModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("index", "last_book_id", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "index")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "lastBookId")
    private val nullableStoreRecommendModelAdapter: JsonAdapter<StoreRecommendModel?> =
        moshi.adapter(StoreRecommendModel::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PersonalizedItemModel {
        // Null here means the key has not been read yet; the real defaults are applied only at the
        // return.
        var index: Int? = null
        var lastBookId: String? = null
        var data: StoreRecommendModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> index = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("index", "index",
                    reader)

                1 -> lastBookId = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("lastBookId", "last_book_id", reader)

                // Unlike the other two keys, a JSON null is kept as a null value here.
                2 -> data = nullableStoreRecommendModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "index" becomes 0 and an absent "last_book_id" becomes "", matching the
        // defaults in the data class. An absent "data" stays null.
        return PersonalizedItemModel(index ?: 0, lastBookId ?: "", data)
    }

    override fun toJson(writer: JsonWriter, value_: PersonalizedItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.name("last_book_id")
        stringAdapter.toJson(writer, value_.lastBookId)
        // The "data" name is written even when the value is null, so the nullable adapter decides
        // what follows it.
        writer.name("data")
        nullableStoreRecommendModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("PersonalizedItemModel")
            append(')') } }
