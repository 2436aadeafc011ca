/*
 * Reads and writes TopRankingModel as a JSON object with keys type, name and list. The two string
 * fields share one String adapter, and list goes through an adapter for List of RankBookModel.
 * fromJson clears one mask bit per key it finds and calls the plain constructor only when all
 * three were present. If any key is missing, it uses a cached reflective constructor that supplies
 * the declared defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "LocalVariableName", "RedundantVisibilityModifier", "RemoveExplicitTypeArguments", "SpellCheckingInspection")
internal class TopRankingModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopRankingModel>() {
    /**
     * Index 0 is type, 1 is name and 2 is list; the when branches in fromJson are keyed on these
     * positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "type")

    /**
     * Built once from a parameterized List type, so each element is parsed as a RankBookModel.
     */
    private val listOfRankBookModelAdapter: JsonAdapter<List<RankBookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        RankBookModel::class.java), kotlin.collections.emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<TopRankingModel>? = null

    public override fun fromJson(reader: JsonReader): TopRankingModel {
        var type: String? = null
        var name: String? = null
        var data: List<RankBookModel>? = null
        // -1 has all bits set, and bits 1, 2 and 4 are cleared as type, name and list are read. A
        // bit left set means that field is filled from its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    // A JSON null list throws rather than becoming an empty list. The error names
                    // the property data_ and the JSON key list.
                    data = listOfRankBookModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("data_", "list", reader)
                    mask0 = mask0 and (4).inv()
                }
            }
        }
        reader.endObject()
        // -8 equals -1 with the low three bits cleared. For example, a response without name
        // leaves bit 2 set, giving -6, so the else branch runs.
        return if (mask0 == (-8)) {
            TopRankingModel(
                type = type as String,
                name = name as String,
                data = data as List<RankBookModel>
            )
        } else {
            // Some fields were absent: go through the synthetic constructor that fills in defaults by mask.
            val localConstructor = this.constructorRef ?:
            TopRankingModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Integer.TYPE,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The first lookup is cached in constructorRef for reuse by later calls.
                this.constructorRef = it
            }
            // The mask and a null marker follow the three field values, and for each set bit the
            // constructor takes the model's default instead.
            localConstructor.newInstance(
                type,
                name,
                data,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: TopRankingModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("list")
        // The list is written through the same element adapter that fromJson reads with.
        listOfRankBookModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 37 is the exact result length: 21 for the prefix, 15 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TopRankingModel").append(')') }
}
