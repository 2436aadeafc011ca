/*
 * Converts ShieldListModel to and from a JSON object whose one known key is shield_list, and hands
 * the list elements to Moshi's ShieldChapterListModel adapter. fromJson records in a bit mask
 * whether that key was read. It then builds the model through its plain constructor, or, when the
 * key was missing, through a cached reflective constructor that applies the class default. toJson
 * always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ShieldListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShieldListModel>() {
    /**
     * Each name's position here is the index selectName returns, so the order must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String>("shield_list"))
    private val listOfShieldChapterListModelAdapter: JsonAdapter<List<ShieldChapterListModel>> =
        moshi.adapter<List<ShieldChapterListModel>>(
            Types.newParameterizedType(
                List::class.java,
                ShieldChapterListModel::class.java
            ), emptySet<Annotation>(), "shieldList"
        )

    /**
     * Set the first time an object lacks shield_list. It is volatile so other threads see the
     * cached value; calls racing on that first time each look the constructor up.
     */
    @Volatile
    private var constructorRef: Constructor<ShieldListModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShieldListModel)"
    }

    override fun fromJson(reader: JsonReader): ShieldListModel {
        reader.beginObject()
        var shieldList: List<ShieldChapterListModel>? = null
        // A cleared bit marks a property read from JSON; set bits fall back to defaults
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    shieldList = listOfShieldChapterListModelAdapter.fromJson(reader)
                    if (shieldList == null) {
                        throw (MoshiUtil.unexpectedNull(
                            "shieldList",
                            "shield_list", reader
                        ))
                    }
                    mask0 = (mask0 and 0xfffffffe.toInt())
                }
            }
        }
        reader.endObject()
        // True only when bit 0 was cleared. If shield_list is absent, mask0 stays -1 and the else
        // branch passes bit 0 set, so the constructor's default replaces the null list.
        if (mask0 == 0xfffffffe.toInt()) {
            return ShieldListModel(
                shieldList as List<ShieldChapterListModel>
            )
        } else {
            val localConstructor: Constructor<ShieldListModel> =
                this.constructorRef ?: ShieldListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        this.constructorRef = it
                        return@also
                    }
            return localConstructor.newInstance(shieldList, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShieldListModel?) {
        if (value_ == null) {
            throw (NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."))
        }
        writer.beginObject()
        writer.name("shield_list")
        listOfShieldChapterListModelAdapter.toJson(writer, value_.shieldList)
        writer.endObject()
    }
}
