/*
 * Reads and writes RankingBookListModel as a JSON object with a list array and a rank_type_title
 * string. The list goes through a Moshi adapter for List<RankBookModel>, which hands each element
 * to the RankBookModel adapter Moshi supplies. fromJson marks the keys it sees in a bit mask. When
 * either key is missing, it uses the reflective defaults constructor cached in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

internal class RankingBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingBookListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "rank_type_title")

    private val listOfRankBookModelAdapter: JsonAdapter<List<RankBookModel>> = moshi.adapter(Types.newParameterizedType(
        List::class.java,
        RankBookModel::class.java
    ), emptySet(), "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rankTypeTitle")

    @Volatile
    private var constructorRef: Constructor<RankingBookListModel>? = null

    override fun fromJson(reader: JsonReader): RankingBookListModel {
        var list: List<RankBookModel>? = null
        var rankTypeTitle: String? = null
        // Bit 1 is list and bit 2 is rank_type_title; a bit left set asks the defaults constructor
        // for the empty list or empty string declared on the model.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null list throws instead of taking the default.
                    list = listOfRankBookModelAdapter.fromJson(reader) ?: throw unexpectedNull("list", "list", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    rankTypeTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rankTypeTitle",
                            "rank_type_title", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reading both keys leaves -1 with bits 1 and 2 cleared, which is -4. With only list
        // present the mask is -2, so rankTypeTitle becomes the empty string below.
        if (mask == -4) {
            return RankingBookListModel(
                list as List<RankBookModel>,
                rankTypeTitle as String
            )
        }
        // Some fields were absent: use the synthetic constructor that fills in defaults for the masked ones.
        return (constructorRef ?: RankingBookListModel::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it
        }).newInstance(list, rankTypeTitle, mask, null)
    }

    /**
     * A null model throws; callers must wrap the adapter with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: RankingBookListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfRankBookModelAdapter.toJson(writer, value.list)
        writer.name("rank_type_title")
        stringAdapter.toJson(writer, value.rankTypeTitle)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact length of GeneratedJsonAdapter(RankingBookListModel).
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("RankingBookListModel")
            append(')')
        }
    }
}
