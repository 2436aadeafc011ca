/*
 * Converts the benefits response between JSON and BenefitsModel. fromJson sends each of four known
 * keys to a shared list adapter or the banner adapter and clears one mask bit per key seen. It
 * uses the plain constructor when all four keys were present; otherwise it uses a cached reflected
 * constructor that fills in the defaults. toJson writes all four keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BenefitsModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsModel>() {
    /**
     * The reflected constructor that applies defaults. It is looked up on the first decode with a
     * missing key and reused for every later one.
     */
    @Volatile
    private var constructorRef: Constructor<BenefitsModel>? = null

    /**
     * The index selectName returns for each key picks the branch in fromJson and the bit it
     * clears, so this order is tied to the masks below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "welfare_list",
        "once_welfare_list",
        "reuse_welfare_list",
        "banner"
    )

    /**
     * One adapter decodes all three lists. It is requested as a MutableList of BenefitsListModel,
     * and each element goes through whatever adapter Moshi resolves for BenefitsListModel.
     */
    private val listOfBenefitsListModelAdapter: JsonAdapter<List<BenefitsListModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                BenefitsListModel::class.java
            ), emptySet(),
            "welfareList"
        )

    /**
     * The only property here whose null is accepted; the other three reject null.
     */
    private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel?> =
        moshi.adapter(
            LinkBannerModel::class.java, emptySet(),
            "banner"
        )

    /**
     * Reads one object and builds a BenefitsModel from it. Missing keys fall back to the
     * constructor defaults, but an explicit null for any of the three lists is an error.
     */
    override fun fromJson(reader: JsonReader): BenefitsModel {
        var welfareList: List<BenefitsListModel>? = null
        var onceList: List<BenefitsListModel>? = null
        var reuseList: List<BenefitsListModel>? = null
        var banner: LinkBannerModel? = null
        // One cleared bit per property that was read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null list fails here with an error naming both welfareList and
                    // welfare_list; it does not become an empty list.
                    welfareList = listOfBenefitsListModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "welfareList",
                            "welfare_list",
                            reader
                        )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    onceList = listOfBenefitsListModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "onceList",
                            "once_welfare_list",
                            reader
                        )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    reuseList = listOfBenefitsListModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "reuseList",
                            "reuse_welfare_list",
                            reader
                        )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // Unlike the lists, banner accepts an explicit JSON null. The result is stored
                    // as is and the bit is still cleared, so the null is passed on as a present
                    // value rather than replaced by a default.
                    banner = nullableLinkBannerModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()

        // 0xfffffff0 has bits 0 to 3 clear, meaning all four keys appeared. Example: JSON with
        // only welfare_list and banner ends with mask0 0xfffffff6 (bits 1 and 2 set), so onceList
        // and reuseList get their emptyList() defaults through the reflective path.
        if (mask0 == 0xfffffff0.toInt()) {
            // These casts hold because a full mask means each list was assigned a non-null value
            // in its branch.
            return BenefitsModel(
                welfareList = welfareList as List<BenefitsListModel>,
                onceList = onceList as List<BenefitsListModel>,
                reuseList = reuseList as List<BenefitsListModel>,
                banner = banner
            )
        }
        // Some properties were absent: the synthetic constructor fills them with their defaults.
        val localConstructor: Constructor<BenefitsModel> = this.constructorRef
            ?: BenefitsModel::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                LinkBannerModel::class.java,
                Int::class.java,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Lists whose keys were absent are still null here. Their set mask bits tell the
        // constructor to ignore those arguments and use emptyList() instead, and the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(welfareList, onceList, reuseList, banner, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: BenefitsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // No key is left out: an empty list is written as an empty array, and the banner always
        // goes through its own adapter whatever its value.
        writer.beginObject()
        writer.name("welfare_list")
        listOfBenefitsListModelAdapter.toJson(writer, value.welfareList)
        writer.name("once_welfare_list")
        listOfBenefitsListModelAdapter.toJson(writer, value.onceList)
        writer.name("reuse_welfare_list")
        listOfBenefitsListModelAdapter.toJson(writer, value.reuseList)
        writer.name("banner")
        nullableLinkBannerModelAdapter.toJson(writer, value.banner)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BenefitsModel)"
}
