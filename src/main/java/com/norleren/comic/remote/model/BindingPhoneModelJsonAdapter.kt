/*
 * Converts BindingPhoneModel to and from a two-key JSON object of strings. fromJson collects
 * mobile and smscode in any order, skips unknown keys and calls the constructor after the object
 * ends. toJson writes mobile, then smscode.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BindingPhoneModelJsonAdapter(moshi: Moshi) : JsonAdapter<BindingPhoneModel>() {

    /**
     * Index 0 is mobile and index 1 is smscode, matching the when branches in fromJson.
     */
    private val options : JsonReader.Options = JsonReader.Options.of("mobile", "smscode")

    private val stringAdapter : JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mobile")

    override fun fromJson(reader : JsonReader) : BindingPhoneModel? {
        reader.beginObject()
        var mobile: String? = null
        var smscode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "mobile", reader)
                1 -> smscode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smscode", "smscode", reader)
                -1 -> { // Unknown name, skip it.
                    // Both the name and the value must be skipped, or the next selectName call
                    // would land on the unknown value and fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key is absent this throws, so both fields are required and neither can fall
        // back to a default.
        return BindingPhoneModel(mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
                smscode ?: throw Util.missingProperty("smscode", "smscode", reader))
    }

    override fun toJson(writer : JsonWriter, value : BindingPhoneModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("smscode")
        stringAdapter.toJson(writer, value.smscode)
        writer.endObject()
    }

    override fun toString() : String = ("GeneratedJsonAdapter(BindingPhoneModel)")
}
