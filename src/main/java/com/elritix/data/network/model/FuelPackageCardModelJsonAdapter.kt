/*
 * Converts between a JSON object holding a "cards" array and FuelPackageCardModel for Moshi. The
 * list adapter handles the array, and Moshi resolves its elements through whatever adapter it
 * holds for FuelPackageCardDetailModel. fromJson skips unknown keys, throws on a null "cards"
 * value and uses the constructor directly once the key was read. Otherwise it reflects and caches
 * the synthetic default-arguments constructor so the model's default list applies. toJson always
 * writes "cards".
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

internal class FuelPackageCardModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelPackageCardModel>() {

    private val options = JsonReader.Options.of("cards")

    /**
     * A parameterized type is needed so that Moshi builds a list adapter whose elements are
     * converted as FuelPackageCardDetailModel rather than as raw maps.
     */
    private val listOfFuelPackageCardDetailModelAdapter: JsonAdapter<List<FuelPackageCardDetailModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FuelPackageCardDetailModel::class.java
            ), emptySet(), "cards"
        )

    @Volatile
    private var constructorRef: Constructor<FuelPackageCardModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FuelPackageCardModel)"
    override fun fromJson(reader: JsonReader): FuelPackageCardModel {
        var cards: List<FuelPackageCardDetailModel>? = null
        // Bit 0 cleared once "cards" is read; otherwise the constructor default applies.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cards = listOfFuelPackageCardDetailModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("cards", "cards", reader)
                    // Assigning -2 directly equals -1 & ~1, because this model has only one
                    // defaultable property.
                    mask = -2
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means "cards" was read. An object without it leaves mask at -1, which sends
        // parsing to the default-arguments constructor.
        return if (mask == -2) {
            FuelPackageCardModel(cards = cards as List<FuelPackageCardDetailModel>)
        } else {
            val localConstructor: Constructor<FuelPackageCardModel> = constructorRef ?: FuelPackageCardModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType!!,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // The null cards value is ignored because bit 0 of the mask is still set.
            localConstructor.newInstance(
                cards,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FuelPackageCardModel?) {

        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cards")
        // The list is written as a JSON array, with each element passed to the element adapter.
        listOfFuelPackageCardDetailModelAdapter.toJson(
            writer,
            value_.cards
        )

        writer.endObject()
    }
}
