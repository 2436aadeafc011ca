/*
 * Converts a MonthCardProductModel to and from a JSON object with two keys, "monthlyCardList" and
 * "cardList", each holding a list decoded by its own Moshi list adapter. fromJson records which
 * keys were present in a bitmask. It calls the primary constructor when both keys were read.
 * Otherwise it calls a defaults-aware constructor, found by reflection and cached for later calls.
 * toJson always writes both keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

import java.lang.reflect.Constructor

class MonthCardProductModelJsonAdapter(moshi: Moshi) : JsonAdapter<MonthCardProductModel>() {

    /**
     * The order of the names fixes what selectName returns: 0 for "monthlyCardList", 1 for
     * "cardList", and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("monthlyCardList", "cardList")

    /**
     * The JSON key "monthlyCardList" fills the Kotlin property named list. Both list adapters are
     * resolved once, here, and reused on every call.
     */
    private val listOfMonthlyCardListModelAdapter: JsonAdapter<List<MonthlyCardListModel>> =
        moshi.adapter<List<MonthlyCardListModel>>(
            Types.newParameterizedType(
                List::class.java,
                MonthlyCardListModel::class.java
            ), emptySet<Annotation>(), "list"
        )

    private val listOfCardListModelAdapter: JsonAdapter<List<CardListModel>> =
        moshi.adapter<List<CardListModel>>(
            Types.newParameterizedType(
                List::class.java,
                CardListModel::class.java
            ), emptySet<Annotation>(), "cardList"
        )

    /**
     * The volatile field makes a constructor stored by one thread visible to the others. If first
     * calls run at the same time, each may look the constructor up and store it, and either
     * reference works.
     */
    @Volatile
    private var constructorRef: Constructor<MonthCardProductModel>? = null

    override fun fromJson(reader: JsonReader): MonthCardProductModel {
        reader.beginObject()

        var list: List<MonthlyCardListModel>? = null
        var cardList: List<CardListModel>? = null
        // Each cleared bit marks a property that was read; set bits fall back to defaults.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of counting as absent. Only a
                    // missing key leaves its mask bit set.
                    list =
                        listOfMonthlyCardListModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "list", "monthlyCardList", reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    cardList = listOfCardListModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "cardList",
                        "cardList",
                        reader
                    )
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // An unknown key is skipped by both name and value, so the reader is left at
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both bits cleared, -1 and ~1 and ~2 gives -4, which is ...11111100 in binary. Both
        // lists were then read, so the primary constructor is called directly, and the casts rely
        // on both values being non-null.
        return if (mask == -4) {
            MonthCardProductModel(
                list as List<MonthlyCardListModel>, cardList as List<CardListModel>
            )
        } else {
            // For example, if only "cardList" was read, the mask is -3. The synthetic constructor
            // takes both lists, the mask and a marker, and uses the default for each property
            // whose bit is still set.
            val localConstructor: Constructor<MonthCardProductModel> =
                constructorRef ?: MonthCardProductModel::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            localConstructor.newInstance(
                list, cardList, mask, null
            )
        }
    }

    /**
     * A null value is rejected unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MonthCardProductModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("monthlyCardList")
        listOfMonthlyCardListModelAdapter.toJson(writer, value_.list)
        writer.name("cardList")
        listOfCardListModelAdapter.toJson(writer, value_.cardList)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MonthCardProductModel").append(')')
    }
}
