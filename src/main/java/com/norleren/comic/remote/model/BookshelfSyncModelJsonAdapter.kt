/*
 * Converts between JSON objects and BookshelfSyncModel with Moshi. fromJson matches each key to an
 * index in options and reads the value with the matching adapter. It clears that field's bit in a
 * mask. With all keys present it calls the constructor directly. Otherwise it calls a reflected
 * defaults constructor, built from an explicit parameter-type array and cached in constructorRef.
 * toJson always emits save, del and hidden in that order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [BookshelfSyncModel]
 */
@Suppress("unused", "SpellCheckingInspection", "UNUSED_DESTRUCTURED_PARAMETER_ENTRY", "RedundantUnitReturnType")
class BookshelfSyncModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookshelfSyncModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("save",
        "del",
        "hidden")

    /**
     * One adapter serves both save and del because both are nullable IntArray fields.
     */
    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> =
        moshi.adapter(IntArray::class.java, emptySet(), "save")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hidden")

    // Defaults constructor, looked up once and cached
    @Volatile
    private var constructorRef: Constructor<BookshelfSyncModel>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter").append('(').append("BookshelfSyncModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BookshelfSyncModel {
        var save: IntArray? = null
        var del: IntArray? = null
        // The zero here is a placeholder. When the hidden key is absent, its mask bit stays set
        // and the constructor's own default is used.
        var hidden: Int? = 0
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted here and still clears bit 0, so it is stored as
                    // null, the same as the default.
                    save = nullableIntArrayAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    del = nullableIntArrayAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // hidden is a non-null Int, so an explicit JSON null fails with an error
                    // naming the property and key.
                    hidden = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hidden",
                        "hidden", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested values, so the reader is left at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0, 1 and 2 were all cleared. For example, a body with only hidden yields
        // -4, which keeps the save and del defaults via the reflected path.
        return if (mask0 == -8) {
            BookshelfSyncModel(
                save = save,
                del = del,
                hidden = hidden!!
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Slots 0 and 1 are save and del, and slot 2 is hidden. Slot 3 is the int mask,
                // and slot 4 is the marker type that tells this constructor apart from the public
                // one.
                val defaultsArray = arrayOfNulls<Class<*>?>(5).also {
                    it[0] = IntArray::class.java
                    it[1] = IntArray::class.java
                    it[2] = Int::class.javaPrimitiveType
                    it[3] = Int::class.javaPrimitiveType
                    it[4] = Util.DEFAULT_CONSTRUCTOR_MARKER
                }
                @Suppress("UNCHECKED_CAST")
                constructorRef = BookshelfSyncModel::class.java.getDeclaredConstructor(*defaultsArray
                    as Array<out Class<*>?>)
                this.constructorRef = constructorRef
            }
            // The marker argument is passed as null, and the mask selects which of save, del and
            // hidden take their declared defaults.
            constructorRef!!.newInstance(
                /* save = */ save,
                /* del = */ del,
                /* hidden = */ hidden,
                /* mask0 = */ mask0,
                /* constructor marker = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookshelfSyncModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null save or del values are passed to the nullable adapter rather than skipped here.
        writer.beginObject()
        writer.name("save")
        nullableIntArrayAdapter.toJson(writer, value_.save)
        writer.name("del")
        nullableIntArrayAdapter.toJson(writer, value_.del)
        writer.name("hidden")
        intAdapter.toJson(writer, value_.hidden)
        writer.endObject()
    }
}
