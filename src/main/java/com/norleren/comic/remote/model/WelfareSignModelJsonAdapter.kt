/*
 * A Moshi adapter that converts WelfareSignModel to and from a JSON object with five fixed keys.
 * fromJson matches each key against options by index and reads the value with the adapter for its
 * type. Each time a field is read, its bit is cleared in a mask. When every field was present, the
 * primary constructor is called directly. Otherwise the mask goes to a cached, reflectively found
 * default-arguments constructor, so that missing fields take their declared defaults. toJson
 * writes all five keys in the same order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import d.k.a.c.e.m.o.b
import java.lang.reflect.Constructor

class WelfareSignModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareSignModel>() {
    /**
     * selectName returns the position of a key in this list, 0 to 4, or -1 for any other key; the
     * when branches below depend on this order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("list", "background_url", "more_premium", "premium", "today_premium")
    private val listOfWelfareSignListModelAdapter: JsonAdapter<List<WelfareSignListModel>> =
            moshi.adapter(
                    b.G0(
                            List::class.java,
                            WelfareSignListModel::class.java),
                    emptySet(), "welfareSignList")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "bgCover")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "morePremium")
    @Volatile
    private var constructorRef: Constructor<WelfareSignModel>? = null
    override fun toString(): String = "GeneratedJsonAdapter(WelfareSignModel)"
    override fun fromJson(reader: JsonReader): WelfareSignModel {
        var welfareSignList: List<WelfareSignListModel>? = null
        var morePremium: Int? = 0
        var premium: Int? = 0
        var bgCover: String? = null
        var todayPremium: String? = null
        // All bits start set, and each field read clears its own bit: bit 0 is list, bit 1
        // background_url, bit 2 more_premium, bit 3 premium, bit 4 today_premium.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null is rejected for every key, but a missing key is
                    // allowed; if a key repeats, its later value overwrites the earlier one.
                    welfareSignList = this.listOfWelfareSignListModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("welfareSignList", "list", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    bgCover = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgCover", "background_url", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    morePremium = this.intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("morePremium", "more_premium", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    premium = this.intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("premium", "premium", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    todayPremium = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("todayPremium", "today_premium", reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // Unknown keys are skipped by both name and value, so extra server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with its low five bits cleared is -32, which means every field was read; the !! calls
        // cannot fail here because each branch throws on null.
        if (mask == -32) {
            return WelfareSignModel(welfareSignList!!, bgCover!!, morePremium!!, premium!!,
                    todayPremium!!)
        }
        val localConstructor = this.constructorRef
        // This looks up the Kotlin synthetic constructor: the five fields, then an Int mask, then
        // a default-constructor marker.
        val constructor: Constructor<WelfareSignModel> = localConstructor ?:
        WelfareSignModel::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                Int::class.java, Int::class.java, String::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For example, if only "list" and "premium" arrive, mask = -1 & ~1 & ~8 = -10. The set
        // bits 1, 2 and 4 tell the constructor to use defaults for bgCover, morePremium and
        // todayPremium.
        return constructor.newInstance(welfareSignList, bgCover, morePremium, premium,
                todayPremium, mask, null)
    }
    override fun toJson(writer: JsonWriter, value_: WelfareSignModel?) {
        // A null model is rejected; nullSafe() is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        this.listOfWelfareSignListModelAdapter.toJson(writer, value_.welfareSignList)
        writer.name("background_url")
        this.stringAdapter.toJson(writer, value_.bgCover)
        writer.name("more_premium")
        this.intAdapter.toJson(writer, value_.morePremium)
        writer.name("premium")
        this.intAdapter.toJson(writer, value_.premium)
        writer.name("today_premium")
        this.stringAdapter.toJson(writer, value_.todayPremium)
        writer.endObject()
    }
}
