/*
 * Converts PersonalizedBookModel to and from JSON. Item parsing is delegated to a
 * List<PersonalizedItemModel> adapter built from a parameterized type. A mask with one meaningful
 * bit records whether "list" was present. That bit decides between the direct constructor and the
 * cached reflective defaults constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PersonalizedBookModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalizedBookModel>() {
    /**
     * Index 0 of this table is the only key handled, and every other key is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val listOfPersonalizedItemModelAdapter: JsonAdapter<List<PersonalizedItemModel>> =
        moshi.adapter<List<PersonalizedItemModel>>(
            Types.newParameterizedType(
                List::class.java,
                PersonalizedItemModel::class.java
            ), emptySet(), "list"
        )


    /**
     * Holds the defaults constructor after its first reflective lookup, so later reads with a
     * missing "list" skip the search.
     */
    @Volatile
    private var constructorRef: Constructor<PersonalizedBookModel>? = null
    override fun fromJson(reader: JsonReader): PersonalizedBookModel {
        var list: List<PersonalizedItemModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfPersonalizedItemModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "list",
                        "list", reader
                    )
                    // Clears only bit 0, giving -2. This is the same as masking with 1.inv(),
                    // since there is a single field.
                    mask0 = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // When "list" was absent, the mask stays -1, the defaults constructor sees bit 0 set, and
        // it substitutes emptyList(). A JSON null for "list" throws above instead.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PersonalizedBookModel(list!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PersonalizedBookModel> =
                constructorRef ?: PersonalizedBookModel::class.java
                    .getDeclaredConstructor(
                        List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // Here list is still null, but the set mask bit makes the constructor ignore it.
            localConstructor.newInstance(list, mask0, null)
        }
    }

    /**
     * A null model throws, so nullable output requires nullSafe(). Otherwise the "list" key is
     * always written.
     */
    override fun toJson(writer: JsonWriter, value: PersonalizedBookModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("list")
        listOfPersonalizedItemModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    /**
     * The capacity of 43 is the exact length of the built text: 21 + 21 + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PersonalizedBookModel").append(')')
    }
}
