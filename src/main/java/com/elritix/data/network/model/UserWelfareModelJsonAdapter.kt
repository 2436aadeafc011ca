/*
 * Converts between a JSON object with "list" and "total" keys and a UserWelfareModel. fromJson
 * accepts the keys in any order and records in a bit mask which ones were present. That mask
 * decides between the plain constructor and a cached reflective constructor that fills absent
 * properties from their defaults. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class UserWelfareModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserWelfareModel>() {
    /**
     * The index order here is what the when branches in fromJson rely on: "list" is 0 and "total"
     * is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "total")

    private val listOfUserWelfareDetailModelAdapter: JsonAdapter<List<UserWelfareDetailModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UserWelfareDetailModel::class.java),
            emptySet(),
            "list"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "total")

    /**
     * Looked up on the first read that lacks a key, then reused; concurrent first reads may each
     * look it up, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserWelfareModel>? = null
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UserWelfareModel").append(')')
    }

    override fun fromJson(reader: JsonReader): UserWelfareModel {
        var list: List<UserWelfareDetailModel>? = null
        var total: Int = 0
        // Starts with all bits set; bit 0 is cleared when "list" is read and bit 1 when "total" is
        // read, so a bit still set means that property takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the unknown name, so both the name
                    // and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default.
                    list = listOfUserWelfareDetailModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "list", "list", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("total", "total",
                        reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read, so the primary constructor can be used without defaults
        return if (mask0 == 0xfffffffc.toInt()) {
            UserWelfareModel(list as List<UserWelfareDetailModel>, total)
        } else {
            // Example: {"total": 3} leaves bit 0 set, so mask0 is -2 (0xfffffffe), and this
            // constructor uses the default for the null list while keeping total 3.
            val localConstructor: Constructor<UserWelfareModel> = this.constructorRef ?:
                    UserWelfareModel::class.java.getDeclaredConstructor(List::class.java,
                        Integer.TYPE, Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(
                list,
                total,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserWelfareModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfUserWelfareDetailModelAdapter.toJson(writer, value.list)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
