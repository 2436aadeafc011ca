/*
 * Converts between JSON objects and AllTagLevel2Model, reading the "name" and "children" keys and
 * skipping any others. The nested children go to a list adapter obtained from the same Moshi
 * instance, so each element is handled by the AllTagLevel3Model adapter. When both keys appear,
 * fromJson calls the plain constructor. Otherwise it calls the defaults-aware constructor through
 * reflection and caches it in constructorRef for later reads.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("NullableProblems", "UNCHECKED_CAST")
class AllTagLevel2ModelJsonAdapter(moshi: Moshi) : JsonAdapter<AllTagLevel2Model>() {
    /**
     * The order here sets what selectName returns, so 0 is name and 1 is children; reordering the
     * keys would break the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "children")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    private val listOfAllTagLevel3ModelAdapter: JsonAdapter<List<AllTagLevel3Model>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AllTagLevel3Model::class.java
            ),
            emptySet(),
            "children"
        )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AllTagLevel2Model").append(')')
    }

    /**
     * A JSON null for either key throws instead of falling back to a default; only a key that is
     * missing altogether gets the default.
     */
    override fun fromJson(reader: JsonReader): AllTagLevel2Model {
        var name: String? = null
        var children: List<AllTagLevel3Model>? = null
        // Each property read clears its bit; -4 means all properties were present.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its whole value, nested content
                    // included, so the reader stays positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "name", "name", reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    children = listOfAllTagLevel3ModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "children", "children", reader
                        )
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffc.toInt()) {

            AllTagLevel2Model(
                name!!,
                children!!
            )
        } else {
            // Bits still set tell this constructor which parameters take their declared defaults.
            // With only name present, mask0 is -2, so bit 1 gives children emptyList(). The
            // trailing null fills the marker parameter.
            val localConstructor: Constructor<AllTagLevel2Model> =
                this.constructorRef ?: AllTagLevel2Model::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(name, children, mask0, null)
        }
    }

    /**
     * Both keys are written every time, even when they hold their default values.
     */
    override fun toJson(writer: JsonWriter, value_: AllTagLevel2Model?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("children")
        listOfAllTagLevel3ModelAdapter.toJson(writer, value_.children)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<AllTagLevel2Model>? = null
}
