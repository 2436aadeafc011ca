/*
 * Converts coupon JSON objects to CouponModel and back for Moshi. fromJson reads each known key
 * through a shared String or Int adapter and clears one bit of a mask for each key it sees. If all
 * twelve keys appeared, it calls the primary constructor. Otherwise it reflectively calls Kotlin's
 * defaults constructor with the mask, so absent properties take their declared defaults; that
 * constructor is looked up once and cached in constructorRef. toJson writes all twelve properties
 * back under the same JSON names, so a round trip keeps the full key set.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds no per-call state besides the cached constructor, so one instance can serve any number of
 * reads and writes.
 */
class CouponModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponModel>() {
    /**
     * Each name's position here is the index selectName returns and the when branches in fromJson
     * match on: 0 is "id" and 11 is "coupon_type_bgcolor". Reordering these names without
     * renumbering the branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "event_id", "status", "add_time", "expiry_time", "coupon_type", "coupon_name",
            "coupon_value", "status_name", "valid_day", "valid_desc", "coupon_type_bgcolor")

    /**
     * Shared by all eleven string properties; a null it returns is turned into an error in
     * fromJson and never stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * Used only for status, in both directions.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<CouponModel>? = null

    /**
     * Never returns null: both exits construct a model, and a known key holding JSON null throws
     * the exception built by Util.unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): CouponModel? {
        var idValue: String? = null
        var eventIdValue: String? = null
        // Starts at 0 rather than null because the defaults constructor takes a primitive int in
        // this position; when "status" is absent, its mask bit stays set so the constructor does
        // not use this 0.
        var statusValue: Int? = 0
        var addTimeValue: String? = null
        var expiredTimeValue: String? = null
        var couponTypeValue: String? = null
        var couponNameValue: String? = null
        var couponValueValue: String? = null
        var statusDescValue: String? = null
        var validDayValue: String? = null
        var validDescValue: String? = null
        var bgColorValue: String? = null
        // Bits 0 to 11 start set and each is cleared when the key at that options index is read,
        // so a bit still set afterwards means the property is missing. Example: an object with
        // only "id" and "status" leaves mask = -1 & ~1 & ~4 = 0xfffffffa.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for a
            // key not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value; its bit is already cleared, so
                    // the mask does not change.
                    idValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    eventIdValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("eventId", "event_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    statusValue = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    addTimeValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("addTime", "add_time", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    expiredTimeValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("expiredTime", "expiry_time", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    couponTypeValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("couponType", "coupon_type", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    couponNameValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("couponName", "coupon_name", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    couponValueValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("couponValue", "coupon_value", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    statusDescValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("statusDesc", "status_name", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    validDayValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("validDay", "valid_day", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    validDescValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("validDesc", "valid_desc", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    bgColorValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bgColor", "coupon_type_bgcolor", reader)
                    mask = mask and 2048.inv()
                }
                -1 -> {
                    // Unknown keys are consumed as name then value, so a nested object or array
                    // under them is skipped whole and the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Leaves the reader after the closing brace so the caller can continue with the
        // surrounding JSON.
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly
        if (mask == 0xfffff000.toInt()) {
            // 0xfffff000 is -1 with exactly the low twelve bits cleared, one per property. The
            // casts cannot fail here, because every branch that clears a bit has also stored a
            // non-null value.
            return CouponModel(
                    idValue as String,
                    eventIdValue as String,
                    statusValue as Int,
                    addTimeValue as String,
                    expiredTimeValue as String,
                    couponTypeValue as String,
                    couponNameValue as String,
                    couponValueValue as String,
                    statusDescValue as String,
                    validDayValue as String,
                    validDescValue as String,
                    bgColorValue as String)
        }
        // Any other mask means at least one key was missing. The still-null strings are passed
        // through, and the defaults constructor substitutes a default for each parameter whose bit
        // is still set.
        val localMask = mask
        // The parameter list is the twelve property types, followed by the int mask and the marker
        // type Kotlin adds to its defaults constructor. If this does not match CouponModel's
        // constructor, getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<CouponModel> = this.constructorRef
                ?: CouponModel::class.java.getDeclaredConstructor(String::class.java,
                      String::class.java, Int::class.javaPrimitiveType, String::class.java,
                      String::class.java, String::class.java, String::class.java,
                      String::class.java, String::class.java, String::class.java, String::class.java,
                      String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }

        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(idValue, eventIdValue, statusValue, addTimeValue,
                expiredTimeValue, couponTypeValue, couponNameValue, couponValueValue, statusDescValue,
                validDayValue, validDescValue, bgColorValue, localMask, null)
    }

    /**
     * Writes the properties in the same order as the options list, using the same JSON names that
     * fromJson accepts.
     */
    override fun toJson(writer: JsonWriter,
                        value_: CouponModel?) {
        // Rejects null input; a caller that needs JSON null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("status")
        // status goes through the Int adapter, so it is written as a JSON number rather than a
        // string.
        intAdapter.toJson(writer, value_.status)
        writer.name("add_time")
        stringAdapter.toJson(writer, value_.addTime)
        writer.name("expiry_time")
        stringAdapter.toJson(writer, value_.expiredTime)
        writer.name("coupon_type")
        stringAdapter.toJson(writer, value_.couponType)
        writer.name("coupon_name")
        stringAdapter.toJson(writer, value_.couponName)
        writer.name("coupon_value")
        stringAdapter.toJson(writer, value_.couponValue)
        writer.name("status_name")
        stringAdapter.toJson(writer, value_.statusDesc)
        writer.name("valid_day")
        stringAdapter.toJson(writer, value_.validDay)
        writer.name("valid_desc")
        stringAdapter.toJson(writer, value_.validDesc)
        writer.name("coupon_type_bgcolor")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CouponModel)"
    }
}
