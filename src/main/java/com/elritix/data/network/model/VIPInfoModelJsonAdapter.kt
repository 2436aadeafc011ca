/*
 * Reads and writes VIPInfoModel as a JSON object keyed by the snake_case names in options.
 * fromJson walks the keys in any order and hands each value to one of four shared adapters. It
 * clears one bit of mask0 for each key it sees. When all nine keys were present, the data class is
 * built directly; otherwise a reflective constructor that takes the mask and a marker applies the
 * declared defaults for the missing keys. toJson writes all nine keys every time, so defaults are
 * written out explicitly.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class VIPInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<VIPInfoModel>() {
    /**
     * The position in this list is the index that selectName returns, and it must stay aligned
     * with the when branches and the mask bits: is_open is 0, and so on through
     * paused_auto_resume_time at 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_open", "desc",
        "expiry_time", "member_h5", "member_privilege_h5", "member_desc", "vip_paused_status",
        "vip_level", "paused_auto_resume_time")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isOpen")

    /**
     * One String adapter serves desc, member_h5, member_privilege_h5 and member_desc; intAdapter
     * and longAdapter each serve two properties in the same way.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "desc")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "expiryTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "vipPausedStatus")

    /**
     * Constructor for partial objects, filled on first use; two threads racing may both look it
     * up, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VIPInfoModel>? = null
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VIPInfoModel").append(')')
    }

    override fun fromJson(reader: JsonReader): VIPInfoModel {
        var isOpen: Boolean = false
        // Strings start as null and numbers as zero, as placeholders; a placeholder ends up in the
        // object only if its mask bit was cleared, and otherwise the constructor replaces it with
        // the default.
        var desc: String? = null
        var expiryTime: Long = 0
        var memberH5: String? = null
        var memberPrivilegeH5: String? = null
        var memberDesc: String? = null
        var vipPausedStatus: Int = 0
        // This is not the declared default of 1; if vip_level is absent, this 0 is passed, but bit
        // 7 stays set, so the constructor substitutes 1.
        var vipLevel: Int = 0
        var pausedAutoResumeTime: Long = 0
        // Bit i stays set until the key at options index i is read; -512 (0xfffffe00) means all
        // nine low bits were cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped, so extra fields in the JSON do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any known key throws rather than using the default, since
                    // every property is non-null.
                    isOpen = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isOpen", "is_open",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    expiryTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("expiryTime",
                        "expiry_time", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    memberH5 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("memberH5",
                        "member_h5", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    memberPrivilegeH5 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "memberPrivilegeH5", "member_privilege_h5", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    memberDesc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("memberDesc",
                        "member_desc", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    vipPausedStatus = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("vipPausedStatus",
                        "vip_paused_status", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    vipLevel = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("vipLevel", "vip_level",
                        reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    pausedAutoResumeTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "pausedAutoResumeTime", "paused_auto_resume_time", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // Every property was read, so the primary constructor can be used without defaults
        return if (mask0 == -512) {
            VIPInfoModel(
                isOpen = isOpen,
                desc = desc as String,
                expiryTime = expiryTime,
                memberH5 = memberH5 as String,
                memberPrivilegeH5 = memberPrivilegeH5 as String,
                memberDesc = memberDesc as String,
                vipPausedStatus = vipPausedStatus,
                vipLevel = vipLevel,
                pausedAutoResumeTime = pausedAutoResumeTime
            )
        } else {
            // Example: {"is_open": true} clears only bit 0, giving a mask0 of -2; this constructor
            // keeps isOpen true and uses the declared defaults for the other eight, including
            // vipLevel 1.
            val localConstructor: Constructor<VIPInfoModel> = this.constructorRef ?:
                    VIPInfoModel::class.java.getDeclaredConstructor(java.lang.Boolean.TYPE,
                        String::class.java, java.lang.Long.TYPE, String::class.java,
                        String::class.java, String::class.java, Integer.TYPE, Integer.TYPE,
                        java.lang.Long.TYPE, Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(
                isOpen,
                desc,
                expiryTime,
                memberH5,
                memberPrivilegeH5,
                memberDesc,
                vipPausedStatus,
                vipLevel,
                pausedAutoResumeTime,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VIPInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, each through the same adapter that reads it.
        writer.beginObject()
        writer.name("is_open")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        writer.name("member_h5")
        stringAdapter.toJson(writer, value.memberH5)
        writer.name("member_privilege_h5")
        stringAdapter.toJson(writer, value.memberPrivilegeH5)
        writer.name("member_desc")
        stringAdapter.toJson(writer, value.memberDesc)
        writer.name("vip_paused_status")
        intAdapter.toJson(writer, value.vipPausedStatus)
        writer.name("vip_level")
        intAdapter.toJson(writer, value.vipLevel)
        writer.name("paused_auto_resume_time")
        longAdapter.toJson(writer, value.pausedAutoResumeTime)
        writer.endObject()
    }
}
