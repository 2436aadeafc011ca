/*
 * Converts a JSON object with a single "list" key to and from ReminderBookListModel, passing each
 * element to an adapter obtained from Moshi for List<ReminderBookModel>. fromJson records in a bit
 * mask whether "list" was read. It then either calls the primary constructor directly or, when the
 * key was absent, calls a defaults constructor that is looked up once by reflection and cached in
 * constructorRef. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class ReminderBookListModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<ReminderBookListModel>() {

    /**
     * selectName returns index 0 for "list" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfReminderBookModelAdapter: JsonAdapter<List<ReminderBookModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ReminderBookModel::class.java),
                    emptySet(), "list")

    /**
     * Volatile, so a constructor cached by one thread is visible to the others; a race only
     * repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReminderBookListModel>? = null

    override fun fromJson(reader: JsonReader): ReminderBookListModel {
        var list: List<ReminderBookModel>? = null
        // All bits start set, and clearing bit 0 marks the list parameter as supplied, so a value
        // of 0xfffffffe means no default is needed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfReminderBookModelAdapter.fromJson(reader)
                    // A JSON null for "list" fails here with a data exception rather than leaving
                    // bit 0 set for a default.
                    if (list == null) {
                        throw MoshiUtil.unexpectedNull("list", "list", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"list":[]} clears bit 0 and takes the direct path, while {} leaves mask0 at
        // -1, so the reflective constructor receives the mask and a null list.
        if (mask0 == 0xfffffffe.toInt()) {
            return ReminderBookListModel(list!!)
        } else {
            val localConstructor: Constructor<ReminderBookListModel> =
                    this.constructorRef ?: ReminderBookListModel::class.java.getDeclaredConstructor(List::class.java,
                            Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                            .also {
                                this.constructorRef = it
                            }
            return localConstructor.newInstance(list, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReminderBookListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfReminderBookModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 43 is exactly the length of
        // "GeneratedJsonAdapter(ReminderBookListModel)", which is 21 + 21 + 1.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ReminderBookListModel").append(')')
        }
    }
}
