/*
 * Reads and writes PersonalizedFilterModel as a JSON object with the single key "data". Unknown
 * keys are skipped, and an absent "data" falls back to a new PersonalizedFilterBookModel(). Nested
 * parsing and writing go to the adapter that Moshi supplies for PersonalizedFilterBookModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class PersonalizedFilterModelJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedFilterModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val personalizedFilterBookModelAdapter: JsonAdapter<PersonalizedFilterBookModel> =
        moshi.adapter(PersonalizedFilterBookModel::class.java,
            emptySet(), "data")

    override fun fromJson(reader: JsonReader): PersonalizedFilterModel {
        var data_: PersonalizedFilterBookModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present "data" with a JSON null throws instead of taking the default.
                0 -> data_ = personalizedFilterBookModelAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This default is written out here rather than taken from the constructor, so it does not
        // follow changes to the default in PersonalizedFilterModel.
        return PersonalizedFilterModel(data_ ?: PersonalizedFilterBookModel())
    }

    override fun toJson(writer: JsonWriter, value_: PersonalizedFilterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // The nested model is written whole, including any default values it holds.
        personalizedFilterBookModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("PersonalizedFilterModel")
            append(')') } }
