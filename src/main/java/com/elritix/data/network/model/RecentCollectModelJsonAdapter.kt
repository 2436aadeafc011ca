/*
 * Converts RecentCollectModel to and from a JSON object with the keys name, title, list and
 * pos_id. One Moshi String adapter serves both text keys, alongside a List adapter for the
 * ShelfRecentCollectModel items and an Int adapter. fromJson tracks the keys that arrive in a
 * bitmask. When all four arrived it uses the primary constructor; otherwise it uses the reflective
 * defaults constructor cached in constructorRef. toJson writes the keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class RecentCollectModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecentCollectModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "list", "pos_id")
    /**
     * Shared by the name and title branches and by both of those writes in toJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val listOfShelfRecentCollectModelAdapter: JsonAdapter<List<ShelfRecentCollectModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, ShelfRecentCollectModel::class.java), emptySet(), "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "postId")
    @Volatile
    private var constructorRef: Constructor<RecentCollectModel>? = null

    override fun fromJson(reader: JsonReader): RecentCollectModel {
        var str: String? = null
        // i starts from the value this call returns and keeps it unless pos_id is read.
        var i: Int? = l_2.beginObject(reader, "reader", 0)
        var str2: String? = null
        // A cleared bit marks a property read from the JSON; set bits fall back to defaults
        var s = -1
        var li: List<ShelfRecentCollectModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // str2 receives name and str receives title, so both constructors below take
                    // str2 first.
                    str2 = stringAdapter.fromJson(reader)
                    if (str2 == null) {
                        val nel = MoshiUtil.unexpectedNull("name", "name", reader)
                        throw nel
                    }
                    // -2, -3, -5 and -9 are the complements of 1, 2, 4 and 8, clearing the bits
                    // for name, title, list and pos_id in turn.
                    s = s and -2
                }
                1 -> {
                    str = stringAdapter.fromJson(reader)
                    if (str == null) {
                        val nel = MoshiUtil.unexpectedNull("title", "title", reader)
                        throw nel
                    }
                    s = s and -3
                }
                2 -> {
                    val li2 = listOfShelfRecentCollectModelAdapter.fromJson(reader)
                    if (li2 == null) {
                        val nel = MoshiUtil.unexpectedNull("data_", "list", reader)
                        throw nel
                    }
                    li = li2
                    s = s and -5
                }
                3 -> {
                    val i2 = intAdapter.fromJson(reader)
                    if (i2 == null) {
                        val nel = MoshiUtil.unexpectedNull("postId", "pos_id", reader)
                        throw nel
                    }
                    i = i2
                    s = s and -9
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its low four bits cleared, reached only when all four keys were read.
        return if (s == -16) {
            RecentCollectModel(str2!!, str!!, li!!, i!!)
        } else {
            // Example: a body with only list present gives s = -1 and -5 = -5, leaving bits 0, 1
            // and 3 set, so name, title and postId fall back to "", "" and 0 while li is used.
            val constructor = this.constructorRef ?: RecentCollectModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Integer.TYPE,
                Integer.TYPE,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Unread variables are passed as null here; their set bits stop the constructor from
            // using them.
            constructor.newInstance(str2, str, li, i, s, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RecentCollectModel?) {
        // A null model is refused; nullSafe() is needed to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("list")
        listOfShelfRecentCollectModelAdapter.toJson(writer, value.data)
        writer.name("pos_id")
        // pos_id comes last, matching its index 3 in options.
        l_2.writeValueAndEndObject(value.postId, intAdapter, writer)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecentCollectModel)"
    }
}
