/*
 * Converts BenefitsCardListModel<T> to and from a JSON object whose keys "not_used", "used" and
 * "not_expire" each hold a list of T. All three lists go through one list adapter built from the
 * single type argument. toJson writes the three lists in a fixed order. fromJson collects
 * whichever keys appear and records the missing ones in a bit mask. It then calls either the plain
 * constructor or a reflective defaults constructor, which it looks up once and caches.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.lang.reflect.Type

/**
 * JsonAdapter for [BenefitsCardListModel].
 *
 */
class BenefitsCardListModelJsonAdapter<T : Any>(moshi: Moshi, types: Array<out Type>) :
    JsonAdapter<BenefitsCardListModel<T>>() {
    /**
     * Option indices 0, 1 and 2 match the branches in fromJson, so reordering these names would
     * store lists in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("not_used", "used", "not_expire")

    /**
     * One adapter serves all three fields because they share the element type T.
     */
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>>

    /**
     * Starts null and is filled by the first fromJson call that needs the defaults constructor, so
     * later calls skip the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BenefitsCardListModel<T>>? = null

    init {
        // Exactly one type must be supplied, for T; passing zero or two types throws
        // IllegalArgumentException.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }

        listOfTNullableAnyAdapter =
            moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "unUseList")
    }

    override fun toString(): String =
        StringBuilder(43)
            .append("GeneratedJsonAdapter").append('(').append("BenefitsCardListModel")
            .append(')')
            .toString()

    override fun toJson(writer: JsonWriter, value: BenefitsCardListModel<T>?) {
        // A null model throws here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("not_used")
        listOfTNullableAnyAdapter.toJson(writer, value.unUseList)

        writer.name("used")
        listOfTNullableAnyAdapter.toJson(writer, value.usedList)

        writer.name("not_expire")
        listOfTNullableAnyAdapter.toJson(writer, value.loseList)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BenefitsCardListModel<T> {
        var unUseListSetter: List<T>? = null
        var usedListSetter: List<T>? = null
        var loseListSetter: List<T>? = null

        // Bit 0 tracks "not_used", bit 1 "used" and bit 2 "not_expire"; each key that is parsed
        // clears its bit.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a list throws instead of falling back to the
                    // default.
                    unUseListSetter = listOfTNullableAnyAdapter.fromJson(
                        reader
                    ) ?: throw MoshiUtil.unexpectedNull("unUseList", "not_used", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    usedListSetter = listOfTNullableAnyAdapter.fromJson(
                        reader
                    ) ?: throw MoshiUtil.unexpectedNull("usedList", "used", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    loseListSetter = listOfTNullableAnyAdapter.fromJson(
                        reader
                    ) ?: throw MoshiUtil.unexpectedNull("loseList", "not_expire", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // This value has only the low three bits cleared, meaning all three keys were read. If
        // only "used" was present, the mask is -1 and not 2, which is 0xFFFFFFFD, so the defaults
        // path runs.
        return if (mask == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            BenefitsCardListModel<T>(
                unUseListSetter as List<T>,
                usedListSetter as List<T>,
                loseListSetter as List<T>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructor = (BenefitsCardListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ) as Constructor<BenefitsCardListModel<T>>).also { constructorRef = it }
            }
            // The mask lets the constructor fill defaults for the fields whose bits are still set;
            // the trailing null fills the marker parameter.
            localConstructor!!.newInstance(
                unUseListSetter,
                usedListSetter,
                loseListSetter,
                mask,
                null
            )
        }
    }
}
