/*
 * Maps SimpleChapterModel to and from a JSON object with five keys, using one int adapter for the
 * four numeric fields and a string adapter for title. fromJson clears a mask bit for each key it
 * reads, in the order the names appear in options. When all five bits are clear it calls the
 * constructor directly; otherwise it hands the partial values and the mask to a reflective
 * constructor, cached after its first lookup, so the class defaults fill the gaps. An explicit
 * JSON null for any key throws instead of falling back to a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SimpleChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleChapterModel>() {
    /**
     * Array order defines the selectName index: id 0, title 1, vip 2, price 3, utime 4. Bit n of
     * mask0 tracks index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        *arrayOf<String>(
            "id", "title", "vip",
            "price", "utime"
        )
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet<Annotation>(),
        "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(),
        "title"
    )

    @Volatile
    private var constructorRef: Constructor<SimpleChapterModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(SimpleChapterModel)"
    }

    override fun fromJson(reader: JsonReader): SimpleChapterModel {
        reader.beginObject()
        // The int locals start at 0 because the reflective constructor has primitive int
        // parameters that cannot accept null. title may stay null since String is a reference
        // type.
        var id: Int? = 0
        var title: String? = null
        var vip: Int? = 0
        var price: Int? = 0
        var utime: Int? = 0
        // A cleared bit marks a property read from JSON; set bits fall back to defaults
        var mask0: Int = -1
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values. A repeated key overwrites the
            // earlier value and leaves its bit cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw (MoshiUtil.unexpectedNull(
                            "id",
                            "id", reader
                        ))
                    }
                    mask0 = (mask0 and 0xfffffffe.toInt())
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw (MoshiUtil.unexpectedNull(
                            "title", "title",
                            reader
                        ))
                    }
                    mask0 = (mask0 and 0xfffffffd.toInt())
                }

                2 -> {
                    vip = intAdapter.fromJson(reader)
                    if (vip == null) {
                        throw (MoshiUtil.unexpectedNull(
                            "vip",
                            "vip", reader
                        ))
                    }
                    mask0 = (mask0 and 0xfffffffb.toInt())
                }

                3 -> {
                    price = intAdapter.fromJson(reader)
                    if (price == null) {
                        throw (MoshiUtil.unexpectedNull(
                            "price",
                            "price", reader
                        ))
                    }
                    mask0 = (mask0 and 0xfffffff7.toInt())
                }

                4 -> {
                    utime = intAdapter.fromJson(reader)
                    if (utime == null) {
                        throw (MoshiUtil.unexpectedNull(
                            "hash",
                            "utime", reader
                        ))
                    }
                    mask0 = (mask0 and 0xffffffef.toInt())
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has the low five bits cleared, so every key was read. Example: with only id
        // and title present, mask0 is 0xfffffffc; bits 2 to 4 stay set and the reflective path
        // supplies 0 for vip, price and utime.
        if (mask0 == 0xffffffe0.toInt()) {
            return SimpleChapterModel(
                id!!, title as String, vip!!, price!!, utime!!
            )
        } else {
            val localConstructor: Constructor<SimpleChapterModel> =
                this.constructorRef ?: SimpleChapterModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        this.constructorRef = it
                        return@also
                    }
            // Placeholder values for defaulted fields are ignored because their mask bits are set;
            // the final null fills the marker parameter.
            return localConstructor.newInstance(
                id, title, vip, price, utime, mask0, null
            )
        }
    }

    /**
     * Writes all five keys in a fixed order, including default values, so output read back through
     * fromJson takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: SimpleChapterModel?) {
        if (value_ == null) {
            throw (NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."))
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("vip")
        intAdapter.toJson(writer, value_.vip)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("utime")
        intAdapter.toJson(writer, value_.utime)
        writer.endObject()
    }
}
