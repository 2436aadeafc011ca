/*
 * Converts CoverModel to and from a one-key JSON object holding vert. fromJson notes in a mask
 * whether vert was read. If it was, fromJson calls the normal constructor; if not, it calls the
 * cached defaults constructor so that vert takes its default. toJson always writes vert.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class CoverModelJsonAdapter(moshi: Moshi) : JsonAdapter<CoverModel>() {
    // Cached synthetic constructor used when some fields fall back to their defaults
    @Volatile
    private var constructorRef: Constructor<CoverModel>? = null

    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    
    init {
        val options = JsonReader.Options.of("vert")
        this.options = options
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "vert")
    }
    
    /**
     * Capacity 32 is 21 for "GeneratedJsonAdapter(", 10 for "CoverModel" and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CoverModel")
        append(')')
    }
    
    override fun fromJson(reader: JsonReader): CoverModel {
        var vert: String? = null
        // Bit 1 is cleared when vert is read; an explicit null for vert throws rather than using
        // the default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If vert appears twice, the later value replaces the earlier one.
                    vert = this.stringAdapter.fromJson(reader)
                    if (vert == null) {
                        throw MoshiUtil.unexpectedNull("vert", "vert", reader)
                    }
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        return when (mask) {
            // 0xFFFFFFFE means bit 1 was cleared, so vert was present; an empty object leaves the
            // mask at -1 and takes the else branch.
            0xFFFFFFFE.toInt() -> {
                vert as String
                
                CoverModel(vert)
            }
            else -> {
                var constructor: Constructor<CoverModel>? = constructorRef
                if (constructor == null) {
                    constructor =
                        CoverModel::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    this.constructorRef = constructor
                }
                // With vert still null and bit 1 set, the constructor substitutes vert's default.
                constructor.newInstance(vert, mask, null)
            }
        }
    }
    
    override fun toJson(writer: JsonWriter, value_: CoverModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vert")
        this.stringAdapter.toJson(writer, value_.vert)
        writer.endObject()
    }
}
