/*
 * Converts PreferenceModel to and from a JSON object whose single "list" key holds an array, read
 * through a List<BookLabelModel> adapter built by Moshi. A present key clears bit 0 of mask0, and
 * the primary constructor is called. A missing key leaves mask0 at -1, so the reflective defaults
 * constructor supplies the declared empty list.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

internal class PreferenceModelJsonAdapter(moshi: Moshi) : JsonAdapter<PreferenceModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Conversion of each element is delegated to whatever adapter Moshi supplies for
     * BookLabelModel.
     */
    private val listOfBookLabelModelAdapter: JsonAdapter<List<BookLabelModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookLabelModel::class.java),
            emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<PreferenceModel>? = null

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("PreferenceModel").append(')') }

    override fun fromJson(reader: JsonReader): PreferenceModel {
        var list: List<BookLabelModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit "list": null throws instead of falling back to the empty
                    // default.
                    list = listOfBookLabelModelAdapter.fromJson(reader) ?: throw
                    MoshiUtil.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning the key was read.
        return if (mask0 == -2) {
            // All parameters are provided
            PreferenceModel(
                list as List<BookLabelModel>
            )
        } else {
            // Reflectively invoke the synthetic constructor
            val localConstructor: Constructor<PreferenceModel> = this.constructorRef ?:
            PreferenceModel::class.java.getDeclaredConstructor(List::class.java,
                Integer.TYPE,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef  = it }
            // At this point list is still null, but mask0 of -1 tells the constructor to ignore it
            // and use the default.
            localConstructor.newInstance(
                list,
                mask0,
                null
            )
        }
    }

    /**
     * Null input throws; wrap this adapter with nullSafe() for nullable values.
     */
    override fun toJson(writer: JsonWriter, value: PreferenceModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfBookLabelModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
