/*
 * Reads and writes one genre item as a JSON object with the keys group_id, group_img, group_name
 * and sort, using an Int adapter and a String adapter taken from the Moshi instance. fromJson
 * records in a bit mask which of the four keys it read. When all four were read it calls the
 * primary constructor; otherwise it calls the Kotlin defaults constructor by reflection and caches
 * that constructor in constructorRef for later calls. toJson writes all four keys in the same
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [NewGenreItemModel].
 */
class NewGenreItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewGenreItemModel>() {

    /**
     * Each name's position here is the index selectName returns in fromJson, so this order must
     * match the numbered when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("group_id", "group_img", "group_name", "sort")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "groupId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "groupImg")

    /**
     * Volatile so a constructor found on one thread is seen by other threads; two threads racing
     * here may each look it up, and either stored value is used the same way.
     */
    @Volatile
    private var constructorRef: Constructor<NewGenreItemModel>? = null

    override fun fromJson(reader: JsonReader): NewGenreItemModel {
        // Bit 0 of mask stands for groupId and bit 3 for sort. Reading a key clears its bit, and a
        // bit still set tells the defaults constructor to use that property's default, which makes
        // it ignore these 0 and null placeholders.
        var groupId: Int? = 0
        var groupImg: String? = null
        var groupName: String? = null
        var sort: Int? = 0
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    groupId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("groupId", "group_id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    groupImg = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("groupImg", "group_img", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    groupName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("groupName", "group_name", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    sort = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("sort", "sort", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: if only group_id and group_name arrive, bits 0 and 2 are cleared from -1,
        // giving 0xfffffffa; that fails this test, so groupImg and sort fall back to their
        // defaults.
        return if (mask == 0xfffffff0.toInt()) {
            NewGenreItemModel(
                groupId = groupId!!,
                groupImg = groupImg!!,
                groupName = groupName!!,
                sort = sort!!
            )
        } else {
            val localConstructor = this.constructorRef
                ?: NewGenreItemModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }

            localConstructor.newInstance(
                groupId,
                groupImg,
                groupName,
                sort,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewGenreItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("group_id")
        intAdapter.toJson(writer, value_.groupId)

        writer.name("group_img")
        stringAdapter.toJson(writer, value_.groupImg)

        writer.name("group_name")
        stringAdapter.toJson(writer, value_.groupName)

        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewGenreItemModel)"
}
