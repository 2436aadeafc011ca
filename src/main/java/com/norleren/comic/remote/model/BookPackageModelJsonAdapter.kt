/*
 * Converts BookPackageModel to and from JSON with Moshi, using one String adapter for all six
 * keys. fromJson records in a bitmask which keys it saw. It calls the plain constructor when all
 * six arrived, or else reflectively calls Kotlin's default-argument constructor so missing keys
 * take their declared defaults. That constructor is looked up once and cached in constructorRef.
 * toJson always writes all six keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookPackageModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookPackageModel>() {

    /**
     * Index order must match the when branches in fromJson: selectName returns 0 for id through 5
     * for package_name, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "cost_time", "cost_coin",
        "cost_premium", "package_id", "package_name")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<BookPackageModel>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("BookPackageModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BookPackageModel {
        reader.beginObject()
        var id: String? = null
        var costTime: String? = null
        var costCoin: String? = null
        var costPremium: String? = null
        var packageId: String? = null
        var packageName: String? = null
        // Each bit starts set, meaning use the default, and reading a key clears its bit, from id
        // at bit 0 to package_name at 0x20. With all six read, the mask is -1 with the low six
        // bits cleared, which is -64.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed, name and value, so the loop can move on.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of falling back to the empty default; only
                    // an absent key gets the default.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    costTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costTime",
                        "cost_time", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    costCoin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costCoin",
                        "cost_coin", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    costPremium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "costPremium", "cost_premium", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    packageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageId",
                        "package_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "packageName", "package_name", reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // All six properties were read: no defaults needed
        if (mask0 == -64) {
            return BookPackageModel(id as String, costTime as String, costCoin as String,
                costPremium as String, packageId as String, packageName as String)
        }
        return constructorRef.let { ctor ->
            if (ctor == null) {
                // Kotlin's synthetic constructor takes the six values, then the bitmask and a
                // marker, and a set bit tells it to use that parameter's default. For example,
                // with only id and cost_coin present, the mask is -1 with bits 1 and 4 cleared,
                // which is -6, so the other four become empty strings.
                val localCtor = BookPackageModel::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localCtor
                localCtor
            } else {
                ctor
            }
        }.newInstance(id, costTime, costCoin, costPremium, packageId, packageName, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: BookPackageModel?) {
        // Null input is rejected; callers writing nullable values must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("cost_time")
        stringAdapter.toJson(writer, value_.costTime)
        writer.name("cost_coin")
        stringAdapter.toJson(writer, value_.costCoin)
        writer.name("cost_premium")
        stringAdapter.toJson(writer, value_.costPremium)
        writer.name("package_id")
        stringAdapter.toJson(writer, value_.packageId)
        writer.name("package_name")
        stringAdapter.toJson(writer, value_.packageName)
        writer.endObject()
    }
}
