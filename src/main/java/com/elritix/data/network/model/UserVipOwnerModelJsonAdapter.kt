/*
 * Converts UserVipOwnerModel to and from JSON with streaming reader and writer calls. fromJson
 * matches each key against options, reads its value with one of four shared type adapters, and
 * clears that field's bit in a mask. The mask then decides between the primary constructor and
 * Kotlin's synthetic defaults constructor; the latter is found by reflection once and cached in
 * constructorRef. toJson writes all sixteen keys in the same fixed order. Apart from that cached
 * constructor, the adapter keeps no state between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class UserVipOwnerModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserVipOwnerModel>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches and
     * mask bits in fromJson depend on this order. Inserting a key means renumbering both the
     * branches and the bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "desc",
        "is_open",
        "expiry_time",
        "is_auto_subscribe",
        "product_id",
        "purchase_token",
        "platform",
        "member_h5",
        "member_privilege_h5",
        "member_desc",
        "vip_type",
        "is_has_active",
        "subscript",
        "vip_paused_status",
        "paused_auto_resume_time",
        "vip_level",
    )

    /**
     * Every String property shares this adapter, and the three adapters below are shared the same
     * way, so these four cover all sixteen fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "opening")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "expiryTime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "autoRenewing")

    /**
     * Reads one JSON object. An explicit null for any known key throws through unexpectedNull
     * instead of falling back to a default; only a missing key gets the default.
     */
    override fun fromJson(reader: JsonReader): UserVipOwnerModel {
        // Primitive locals start non-null because reflection cannot unbox null into a primitive
        // parameter. When a key is missing, the placeholder is passed but ignored, because the set
        // mask bit makes the defaults constructor use the declared default. For example, with
        // vip_type absent, 0 is passed here but the result has 1.
        var desc: String? = null
        var opening: Boolean? = false
        var expiryTime: Long? = 0L
        var autoRenewing: Int? = 0
        var skuId: String? = null
        var purchaseToken: String? = null
        var platform: String? = null
        var memberH5: String? = null
        var memberPrivilegeH5: String? = null
        var memberDesc: String? = null
        var vipType: Int? = 0
        var isHasActive: Boolean? = false
        var subscript: String? = null
        var vipPausedStatus: Int? = 0
        var pausedAutoResumeTime: Long? = 0L
        var vipLevel: Int? = 0
        // The mask starts with every bit set. Bit i (0..15) stays set until the i-th key in
        // options is read, so a set bit means use the default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one and the bit is
                    // simply cleared again.
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    // 0x1.inv() is ~1, so the and clears only bit 0. The later branches clear bits
                    // 1 through 15 the same way.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    opening = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("opening", "is_open", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    expiryTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    autoRenewing = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("autoRenewing", "is_auto_subscribe", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    skuId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("skuId", "product_id", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    purchaseToken = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("purchaseToken", "purchase_token", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("platform", "platform", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    memberH5 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("memberH5", "member_h5", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    memberPrivilegeH5 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("memberPrivilegeH5", "member_privilege_h5", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    memberDesc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("memberDesc", "member_desc", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    vipType = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("vipType", "vip_type", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    isHasActive = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isHasActive", "is_has_active", reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    subscript = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subscript", "subscript", reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    vipPausedStatus = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("vipPausedStatus", "vip_paused_status", reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    pausedAutoResumeTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("pausedAutoResumeTime", "paused_auto_resume_time", reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    vipLevel = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("vipLevel", "vip_level", reader)
                    mask = mask and 0x8000.inv()
                }
                else -> {
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for any
        // enclosing parse.
        reader.endObject()

        // Every field was read: call the primary constructor directly.
        if (mask == -65536) {
            // Reaching this line means mask is 0xFFFF0000 (-65536): all sixteen low bits are
            // cleared and the upper bits are still set from the initial -1. Every String local was
            // therefore assigned non-null, so each cast and each !! holds.
            return UserVipOwnerModel(
                desc as String,
                opening!!,
                expiryTime!!,
                autoRenewing!!,
                skuId as String,
                purchaseToken as String,
                platform as String,
                memberH5 as String,
                memberPrivilegeH5 as String,
                memberDesc as String,
                vipType!!,
                isHasActive!!,
                subscript as String,
                vipPausedStatus!!,
                pausedAutoResumeTime!!,
                vipLevel!!,
            )
        } else {
            // Some fields are missing: use the defaults constructor with the mask of absent fields.
            val constructor = this.constructorRef ?: UserVipOwnerModel::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The arguments are the sixteen values, then mask, whose set bits tell the synthetic
            // constructor which parameters to replace with declared defaults, then null for the
            // DefaultConstructorMarker slot. The lookup above matches this shape with an extra Int
            // and the marker type.
            return constructor.newInstance(
                desc,
                opening,
                expiryTime,
                autoRenewing,
                skuId,
                purchaseToken,
                platform,
                memberH5,
                memberPrivilegeH5,
                memberDesc,
                vipType,
                isHasActive,
                subscript,
                vipPausedStatus,
                pausedAutoResumeTime,
                vipLevel,
                mask,
                null,
            )
        }
    }

    /**
     * Writes every property, defaults included. Output from this method read back through fromJson
     * clears all mask bits and takes the primary-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: UserVipOwnerModel?) {
        // A null model is rejected here; wrapping the adapter with nullSafe() is what lets JSON
        // null be written instead.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value.opening)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        writer.name("is_auto_subscribe")
        intAdapter.toJson(writer, value.autoRenewing)
        writer.name("product_id")
        stringAdapter.toJson(writer, value.skuId)
        writer.name("purchase_token")
        stringAdapter.toJson(writer, value.purchaseToken)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("member_h5")
        stringAdapter.toJson(writer, value.memberH5)
        writer.name("member_privilege_h5")
        stringAdapter.toJson(writer, value.memberPrivilegeH5)
        writer.name("member_desc")
        stringAdapter.toJson(writer, value.memberDesc)
        writer.name("vip_type")
        intAdapter.toJson(writer, value.vipType)
        writer.name("is_has_active")
        booleanAdapter.toJson(writer, value.isHasActive)
        writer.name("subscript")
        stringAdapter.toJson(writer, value.subscript)
        writer.name("vip_paused_status")
        intAdapter.toJson(writer, value.vipPausedStatus)
        writer.name("paused_auto_resume_time")
        longAdapter.toJson(writer, value.pausedAutoResumeTime)
        writer.name("vip_level")
        intAdapter.toJson(writer, value.vipLevel)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads. Two threads
     * may both look it up on first use; the later write just replaces an equivalent Constructor,
     * so either one works.
     */
    @Volatile
    private var constructorRef: Constructor<UserVipOwnerModel>? = null

    /**
     * Fixed label naming the adapted type, shown whenever the adapter itself is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserVipOwnerModel)"
    }
}
