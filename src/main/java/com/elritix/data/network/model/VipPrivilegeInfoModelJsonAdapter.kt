/*
 * Converts between JSON objects with snake_case keys and VipPrivilegeInfoModel, reading or writing
 * twelve fields through per-type Moshi adapters that are shared across fields. fromJson walks the
 * object and maps each key to an index through options. It decodes the value with the matching
 * adapter and clears one bit of a mask for that field. If every field arrived, it calls the
 * constructor directly; otherwise it passes the mask to Kotlin's synthetic defaults constructor,
 * which is looked up once and cached in constructorRef, so absent fields take their declared
 * defaults. toJson writes all twelve keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Uses the Moshi instance only in the field initializers below, to resolve the per-type adapters
 * once when the adapter is built.
 */
class VipPrivilegeInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VipPrivilegeInfoModel>() {
    public override fun fromJson(reader: JsonReader): VipPrivilegeInfoModel {
        // Bit i stays set while the field at options index i has not been read; starting from -1
        // means every field counts as absent until its key appears.
        var mask0 = -1
        var coinName: String? = null
        var dedicatedPremium: String? = null
        // Primitive-typed locals start at 0 or false instead of null because they are passed to
        // Constructor.newInstance, which cannot unbox null into an int or boolean parameter; the
        // defaults constructor ignores these placeholders for any field whose mask bit is still
        // set.
        var discount: Int? = 0
        var firstBadgeText: String? = null
        var isCard: Boolean? = false
        var isVipOpen: Int? = 0
        var memberPrivilege: List<MemberPrivilegeModel>? = null
        var pausedAutoResumeTime: Int? = 0
        var premiumName: String? = null
        var premiumRatio: Int? = 0
        var vipLevel: Int? = 0
        var vipPausedStatus: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so branches 0 to 11 must follow
            // the order of the names listed there; -1 means the key is not among them.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with an exception naming both the Kotlin
                    // property and the JSON key, rather than falling back to the default.
                    coinName = stringAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("coinName", "coin_name", reader)
                    // Clears bit 0; each branch clears only its own bit, so a key repeated in the
                    // input just overwrites the earlier value and leaves the mask as it was.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    dedicatedPremium = stringAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    discount = intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("discount", "discount", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    firstBadgeText = stringAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("firstBadgeText", "first_badge_text", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    isCard = booleanAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("isCard", "is_card", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isVipOpen = intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("isVipOpen", "is_vip_open", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    memberPrivilege =
                        listOfMemberPrivilegeModelAdapter.fromJson(reader) ?: throw
                        MoshiUtil.unexpectedNull("memberPrivilege", "member_privilege", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    pausedAutoResumeTime = intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("pausedAutoResumeTime", "paused_auto_resume_time",
                                    reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    premiumName = stringAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("premiumName", "premium_name", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    premiumRatio = intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("premiumRatio", "premium_ratio", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    vipLevel = intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("vipLevel", "vip_level", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    vipPausedStatus = intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("vipPausedStatus", "vip_paused_status", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unknown key and its whole value, including any nested object or
                    // array, so extra fields in the input do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff000 is -1 with the low twelve bits cleared, which happens only when all twelve
        // keys were read, so every !! below sees a value. Example: if only coin_name and discount
        // arrived, mask0 is 0xfffffffa and the reflective branch runs.
        if (mask0 == 0xfffff000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return VipPrivilegeInfoModel(
                coinName = coinName!!,
                dedicatedPremium = dedicatedPremium!!,
                discount = discount!!,
                firstBadgeText = firstBadgeText!!,
                isCard = isCard!!,
                isVipOpen = isVipOpen!!,
                memberPrivilege = memberPrivilege!!,
                pausedAutoResumeTime = pausedAutoResumeTime!!,
                premiumName = premiumName!!,
                premiumRatio = premiumRatio!!,
                vipLevel = vipLevel!!,
                vipPausedStatus = vipPausedStatus!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RETURN_TYPE_MISMATCH")
            val localConstructor: Constructor<VipPrivilegeInfoModel> =
                this.constructorRef ?:
                    VipPrivilegeInfoModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                    // Concurrent first calls may each look up and store the constructor; they find
                    // the same one, so the cache only spares later calls the reflective lookup.
                    this.constructorRef = it
                }
            // Passes the twelve fields, then the mask, then null for the marker parameter; for
            // each set bit the constructor substitutes that property's default and ignores the
            // value given here.
            return localConstructor.newInstance(
                coinName,
                dedicatedPremium,
                discount,
                firstBadgeText,
                isCard,
                isVipOpen,
                memberPrivilege,
                pausedAutoResumeTime,
                premiumName,
                premiumRatio,
                vipLevel,
                vipPausedStatus,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property unconditionally, so fields equal to their defaults still appear in the
     * output; a null value is refused and needs a nullSafe() wrapper.
     */
    public override fun toJson(writer: JsonWriter, value: VipPrivilegeInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key names here must match the strings in options, or output written by this method would
        // be skipped as unknown when read back.
        writer.name("coin_name")
        stringAdapter.toJson(writer, value.coinName)
        writer.name("dedicated_premium")
        stringAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("discount")
        intAdapter.toJson(writer, value.discount)
        writer.name("first_badge_text")
        stringAdapter.toJson(writer, value.firstBadgeText)
        writer.name("is_card")
        booleanAdapter.toJson(writer, value.isCard)
        writer.name("is_vip_open")
        intAdapter.toJson(writer, value.isVipOpen)
        writer.name("member_privilege")
        listOfMemberPrivilegeModelAdapter.toJson(writer, value.memberPrivilege)
        writer.name("paused_auto_resume_time")
        intAdapter.toJson(writer, value.pausedAutoResumeTime)
        writer.name("premium_name")
        stringAdapter.toJson(writer, value.premiumName)
        writer.name("premium_ratio")
        intAdapter.toJson(writer, value.premiumRatio)
        writer.name("vip_level")
        intAdapter.toJson(writer, value.vipLevel)
        writer.name("vip_paused_status")
        intAdapter.toJson(writer, value.vipPausedStatus)
        writer.endObject()
    }

    /**
     * 43 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 21 for the
     * class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("VipPrivilegeInfoModel").append(')') }

    @Volatile
    private var constructorRef: Constructor<VipPrivilegeInfoModel>? = null

    /**
     * A name's index here is both its branch number in fromJson and the bit it clears. For
     * example, vip_level is index 10 and clears bit 10 with 0xfffffbff.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coin_name",
            "dedicated_premium", "discount", "first_badge_text", "is_card", "is_vip_open",
            "member_privilege", "paused_auto_resume_time", "premium_name", "premium_ratio",
            "vip_level", "vip_paused_status")

    /**
     * Shared by all four String properties; the trailing argument is only the property name used
     * in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "coinName")

    /**
     * Shared by all six Int properties, although the label names only discount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "discount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isCard")

    /**
     * Built from the parameterized type List<MemberPrivilegeModel>, so Moshi decodes each element
     * with its adapter for MemberPrivilegeModel.
     */
    private val listOfMemberPrivilegeModelAdapter: JsonAdapter<List<MemberPrivilegeModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MemberPrivilegeModel::class.java), emptySet(),
            "memberPrivilege")
}
