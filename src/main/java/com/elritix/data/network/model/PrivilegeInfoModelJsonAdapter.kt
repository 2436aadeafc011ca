/*
 * Converts between a JSON object and PrivilegeInfoModel, mapping seven snake_case keys to the
 * model's properties. The constructor takes one child adapter per distinct property type from the
 * supplied Moshi, and the three String properties share a single adapter. fromJson records which
 * keys it saw in a bit mask. When all seven keys are present it calls the primary constructor
 * directly; otherwise it calls a reflective default-argument constructor, which is looked up once
 * and kept in constructorRef. toJson always writes all seven keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class PrivilegeInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivilegeInfoModel>() {
    /**
     * The order of keys here fixes the index that selectName returns. Positions 0 to 6 must match
     * the when branches and the mask bits 1 to 0x40 in fromJson, so reordering or inserting a key
     * means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first_buy",
        "first_buy_status", "member_privilege", "premium_book", "premium_book_h5", "dedicated_premium",
        "month_dedicated_premium")

    /**
     * Types.newParameterizedType builds the parameterized List<FirstBuyModel> type; the last argument names the
     * property in error messages.
     */
    private val listOfFirstBuyModelAdapter: JsonAdapter<List<FirstBuyModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FirstBuyModel::class.java),
            emptySet(), "firstBuy")

    /**
     * Int::class.java is the primitive int class, so this looks up Moshi's int adapter. Only
     * first_buy_status uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "firstBuyStatus")

    private val listOfMemberPrivilegeModelAdapter: JsonAdapter<List<MemberPrivilegeModel>>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
        MemberPrivilegeModel::class.java), emptySet(), "memberPrivilege")

    private val listOfPremiumBookModelAdapter: JsonAdapter<List<PremiumBookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PremiumBookModel::class.java),
            emptySet(), "premiumBook")

    /**
     * This one adapter reads and writes premium_book_h5, dedicated_premium and
     * month_dedicated_premium, even though it is registered under the premiumBookH5 name alone.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "premiumBookH5")

    @Volatile
    private var constructorRef: Constructor<PrivilegeInfoModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrivilegeInfoModel)"
    }

    override fun fromJson(reader: JsonReader): PrivilegeInfoModel {
        reader.beginObject()
        var firstBuy: List<FirstBuyModel>? = null
        // This starts at 0 rather than null because a missing key sends this value through
        // newInstance into a primitive int parameter, and reflection rejects null there. Its set
        // mask bit makes the constructor ignore the 0 anyway.
        var firstBuyStatus: Int? = 0
        var memberPrivilege: List<MemberPrivilegeModel>? = null
        var premiumBook: List<PremiumBookModel>? = null
        var premiumBookH5: String? = null
        var dedicatedPremium: String? = null
        var monthDedicatedPremium: String? = null
        // Every bit starts set, and each key read clears its own bit. A bit still set after the
        // loop marks a property absent from the JSON, and it tells the default-argument
        // constructor to use that property's declared default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested arrays or
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of being stored, because every property is
                    // non-null. If the key appears twice, the later value overwrites the earlier
                    // one and the bit stays cleared.
                    firstBuy = listOfFirstBuyModelAdapter.fromJson(reader)
                    if (firstBuy == null) {
                        throw MoshiUtil.unexpectedNull("firstBuy",
                            "first_buy", reader)
                    }
                    mask = mask and (1.inv())
                }
                1 -> {
                    firstBuyStatus = intAdapter.fromJson(reader)
                    if (firstBuyStatus == null) {
                        throw MoshiUtil.unexpectedNull("firstBuyStatus",
                            "first_buy_status", reader)
                    }
                    mask = mask and (2.inv())
                }
                2 -> {
                    memberPrivilege = listOfMemberPrivilegeModelAdapter.fromJson(reader)
                    if (memberPrivilege == null) {
                        throw MoshiUtil.unexpectedNull("memberPrivilege",
                            "member_privilege", reader)
                    }
                    mask = mask and (4.inv())
                }
                3 -> {
                    premiumBook = listOfPremiumBookModelAdapter.fromJson(reader)
                    if (premiumBook == null) {
                        throw MoshiUtil.unexpectedNull("premiumBook",
                            "premium_book", reader)
                    }
                    mask = mask and (8.inv())
                }
                4 -> {
                    premiumBookH5 = stringAdapter.fromJson(reader)
                    if (premiumBookH5 == null) {
                        throw MoshiUtil.unexpectedNull("premiumBookH5",
                            "premium_book_h5", reader)
                    }
                    mask = mask and (0x10.inv())
                }
                5 -> {
                    dedicatedPremium = stringAdapter.fromJson(reader)
                    if (dedicatedPremium == null) {
                        throw MoshiUtil.unexpectedNull("dedicatedPremium",
                            "dedicated_premium", reader)
                    }
                    mask = mask and (0x20.inv())
                }
                6 -> {
                    monthDedicatedPremium = stringAdapter.fromJson(reader)
                    if (monthDedicatedPremium == null) {
                        throw MoshiUtil.unexpectedNull("monthDedicatedPremium",
                            "month_dedicated_premium", reader)
                    }
                    mask = mask and (0x40.inv())
                }
            }
        }
        reader.endObject()
        // All seven bits cleared: every property was present, so no defaults are needed
        return if (mask == 0xffffff80.toInt()) {
            // Each !! holds in this branch: every local was assigned by its case, and each case
            // throws on null.
            PrivilegeInfoModel(
                firstBuy = firstBuy!!,
                firstBuyStatus = firstBuyStatus!!,
                memberPrivilege = memberPrivilege!!,
                premiumBook = premiumBook!!,
                premiumBookH5 = premiumBookH5!!,
                dedicatedPremium = dedicatedPremium!!,
                monthDedicatedPremium = monthDedicatedPremium!!
            )
        } else {
            // Example: JSON with only first_buy and first_buy_status leaves mask at 0xfffffffc.
            // Bits 4 through 0x40 stay set, so the constructor fills the other five properties
            // from their declared defaults, and the nulls passed for them are ignored.
            val localConstructor: Constructor<PrivilegeInfoModel> =
                this.constructorRef ?: PrivilegeInfoModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.java, List::class.java,
                    List::class.java, String::class.java,
                    String::class.java, String::class.java,
                    Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stored once, so later objects with missing keys reuse it without calling
                    // getDeclaredConstructor again.
                    this.constructorRef = it }
            // The arguments follow the property order, then the mask, then null for the marker
            // parameter. The marker only gives this constructor its own signature.
            localConstructor.newInstance(
                firstBuy,
                firstBuyStatus,
                memberPrivilege,
                premiumBook,
                premiumBookH5,
                dedicatedPremium,
                monthDedicatedPremium,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property, including ones equal to their defaults, so the output always has all
     * seven keys in this order. A null model throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PrivilegeInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_buy")
        listOfFirstBuyModelAdapter.toJson(writer, value_.firstBuy)
        writer.name("first_buy_status")
        intAdapter.toJson(writer, value_.firstBuyStatus)
        writer.name("member_privilege")
        listOfMemberPrivilegeModelAdapter.toJson(writer, value_.memberPrivilege)
        writer.name("premium_book")
        listOfPremiumBookModelAdapter.toJson(writer, value_.premiumBook)
        writer.name("premium_book_h5")
        stringAdapter.toJson(writer, value_.premiumBookH5)
        writer.name("dedicated_premium")
        stringAdapter.toJson(writer, value_.dedicatedPremium)
        writer.name("month_dedicated_premium")
        stringAdapter.toJson(writer, value_.monthDedicatedPremium)
        writer.endObject()
    }
}
