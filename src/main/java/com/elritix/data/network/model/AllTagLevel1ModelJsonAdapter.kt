/*
 * Converts AllTagLevel1Model to and from a JSON object with "name" and "children" keys. The
 * children list is handled by a Moshi adapter for List<AllTagLevel2Model>. fromJson skips unknown
 * keys and clears one mask bit per known key it finds: bit 0 for "name" and bit 1 for "children".
 * When both keys are present, the primary constructor runs. Otherwise the defaults constructor,
 * cached in constructorRef, fills in "" or an empty list. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AllTagLevel1ModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AllTagLevel1Model>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "children")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfAllTagLevel2ModelAdapter: JsonAdapter<List<AllTagLevel2Model>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AllTagLevel2Model::class.java
        ), emptySet(), "children"
    )

    @Volatile
    private var constructorRef: Constructor<AllTagLevel1Model>? = null

    /**
     * 39 is the exact length: 21 prefix characters, 17 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AllTagLevel1Model").append(')')
    }

    override fun fromJson(reader: JsonReader): AllTagLevel1Model {
        var name: String? = null
        var children: List<AllTagLevel2Model>? = null
        // A bit stays set for every property missing from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // A JSON null for "children" throws rather than becoming an empty list, while an
                // empty array [] is accepted.
                1 -> {
                    children = listOfAllTagLevel2ModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "children", "children", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }

        reader.endObject()
        // Example: {"name":"a"} leaves mask0 at 0xfffffffd. Bit 1 is still set, so the else branch
        // gives children its emptyList() default.
        return if (mask0 == 0xfffffffc.toInt()) {
            AllTagLevel1Model(
                name = name as String,
                children = children as List<AllTagLevel2Model>,
            )
        } else {
            // Missing properties are filled with their defaults by the synthetic constructor
            val localConstructor: Constructor<AllTagLevel1Model> = this.constructorRef ?: AllTagLevel1Model::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The arguments follow the parameter order of the constructor lookup: the properties
            // first, then the mask, then null for the marker parameter.
            localConstructor.newInstance(name, children, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AllTagLevel1Model?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("children")
        listOfAllTagLevel2ModelAdapter.toJson(writer, value_.children)
        writer.endObject()
    }
}
