/*
 * Reads and writes H5ConfigsModel as a JSON object whose short keys "md5", "net", "zq", "img" and
 * "list" hold md5, intervalTime, cycleTime, loadNetworkImage and list. fromJson matches each key
 * against a prebuilt options table, decodes the value through a shared delegate adapter, and
 * clears one bit of mask0 for each field it reads. When all five fields were read it calls the
 * primary constructor. Otherwise it looks up the constructor that takes a mask and a marker,
 * caches it in constructorRef, and passes the mask so that omitted fields take their declared
 * defaults. toJson always writes all five keys in a fixed order.
 */
package group.deny.ad.core.network

import cc.d_2
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class H5ConfigsModelJsonAdapter(moshi: Moshi) : JsonAdapter<H5ConfigsModel>() {
   
    /**
     * Index n here is branch n in fromJson, so reordering these names changes which field each key
     * fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("md5", "net", "zq",
        "img", "list")
  
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "md5")
  
    /**
     * One int adapter serves both intervalTime and cycleTime.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "intervalTime")
  
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "loadNetworkImage")
  
    private val listOfH5ConfigModelAdapter: JsonAdapter<List<H5ConfigModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, H5ConfigModel::class.java),
        emptySet(), "list")
   
    /**
     * Volatile makes a constructor found on one thread visible to others; two threads racing both
     * store the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<H5ConfigsModel>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("H5ConfigsModel").append(')')
        }

    override fun fromJson(reader: JsonReader): H5ConfigsModel {
        var md5: String? = null
        // These 0/false values only stand in when the key is absent, and the defaults constructor
        // then replaces them.
        var intervalTime: Int? = 0
        var cycleTime: Int? = 0
        var loadNetworkImage: Boolean? = false
        var list: List<H5ConfigModel>? = null
        // All bits start set, and reading option n clears bit n. With only "md5" and "list"
        // present, mask0 = -1 and ~1 and ~0x10 = ~0x11, which is not ~0x1f, so the reflective path
        // runs with bits 2, 4 and 8 still set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> {
            // An explicit JSON null is not accepted for any field, and the elvis throw ends
            // parsing.
            md5 = stringAdapter.fromJson(reader) ?: throw d_2.j("md5", "md5", reader)
                mask0 = mask0 and 1.inv()
            }
            1 -> {
            intervalTime = intAdapter.fromJson(reader) ?: throw d_2.j("intervalTime", "net", reader)
                mask0 = mask0 and 2.inv()
            }
            2 -> {
            cycleTime = intAdapter.fromJson(reader) ?: throw d_2.j("cycleTime", "zq", reader)
                mask0 = mask0 and 4.inv()
            }
            3 -> {
            loadNetworkImage = booleanAdapter.fromJson(reader) ?: throw d_2.j("loadNetworkImage",
                "img", reader)
                mask0 = mask0 and 8.inv()
            }
            4 -> {
            list = listOfH5ConfigModelAdapter.fromJson(reader) ?: throw d_2.j("list", "list", reader)
                mask0 = mask0 and 0x10.inv()
            }
            -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
            }
        }
        }
        reader.endObject()
        // Check if we have all Non-null parameters
        if (mask0 == 0x1f.inv()) {
            // Every bit was cleared, so each local was assigned and the !! checks cannot fail.
            return H5ConfigsModel(
                md5 = md5!!,
                intervalTime = intervalTime!!,
                cycleTime = cycleTime!!,
                loadNetworkImage = loadNetworkImage!!,
                list = list!!
            )
        }
        // Lookup cached constructor
        var constructorOrNull = constructorRef
        @Suppress("UNCHECKED_CAST")
        if (constructorOrNull == null) {
            // The signature is the five field types, then an Int mask, then the marker type, and
            // it must match the defaults constructor exactly.
            constructorOrNull = H5ConfigsModel::class.java.getDeclaredConstructor(
                String::class.java,
                Integer.TYPE,
                Integer.TYPE,
                Boolean::class.java,
                List::class.java,
                Integer.TYPE,
                d_2.c
            )
            constructorRef = constructorOrNull
        }
        // Set bits in mask0 tell the constructor which arguments to ignore in favour of defaults.
        return constructorOrNull.newInstance(
            md5,
            // Partial values are set to 0/false. The constructor will merge them with its
            // default values.
            intervalTime,
            cycleTime,
            loadNetworkImage,
            list,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: H5ConfigsModel?) {
        // Null is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                " values.")
        }
        writer.beginObject()
        writer.name("md5")
        stringAdapter.toJson(writer, value.md5)
        writer.name("net")
        intAdapter.toJson(writer, value.intervalTime)
        writer.name("zq")
        intAdapter.toJson(writer, value.cycleTime)
        writer.name("img")
        booleanAdapter.toJson(writer, value.loadNetworkImage)
        writer.name("list")
        listOfH5ConfigModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
