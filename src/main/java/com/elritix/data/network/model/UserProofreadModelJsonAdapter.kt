/*
 * Converts UserProofreadModel to and from a JSON object whose only recognised key, "result", holds
 * the model's access flag. fromJson reads the names in the object and decodes "result" with a
 * Boolean adapter taken from Moshi. A bit mask records whether "result" was present and chooses
 * between the plain constructor and a reflective one that applies the class default. toJson always
 * writes "result", so its output takes the plain-constructor path when read back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class UserProofreadModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserProofreadModel>() {
    private val options = JsonReader.Options.of("result")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "access")
    @Volatile
    private var constructorRef: Constructor<UserProofreadModel>? = null

    override fun fromJson(reader: JsonReader): UserProofreadModel {
        var result = false
        // The mask starts with every bit set, and reading "result" clears bit 0, so a set bit 0
        // means the key was absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val x = booleanAdapter.fromJson(reader)
                    // An explicit JSON null throws an error that names property access and key
                    // result, rather than falling back to the default.
                    result = x ?: throw MoshiUtil.unexpectedNull("access", "result", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return if (mask == 0xfffffffe.toInt()) {
            UserProofreadModel(result)
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = UserProofreadModel::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            localConstructor.newInstance(result, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserProofreadModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value_.access)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserProofreadModel)"
}
