/*
 * Converts AdConfigModel to and from a JSON object with Moshi, mapping seventeen snake_case keys
 * to Kotlin properties. fromJson finds each key by its index in a fixed options table, reads the
 * value with one of two shared adapters, and clears one bit per property in a mask. If all
 * seventeen bits are cleared it calls the primary constructor; otherwise it passes the mask to a
 * default-argument constructor that is found by reflection and then cached in a volatile field.
 * toJson writes every property back under the same keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Holds no state that changes per call apart from the constructor cache, so one instance can serve
 * many reads and writes.
 */
public class AdConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigModel>() {
    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each do the reflective lookup, and the last one written stays.
     */
    @Volatile
    private var constructorRef: Constructor<AdConfigModel>? = null

    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson and the bit each branch clears: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("advertis_id", "platform",
            "advertis_page", "advertis_page_title", "advertis_desc", "reward", "show_num",
            "loop_time", "origin_show_num", "version_id", "id", "show_book_num",
            "reward_dedicated_premium", "advertis_type", "next_ad_interval_time", "loop_company",
            "loop_chapter")

    /**
     * Shared by all five String properties; the "id" argument only labels this adapter lookup and
     * has no effect on which JSON key is read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Uses the primitive int type and is shared by all twelve Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "reward")

    public override fun fromJson(reader: JsonReader): AdConfigModel {
        var id: String? = null
        var platform: String? = null
        var page: String? = null
        var pageTitle: String? = null
        var desc: String? = null
        var loopUnit: String? = null
        // These zeros are placeholders: a value whose mask bit stays set is replaced by its
        // declared default, so the zero is never used as data.
        var reward: Int? = 0
        var showNum: Int? = 0
        var interval: Int? = 0
        var totalNum: Int? = 0
        var versionId: Int? = 0
        var pageId: Int? = 0
        var showBookNum: Int? = 0
        var dedicatedPremium: Int? = 0
        var advertisType: Int? = 0
        var nextAdIntervalTime: Int? = 0
        var loopNum: Int? = 0
        // Each property read clears its bit; set bits mark properties that keep their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that is not in options returns -1; a key repeated in the JSON is read again,
            // its later value wins, and clearing its bit a second time changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here aborts the whole parse with an error that names both the
                    // Kotlin property and the JSON key, so no property can end up null.
                    id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id",
                            "advertis_id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "platform", "platform", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    page = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("page",
                            "advertis_page", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    pageTitle = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "pageTitle", "advertis_page_title", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc",
                            "advertis_desc", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    reward = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("reward",
                            "reward", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    showNum = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("showNum",
                            "show_num", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    interval = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "interval", "loop_time", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    totalNum = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "totalNum", "origin_show_num", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    versionId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "versionId", "version_id", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    // The JSON key "id" fills pageId, while "advertis_id" (index 0) fills id, so
                    // the two must not be swapped.
                    pageId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("pageId",
                            "id", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    showBookNum = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "showBookNum", "show_book_num", reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "dedicatedPremium", "reward_dedicated_premium", reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    advertisType = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "advertisType", "advertis_type", reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    nextAdIntervalTime = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "nextAdIntervalTime", "next_ad_interval_time", reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    // loop_company holds a String even though it sits among the Int keys; it uses
                    // stringAdapter and position 16 in the constructor signature.
                    loopUnit = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "loopUnit", "loop_company", reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    loopNum = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("loopNum",
                            "loop_chapter", reader)
                    mask = mask and 0x10000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seventeen properties use bits 0 through 16, so clearing all of them leaves -1 and
        // 0x1FFFF.inv(), which is 0xFFFE0000. If only advertis_id is missing, the mask is
        // 0xFFFE0001, and the else branch runs.
        if (mask == 0xfffe0000.toInt()) {
            // Every property was read, so the primary constructor is used.
            return AdConfigModel(id = id as String, platform = platform as String,
                    page = page as String, pageTitle = pageTitle as String, desc = desc as String,
                    reward = reward as Int, showNum = showNum as Int, interval = interval as Int,
                    totalNum = totalNum as Int, versionId = versionId as Int, pageId = pageId as Int,
                    showBookNum = showBookNum as Int, dedicatedPremium = dedicatedPremium as Int,
                    advertisType = advertisType as Int,
                    nextAdIntervalTime = nextAdIntervalTime as Int, loopUnit = loopUnit as String,
                    loopNum = loopNum as Int)
        } else {
            // Missing properties take their defaults through the synthetic default constructor.
            val localConstructor: Constructor<AdConfigModel> = this.constructorRef
                    ?: AdConfigModel::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments go in the same order as the parameter types above: five Strings, ten Ints,
            // loopUnit, loopNum, then the mask and a null marker. Moving an argument breaks the
            // match with the looked-up constructor.
            return localConstructor.newInstance(id, platform, page, pageTitle, desc, reward,
                    showNum, interval, totalNum, versionId, pageId, showBookNum, dedicatedPremium,
                    advertisType, nextAdIntervalTime, loopUnit, loopNum, mask, null)
        }
    }

    /**
     * Writes all seventeen keys every time, including those still at their defaults, so a read of
     * the output always takes the primary-constructor path.
     */
    public override fun toJson(writer: JsonWriter, value_: AdConfigModel?) {
        // A Kotlin null cannot be written as a JSON object here; callers that need nulls must use
        // the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("advertis_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("advertis_page")
        stringAdapter.toJson(writer, value_.page)
        writer.name("advertis_page_title")
        stringAdapter.toJson(writer, value_.pageTitle)
        writer.name("advertis_desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("reward")
        intAdapter.toJson(writer, value_.reward)
        writer.name("show_num")
        intAdapter.toJson(writer, value_.showNum)
        writer.name("loop_time")
        intAdapter.toJson(writer, value_.interval)
        writer.name("origin_show_num")
        intAdapter.toJson(writer, value_.totalNum)
        writer.name("version_id")
        intAdapter.toJson(writer, value_.versionId)
        writer.name("id")
        intAdapter.toJson(writer, value_.pageId)
        writer.name("show_book_num")
        intAdapter.toJson(writer, value_.showBookNum)
        writer.name("reward_dedicated_premium")
        intAdapter.toJson(writer, value_.dedicatedPremium)
        writer.name("advertis_type")
        intAdapter.toJson(writer, value_.advertisType)
        writer.name("next_ad_interval_time")
        intAdapter.toJson(writer, value_.nextAdIntervalTime)
        writer.name("loop_company")
        stringAdapter.toJson(writer, value_.loopUnit)
        writer.name("loop_chapter")
        intAdapter.toJson(writer, value_.loopNum)
        writer.endObject()
    }

    /**
     * The capacity of 35 is the exact length of the text, 21 + 13 + 1 characters, so the builder
     * never grows.
     */
    public override fun toString(): String =
            StringBuilder(35).append("GeneratedJsonAdapter(AdConfigModel)").toString()
}
