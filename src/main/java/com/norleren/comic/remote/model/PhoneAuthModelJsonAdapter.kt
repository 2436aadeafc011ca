/*
 * Reads and writes PhoneAuthModel as a JSON object with string keys mobile and password, with one
 * String adapter serving both. fromJson skips unknown keys and clears bit 0 or 1 of mask0 as each
 * key is read. It then calls the plain constructor when both keys were seen, and otherwise the
 * reflective defaults constructor cached in constructorRef. toJson writes both keys in order and
 * rejects a null model.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhoneAuthModelJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneAuthModel>() {
    private val options = JsonReader.Options.of("mobile", "password")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "mobile")

    @Volatile
    private var constructorRef: Constructor<PhoneAuthModel>? = null

    override fun fromJson(reader: JsonReader): PhoneAuthModel {
        var mobile: String? = null
        var password: String? = null
        // Starts with all bits set; -4 below means bits 0 and 1 were both cleared.
        var mask0 = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null value throws instead of leaving the default empty string.
                    mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile",
                        "mobile", reader)

                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                        "password", reader)

                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Example: a body with only mobile leaves mask0 at -2, so password is passed as null with
        // bit 1 set and the defaults constructor gives it the empty string.
        if (mask0 == -4) {
            return PhoneAuthModel(mobile!!, password!!)
        } else {
            val localConstructor = constructorRef ?:
                PhoneAuthModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
            }
            return localConstructor.newInstance(mobile, password, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PhoneAuthModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PhoneAuthModel)"
    }
}
