/*
 * Converts AdConfigItemModel to and from JSON with Moshi. fromJson reads the object once, matching
 * each key to an index in options, decoding its value with a shared String, Int or Long adapter
 * and clearing that field's bit in a mask. If every key arrived it calls the plain constructor;
 * otherwise it calls Kotlin's default-arguments constructor, found by reflection and cached, so
 * missing keys get the data class defaults.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused")
class AdConfigItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigItemModel>() {

    /**
     * Kept once found, so reflection runs only for the first incomplete object; volatile makes one
     * thread's write visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<AdConfigItemModel>? = null
    /**
     * The order here fixes the indices that selectName returns below, so 0 is id and 4 is type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "display",
        "refresh_time",
        "ad_id",
        "type"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "display")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "refreshTime")

    override fun fromJson(reader: JsonReader): AdConfigItemModel? {
        // Starts with every bit set; fields 0 to 4 own bits 0x1 to 0x10, and a bit still set at
        // the end marks a key that never appeared.
        var bitField0_ = -1
        reader.beginObject()

        // These are placeholders: for a field whose key is missing, the constructor uses its
        // declared default instead of these values.
        var id: String? = null
        var display = 0
        var refreshTime = 0L
        var adId: String? = null
        var type = 0


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here rather than falling back to the default,
                    // and a repeated key overwrites the earlier value.
                    id =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    bitField0_ = bitField0_ and 0x1.inv()
                }

                1 -> {
                    display =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("display", "display", reader)
                    bitField0_ = bitField0_ and 0x2.inv()
                }

                2 -> {
                    refreshTime =
                        longAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("refreshTime", "refresh_time", reader)
                    bitField0_ = bitField0_ and 0x4.inv()
                }

                3 -> {
                    adId =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("adId", "ad_id", reader)
                    bitField0_ = bitField0_ and 0x8.inv()
                }

                4 -> {
                    type =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                    bitField0_ = bitField0_ and 0x10.inv()
                }
            }
        }
        reader.endObject()

        // -0x20 is -1 with the low five bits cleared, meaning all five keys were read, which also
        // guarantees that the casts of id and adId succeed.
        return if (bitField0_ == -0x20) {
            AdConfigItemModel(
                id = id as String,
                display = display,
                refreshTime = refreshTime,
                adId = adId as String,
                type = type,
            )
        } else {
            val localConstructor = constructorRef
                ?: (AdConfigItemModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
                )
            // The mask tells the constructor which parameters to default: input with only id and
            // type gives -1 minus 0x1 minus 0x10, which is -18, so display, refreshTime and adId
            // become 0, 0 and empty.
            localConstructor.newInstance(
                id,
                display,
                refreshTime,
                adId,
                type,
                bitField0_,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdConfigItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, even those equal to their defaults, so the output always
        // holds all five keys in this order.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("display")
        intAdapter.toJson(writer, value_.display)
        writer.name("refresh_time")
        longAdapter.toJson(writer, value_.refreshTime)
        writer.name("ad_id")
        stringAdapter.toJson(writer, value_.adId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) { append("GeneratedJsonAdapter(AdConfigItemModel)") }
    }
}
