/*
 * Reads and writes SignUpModel as a JSON object with the keys mobile, password, smscode and
 * nickname, each a String. fromJson records which keys were present in a bit mask and uses it to
 * choose the constructor. When all four keys are present, the direct constructor runs. Otherwise a
 * cached reflective call to Kotlin's defaults constructor fills each missing property with its
 * empty-string default. toJson always writes all four keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignUpModelJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpModel>() {
    /**
     * A key's position in this list is both its when branch in fromJson and the mask bit it
     * clears, so reordering one requires reordering the others.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobile",
            "password", "smscode", "nickname")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "phone")

    /**
     * The first fromJson that lacks a key looks this up and stores it; later calls reuse the
     * stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<SignUpModel>? = null

    override fun fromJson(reader: JsonReader): SignUpModel {
        reader.beginObject()
        var phone: String? = null
        var passWord: String? = null
        var code: String? = null
        var nickName: String? = null
        // Bits 0 to 3 stand for phone, passWord, code and nickName; a bit left set asks for that
        // property's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for mobile throws rather than yielding the empty-string default;
                    // only a missing key gives the default.
                    phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
                            "mobile", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    passWord = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passWord",
                            "password", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                            "smscode", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName",
                            "nickname", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // 15 xor -1 is -16, meaning bits 0 to 3 are all clear, so every key was read and no
        // default is needed.
        return if (mask0 == (15 xor -1)) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            SignUpModel(
                phone = phone as String,
                passWord = passWord as String,
                code = code as String,
                nickName = nickName as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor = this.constructorRef ?: SignUpModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // For {"mobile":"1","password":"p"}, mask0 is -1 with bits 0 and 1 cleared, giving -4;
            // bits 2 and 3 stay set, so code and nickName become "" while the passed nulls are
            // ignored.
            constructor.newInstance(phone, passWord, code, nickName, mask0, null)
        }
    }

    /**
     * Writes the keys in the same order as options; a null model throws instead of producing a
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SignUpModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("password")
        stringAdapter.toJson(writer, value_.passWord)
        writer.name("smscode")
        stringAdapter.toJson(writer, value_.code)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickName)
        writer.endObject()
    }

    /**
     * The capacity given only sizes the builder's initial buffer and does not limit the text.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SignUpModel").append(')')
    }
}
