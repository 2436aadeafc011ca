/*
 * Converts RegisterModel to and from a JSON object with the keys mobile, password, smscode and
 * nickname, decoding every value through one shared String adapter. fromJson records in a bit mask
 * which keys it saw. When all four arrived it calls the primary constructor. Otherwise it uses
 * reflection to call the constructor Kotlin generates for default parameter values, and caches
 * that constructor. toJson always writes the four keys in the same order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RegisterModelJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterModel>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for mobile
     * through 3 for nickname, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mobile", "password", "smscode", "nickname"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "mobile"
    )

    /**
     * Filled on the first use of the defaults path. It is volatile so that a constructor stored by
     * one thread is visible to the others; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RegisterModel>? = null

    override fun fromJson(reader: JsonReader): RegisterModel {
        var mobile: String? = null
        var password: String? = null
        var smsCode: String? = null
        var nickName: String? = null
        // Starts with every bit set, and reading a key clears that key's bit (1 mobile, 2
        // password, 4 smscode, 8 nickname). After all four, -1 and ~15 gives -16. If only mobile
        // and password came, mask is -4, and its set bits 2 and 3 tell the synthetic constructor
        // to use defaults for smsCode and nickName.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of leaving the field null. A
                    // repeated key overwrites the earlier value and clears the same bit again.
                    mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mobile", "mobile", reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "password", "password", reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    smsCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "smsCode", "smscode", reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nickName", "nickname", reader
                    )
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 are all clear, so none of the four locals is null and the casts
        // below cannot fail.
        return if (mask == -16) {
            // Every property was read, so the primary constructor can be called directly
            RegisterModel(
                mobile = mobile as String,
                password = password as String,
                smsCode = smsCode as String,
                nickName = nickName as String
            )
        } else {
            // Some properties are missing: use the synthetic defaults constructor via reflection
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The trailing Int and marker parameters match the constructor Kotlin emits for
                // default arguments. Locals that were never read are passed as null and replaced
                // by their defaults.
                localConstructor = RegisterModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            localConstructor.newInstance(
                mobile,
                password,
                smsCode,
                nickName,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RegisterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("smscode")
        stringAdapter.toJson(writer, value_.smsCode)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickName)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of the built text: 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RegisterModel").append(')')
    }
}
