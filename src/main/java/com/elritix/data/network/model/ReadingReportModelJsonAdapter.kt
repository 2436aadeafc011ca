/*
 * Converts ReadingReportModel to and from a JSON object with the keys next_time, premium, message,
 * new_remind and finish_ids. Each value is handled by a Moshi adapter obtained once from the
 * injected Moshi. fromJson walks the object and records in a bitmask which keys it saw. When all
 * five keys were seen it calls the primary constructor; otherwise it uses the Kotlin defaults
 * constructor, found by reflection and cached in constructorRef. toJson names the keys in that
 * same order.
 */
package com.elritix.data.network.model

import app.framework.common.ui.reader_group.JsonWriteHelper
import com.squareup.moshi.Types
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.framework.common.ui.reader_group.JsonWriteHelper as BuilderHelper
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class ReadingReportModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadingReportModel>() {
    /**
     * selectName returns a key's index in this list, so this order fixes the numbering of the when
     * branches in fromJson: 0 is next_time and 4 is finish_ids, and any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("next_time", "premium", "message", "new_remind", "finish_ids")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "nextTime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "premium")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "newRemind")
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(), "finishIds")
    @Volatile
    private var constructorRef: Constructor<ReadingReportModel>? = null

    override fun fromJson(reader: JsonReader): ReadingReportModel {
        // A cleared bit marks a property read from the JSON; set bits fall back to defaults
        var s = -1
        // l, i and b start non-null while str and li start null; each is overwritten only when its
        // key is parsed.
        var l: Long? = 0L
        var i: Int? = 0
        var str: String? = null
        var b: Boolean? = false
        var li: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val l2 = longAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property throws Moshi's unexpected-null
                    // error, naming both the Kotlin and JSON names; every branch follows this
                    // rule.
                    if (l2 == null) {
                        val nel = MoshiUtil.unexpectedNull("nextTime", "next_time", reader)
                        throw nel
                    }
                    l = l2
                    // 1.inv() clears bit 0; a repeated next_time key overwrites l and clears the
                    // same bit again, so the last value wins.
                    s = s and 1.inv()
                }
                1 -> {
                    val i2 = intAdapter.fromJson(reader)
                    if (i2 == null) {
                        val nel = MoshiUtil.unexpectedNull("premium", "premium", reader)
                        throw nel
                    }
                    i = i2
                    s = s and 2.inv()
                }
                2 -> {
                    val str2 = stringAdapter.fromJson(reader)
                    if (str2 == null) {
                        val nel = MoshiUtil.unexpectedNull("message", "message", reader)
                        throw nel
                    }
                    str = str2
                    s = s and 4.inv()
                }
                3 -> {
                    val b2 = booleanAdapter.fromJson(reader)
                    if (b2 == null) {
                        val nel = MoshiUtil.unexpectedNull("newRemind", "new_remind", reader)
                        throw nel
                    }
                    b = b2
                    s = s and 8.inv()
                }
                4 -> {
                    val li2 = listOfIntAdapter.fromJson(reader)
                    if (li2 == null) {
                        val nel = MoshiUtil.unexpectedNull("finishIds", "finish_ids", reader)
                        throw nel
                    }
                    li = li2
                    s = s and 16.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0 through 4 cleared, meaning all five keys were read, so each
        // variable holds a parsed value.
        return if (s == -32) {
            ReadingReportModel(l!!, i!!, str!!, b!!, li!!)
        } else {
            // Example: with only next_time and message present, s is -1 and not 1 and not 4, which
            // is -6; bits 1, 3 and 4 stay set, so premium, newRemind and finishIds take their
            // declared defaults.
            val constructor = this.constructorRef ?: ReadingReportModel::class.java.getDeclaredConstructor(
                java.lang.Long.TYPE,
                Integer.TYPE,
                String::class.java,
                java.lang.Boolean.TYPE,
                List::class.java,
                Integer.TYPE,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and s tells the constructor which of
            // the passed values to replace with defaults.
            constructor.newInstance(l, i, str, b, li, s, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ReadingReportModel?) {
        // Null models are rejected rather than written as JSON null; callers that need null must
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next_time")
        // Each helper call receives the name of the key that follows, and the next adapter call
        // writes that key's value, so these calls must keep this order.
        JsonWriteHelper.writeLongAndName(value.nextTime, longAdapter, writer, "premium")
        l_2.writeValueAndName(value.premium, intAdapter, writer, "message")
        stringAdapter.toJson(writer, value.message)
        writer.name("new_remind")
        BuilderHelper.write(value.newRemind, booleanAdapter, writer, "finish_ids")
        listOfIntAdapter.toJson(writer, value.finishIds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReadingReportModel)"
    }
}
