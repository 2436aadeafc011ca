/*
 * Maps JSON with ad_list, is_show, show_second and change_second onto WebViewAdConfigModel and
 * back through Moshi. fromJson clears one bit of mask0 for each key it reads and rejects JSON null
 * for all four. When all four keys arrived it calls the plain constructor; otherwise it calls the
 * cached synthetic constructor so that missing keys take the model's defaults. toJson emits all
 * four keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class WebViewAdConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebViewAdConfigModel>() {
    /**
     * Indices 0 to 3 here select the when branches and bits 0x1 to 0x8 in fromJson, so reordering
     * one without the other mixes up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ad_list", "is_show", "show_second", "change_second"
    )

    // Adapter for the parameterized type List<String>.
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "adList")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "show")

    /**
     * Shared by show_second and change_second, which both hold Long values.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "showDuration")

    @Volatile
    private var constructorRef: Constructor<WebViewAdConfigModel>? = null

    override fun fromJson(reader: JsonReader): WebViewAdConfigModel {
        var adList: List<String>? = null
        var show: Boolean? = false
        var showDuration: Long? = 0L
        var loopDuration: Long? = 0L
        // A cleared bit marks a field read from JSON; set bits fall back to the model's defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A missing ad_list falls back to an empty list, but an explicit null here
                    // throws instead.
                    adList = listOfStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "adList",
                        "ad_list", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    show = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "show",
                        "is_show", reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    showDuration = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "showDuration",
                        "show_second",
                        reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    loopDuration = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "loopDuration",
                        "change_second",
                        reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Four cleared low bits turn -1 into 0xFFFFFFF0, which is -16; any other value means at
        // least one key was absent.
        if (mask0 == -16) {
            // Every field was present: call the primary constructor directly.
            return WebViewAdConfigModel(
                adList = adList as List<String>,
                show = show as Boolean,
                showDuration = showDuration as Long,
                loopDuration = loopDuration as Long
            )
        } else {
            // Looked up once and then reused from constructorRef. Example: JSON holding only
            // is_show true leaves mask0 at -3, with only bit 0x2 cleared. The null adList and the
            // two 0L placeholders are then ignored, and the model gets an empty list, zero
            // durations and show true.
            val localConstructor: Constructor<WebViewAdConfigModel> = this.constructorRef
                ?: WebViewAdConfigModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                adList,
                show,
                showDuration,
                loopDuration,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WebViewAdConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Because every field is written, output fed back to fromJson always reaches the -16 path.
        writer.beginObject()
        writer.name("ad_list")
        listOfStringAdapter.toJson(writer, value.adList)
        writer.name("is_show")
        booleanAdapter.toJson(writer, value.show)
        writer.name("show_second")
        longAdapter.toJson(writer, value.showDuration)
        writer.name("change_second")
        longAdapter.toJson(writer, value.loopDuration)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(WebViewAdConfigModel)") }
}
