/*
 * Parses the single-key JSON object {"cfg": ...} into AppConfigModel and hands the nested value to
 * Moshi's ConfigModel adapter. Unknown keys are skipped, and a cfg that is present but null
 * throws. If cfg never appears, the reflective defaults constructor supplies the declared default
 * ConfigModel().
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("NullableProblems", "UNCHECKED_CAST")
class AppConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfigModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cfg")

    private val configModelAdapter: JsonAdapter<ConfigModel> = moshi.adapter(
        ConfigModel::class.java, emptySet(),
        "cfg"
    )

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AppConfigModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AppConfigModel {
        var cfg: ConfigModel? = null
        // -2 means the single property was present.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cfg = configModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "cfg",
                        "cfg", reader
                    )
                    // The mask is assigned directly rather than by clearing a bit, because there
                    // is only one property. A repeated cfg key just overwrites cfg and leaves the
                    // mask at -2.
                    mask0 = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {

            AppConfigModel(
                cfg!!
            )
        } else {
            // This branch is reached only when cfg was absent, so mask0 is still -1 and cfg is
            // null. The set bit 0 makes the constructor ignore that null and use the default.
            val localConstructor: Constructor<AppConfigModel> =
                this.constructorRef ?: AppConfigModel::class.java.getDeclaredConstructor(
                    ConfigModel::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(cfg, mask0, null)
        }
    }

    /**
     * The output always contains exactly the cfg key, nested through the same ConfigModel adapter
     * used for reading.
     */
    override fun toJson(writer: JsonWriter, value_: AppConfigModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("cfg")
        configModelAdapter.toJson(writer, value_.cfg)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<AppConfigModel>? = null
}
