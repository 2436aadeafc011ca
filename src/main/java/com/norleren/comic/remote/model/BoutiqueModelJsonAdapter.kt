/*
 * Converts between JSON objects and BoutiqueModel with Moshi, using list adapters whose element
 * adapters come from the same Moshi instance. fromJson reads each known key into a local and
 * clears that key's bit in a two-bit mask. It skips unknown keys. It then picks the public
 * constructor if both lists were present, or a cached reflected defaults constructor otherwise.
 * toJson writes ad_list, then choiceness_list.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [BoutiqueModel]
 */
@Suppress("unused", "SpellCheckingInspection", "UNUSED_DESTRUCTURED_PARAMETER_ENTRY", "RedundantUnitReturnType")
class BoutiqueModelJsonAdapter(moshi: Moshi) : JsonAdapter<BoutiqueModel>() {

    /**
     * Index 0 is ad_list and index 1 is choiceness_list. The when branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_list", "choiceness_list")

    /**
     * The parameterized type keeps the element class, so each array item is parsed as an
     * AdvertisingModel rather than a generic map.
     */
    private val listOfAdvertisingModelAdapter: JsonAdapter<List<AdvertisingModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdvertisingModel::class.java),
        emptySet(), "advertising")

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java),
        emptySet(), "recommends")

    // Defaults constructor, looked up once and cached
    @Volatile
    private var constructorRef: Constructor<BoutiqueModel>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter").append('(').append("BoutiqueModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BoutiqueModel {
        var advertising: List<AdvertisingModel>? = null
        var recommends: List<BookModel>? = null
        // Bit 0 tracks advertising and bit 1 tracks recommends. A set bit means the key was absent
        // and the default empty list applies.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    advertising =
                            listOfAdvertisingModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("advertising", "ad_list", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    recommends =
                            listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommends", "choiceness_list", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key, even when the value is a nested array or object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4. A body holding only ad_list leaves -3, so recommends
        // takes its default through the reflected path.
        return if (mask0 == -4) {
            BoutiqueModel(
                    advertising = advertising as List<AdvertisingModel>,
                    recommends = recommends as List<BookModel>
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Both list slots use the erased List class, because reflection sees only raw
                // types. Slot 2 is the int mask and slot 3 is the marker type.
                val defaultsArray = arrayOfNulls<Class<*>?>(4).also {
                    it[0] = List::class.java
                    it[1] = List::class.java
                    it[2] = Int::class.javaPrimitiveType
                    it[3] = Util.DEFAULT_CONSTRUCTOR_MARKER
                }
                @Suppress("UNCHECKED_CAST")
                constructorRef = BoutiqueModel::class.java.getDeclaredConstructor(*defaultsArray
                        as Array<out Class<*>?>)
                this.constructorRef = constructorRef
            }
            // The null locals for absent keys are ignored because their mask bits are set.
            constructorRef!!.newInstance(
                    /* advertising = */ advertising,
                    /* recommends = */ recommends,
                    /* mask0 = */ mask0,
                    /* constructor marker = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BoutiqueModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, so empty default lists come out as empty JSON arrays.
        writer.beginObject()
        writer.name("ad_list")
        listOfAdvertisingModelAdapter.toJson(writer, value_.advertising)
        writer.name("choiceness_list")
        listOfBookModelAdapter.toJson(writer, value_.recommends)
        writer.endObject()
    }
}
