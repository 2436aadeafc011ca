/*
 * Reads and writes MemberPrivilegeModel as a JSON object with keys "desc" and "icon", both decoded
 * by one shared String adapter. fromJson clears bit 0 or 1 of a mask for each key it finds. If
 * both keys appear it calls the primary constructor; otherwise the default-argument constructor,
 * looked up once and cached, fills in whichever is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class MemberPrivilegeModelJsonAdapter(moshi: Moshi) : JsonAdapter<MemberPrivilegeModel>() {

    /**
     * Found by reflection only when an object lacks a key, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<MemberPrivilegeModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("desc", "icon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "desc")

    override fun toString(): String = "GeneratedJsonAdapter(MemberPrivilegeModel)"

    override fun fromJson(reader: JsonReader): MemberPrivilegeModel {
        reader.beginObject()
        var desc: String? = null
        var icon: String? = null
        // A cleared bit marks a property that was read from the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws rather than falling back to the empty-string default.
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc",
                            reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("icon", "icon",
                            reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read.
        if (mask == -4) {
            return MemberPrivilegeModel(
                    desc = desc as String,
                    icon = icon as String)
        }
        // Missing properties take their defaults through the synthetic constructor.
        val localConstructor: Constructor<MemberPrivilegeModel> = constructorRef
                ?: MemberPrivilegeModel::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
        // For example, {"desc":"x"} leaves the mask at -3, with bit 1 set, so icon takes its empty
        // default.
        return localConstructor.newInstance(desc, icon, mask, null)
    }

    /**
     * A null value throws NullPointerException, and both keys are always written.
     */
    override fun toJson(writer: JsonWriter, value: MemberPrivilegeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.endObject()
    }
}
