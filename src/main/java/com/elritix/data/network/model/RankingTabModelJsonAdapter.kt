/*
 * Converts RankingTabModel to and from JSON with Moshi. fromJson reads keys in any order, keeps
 * each value in a local and clears one mask bit per property found. When all seven keys appeared,
 * it builds the model directly; otherwise it goes through a cached defaults constructor. One
 * string adapter serves all four string properties and one int adapter serves both ids. toJson
 * writes all seven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class RankingTabModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankingTabModel>() {
    @Volatile
    private var constructorRef: Constructor<RankingTabModel>? = null

    /**
     * The order here fixes the indexes that selectName returns: 0 for icon_url through 6 for
     * rank_group_title, matching the when branches and the mask bits 1 through 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon_url",
            "icon_url_active", "item", "rank_type_id", "rank_type_title", "rank_group_id",
            "rank_group_title")

    /**
     * "iconUrl" is only the name argument given to moshi.adapter; the same adapter also reads and
     * writes iconUrlActive, rankTypeTitle and rankGroupTitle.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "iconUrl")

    /**
     * The JSON key is "item" but the property is list; Types.newParameterizedType supplies the element type
     * RankingSelectModel.
     */
    private val listOfRankingSelectModelAdapter: JsonAdapter<List<RankingSelectModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RankingSelectModel::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "rankTypeId")

    /**
     * 37 = 21 for the prefix + 15 for "RankingTabModel" + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RankingTabModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RankingTabModel {
        reader.beginObject()
        var iconUrl: String? = null
        var iconUrlActive: String? = null
        var list: List<RankingSelectModel>? = null
        // Both ids start at 0 rather than null because newInstance below passes them to primitive
        // int parameters, which reject null; when a key is absent, the default comes from its mask
        // bit, not from this 0.
        var rankTypeId: Int? = 0
        var rankTypeTitle: String? = null
        var rankGroupId: Int? = 0
        var rankGroupTitle: String? = null
        // A cleared bit marks a property read from JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("iconUrl", "icon_url", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    iconUrlActive = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("iconUrlActive", "icon_url_active", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // The JSON key "item" is read into list, and an explicit null throws an error
                    // naming both the property and the key.
                    list = listOfRankingSelectModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("list", "item", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    rankTypeId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rankTypeId", "rank_type_id", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    rankTypeTitle = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rankTypeTitle", "rank_type_title", reader)
                    // Each property owns one power-of-two bit, so clearing 0x10 records that
                    // rank_type_title was read.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    rankGroupId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rankGroupId", "rank_group_id", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    rankGroupTitle = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rankGroupTitle", "rank_group_title", reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Keys outside the seven known names are skipped along with their whole
                    // values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits (0x7F) cleared, so every property was read and every
        // local is non-null, which makes the casts and !! hold.
        if (mask == -128) {
            @Suppress("UNCHECKED_CAST")
            return RankingTabModel(
                iconUrl = iconUrl as String,
                iconUrlActive = iconUrlActive as String,
                list = list as List<RankingSelectModel>,
                rankTypeId = rankTypeId!!,
                rankTypeTitle = rankTypeTitle as String,
                rankGroupId = rankGroupId!!,
                rankGroupTitle = rankGroupTitle as String
            )
        }
        // Missing properties are filled by the defaults constructor
        val localConstructor: Constructor<RankingTabModel> = constructorRef
            ?: RankingTabModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // Set bits in the mask pick declared defaults. With only icon_url present, the mask is -2,
        // so the constructor keeps iconUrl and ignores the nulls passed for the other six, using
        // their defaults instead; the final null fills the marker parameter.
        return localConstructor.newInstance(iconUrl, iconUrlActive, list, rankTypeId, rankTypeTitle,
            rankGroupId, rankGroupTitle, mask, null)
    }

    override fun toJson(writer: JsonWriter,
            value_: RankingTabModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("icon_url_active")
        stringAdapter.toJson(writer, value_.iconUrlActive)
        // The list is written under "item", the same key fromJson reads back into list.
        writer.name("item")
        listOfRankingSelectModelAdapter.toJson(writer, value_.list)
        writer.name("rank_type_id")
        intAdapter.toJson(writer, value_.rankTypeId)
        writer.name("rank_type_title")
        stringAdapter.toJson(writer, value_.rankTypeTitle)
        writer.name("rank_group_id")
        intAdapter.toJson(writer, value_.rankGroupId)
        writer.name("rank_group_title")
        stringAdapter.toJson(writer, value_.rankGroupTitle)
        writer.endObject()
    }
}
