/*
 * Converts PaymentChannelModel to and from JSON objects for Moshi. Reading walks the object's keys
 * and matches each against a fixed option table. It decodes each value with a shared String or Int
 * adapter and clears one mask bit for each property found. After the object closes, the mask
 * chooses between the plain constructor and a defaults constructor looked up by reflection, which
 * is cached in a field. Writing emits all eleven keys in table order, whichever ones were present
 * when read.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Gets its two value adapters from the given Moshi instance once, at construction.
 */
class PaymentChannelModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentChannelModel>() {
    /**
     * Holds the defaults constructor after its first lookup. It is volatile so a reference stored
     * by one thread is visible to others; concurrent first calls may each look it up and store an
     * equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentChannelModel>? = null

    /**
     * Key order here fixes the index selectName returns, and that index fixes both the when branch
     * and the mask bit for each property. Reordering keys means changing both.
     */
    private val options = JsonReader.Options.of(
        "badge_color",
        "badge_text",
        "channel_code",
        "channel_id",
        "channel_name",
        "channel_scale",
        "currency_code",
        "payment_type",
        "payment_logo",
        "country_code",
        "opc_id"
    )
    /**
     * One String adapter is shared by all eight text properties.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "badgeColor")
    /**
     * Uses the primitive int type and is shared by channelId, channelScale and opcId.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "channelId")

    /**
     * Throws through unexpectedNull when a present key holds JSON null, since no property accepts
     * null. Absent keys are not errors and take their defaults instead.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): PaymentChannelModel {
        // String locals stay null until read. A null reaches the defaults constructor only when
        // its mask bit is still set, so the default replaces it.
        var badgeColor: String? = null
        var badgeText: String? = null
        var channelCode: String? = null
        // Int locals start at 0 rather than null because the defaults constructor takes primitive
        // int parameters, and reflection cannot pass null into them. The value is ignored while
        // its mask bit stays set.
        var channelId: Int? = 0
        var channelName: String? = null
        var channelScale: Int? = 0
        var currencyCode: String? = null
        var paymentType: String? = null
        var paymentLogo: String? = null
        var countryCode: String? = null
        var opcId: Int? = 0
        // Each cleared bit marks a property that was read from the JSON
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("badgeColor", "badge_color", reader)
                    // Option 0 clears bit 0, and each later branch clears the bit matching its
                    // index; for example, option 3 (channel_id) clears bit 3 with 0xfffffff7. A
                    // repeated key overwrites the earlier value and clears the same bit again.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    badgeText = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("badgeText", "badge_text", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    channelCode = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("channelCode", "channel_code", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    channelId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("channelId", "channel_id", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    channelName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("channelName", "channel_name", reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    channelScale = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("channelScale", "channel_scale", reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("currencyCode", "currency_code", reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    paymentType = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("paymentType", "payment_type", reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    paymentLogo = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("paymentLogo", "payment_logo", reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    countryCode = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("countryCode", "country_code", reader)
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    opcId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("opcId", "opc_id", reader)
                    mask = mask and 0xfffffbff.toInt()
                }

                -1 -> {
                    // Unknown keys are consumed name first, then value, so the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All eleven properties present: call the primary constructor directly
        return if (mask == 0xfffff800.toInt()) {
            // Eleven cleared low bits give 0xfffff800, so every local was assigned a decoded value
            // and the casts and !! hold.
            PaymentChannelModel(
                badgeColor = badgeColor as String,
                badgeText = badgeText as String,
                channelCode = channelCode as String,
                channelId = channelId!!,
                channelName = channelName as String,
                channelScale = channelScale!!,
                currencyCode = currencyCode as String,
                paymentType = paymentType as String,
                paymentLogo = paymentLogo as String,
                countryCode = countryCode as String,
                opcId = opcId!!
            )
        } else {
            // Missing properties: use the synthetic defaults constructor with the mask
            val localConstructor: Constructor<PaymentChannelModel> = this.constructorRef ?: PaymentChannelModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { this.constructorRef = it }
            // Passes the mask so each still-set bit makes the constructor use that property's
            // default. For example, if only badge_color and channel_id were read, the mask is
            // 0xfffffff6 and the other nine properties take their defaults. The trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                badgeColor,
                badgeText,
                channelCode,
                channelId,
                channelName,
                channelScale,
                currencyCode,
                paymentType,
                paymentLogo,
                countryCode,
                opcId,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property, including default values, so a model decoded from partial JSON is
     * encoded with all eleven keys. A null model throws instead of producing JSON null.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: PaymentChannelModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("channel_code")
        stringAdapter.toJson(writer, value.channelCode)
        writer.name("channel_id")
        intAdapter.toJson(writer, value.channelId)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("channel_scale")
        intAdapter.toJson(writer, value.channelScale)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("payment_type")
        stringAdapter.toJson(writer, value.paymentType)
        writer.name("payment_logo")
        stringAdapter.toJson(writer, value.paymentLogo)
        writer.name("country_code")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("opc_id")
        intAdapter.toJson(writer, value.opcId)
        writer.endObject()
    }

    /**
     * Names the adapter and its model type when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PaymentChannelModel)"
}
