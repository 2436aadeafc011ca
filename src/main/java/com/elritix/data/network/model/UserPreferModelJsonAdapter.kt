/*
 * Converts between JSON objects and UserPreferModel with Moshi, reading the id and name keys in
 * any order and skipping any other key. fromJson marks each key it reads by clearing a bit in an
 * Int mask. If both keys were present it builds the object directly. Otherwise it uses the
 * reflective defaults constructor, cached in constructorRef, so a missing key takes the class's
 * declared default. For a non-null value, toJson writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UserPreferModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserPreferModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    @Volatile
    private var constructorRef: Constructor<UserPreferModel>? = null

    /**
     * Capacity 37 equals the length of GeneratedJsonAdapter(UserPreferModel): 21 + 15 + 1
     * characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UserPreferModel").append(')')
    }

    override fun fromJson(reader: JsonReader): UserPreferModel {
        // Bit 0 tracks id and bit 1 tracks name, so with both read the mask is 0xfffffffc. With
        // only {"id":3}, the mask ends as 0xfffffffd. The defaults constructor then keeps id 3 and
        // supplies the declared default for name, ignoring the null held locally.
        var mask = -1
        var id: Int? = 0
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // An unknown key and its value are skipped, leaving the mask unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffffc.toInt()) {
            UserPreferModel(
                id = id as Int,
                name = name as String
            )
        } else {
            // The parameters are id, name, the Int mask and the DefaultConstructorMarker slot. The
            // lookup happens once and is reused by later calls.
            val localConstructor: Constructor<UserPreferModel> = this.constructorRef ?: UserPreferModel::class.java.getDeclaredConstructor(
                kotlin.Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                id,
                name,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        nullableValue: UserPreferModel?
    ) {
        // Null values throw; wrap the adapter with nullSafe() to write JSON null.
        val value = nullableValue ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
