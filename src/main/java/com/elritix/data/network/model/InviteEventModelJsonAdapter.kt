/*
 * Converts InviteEventModel to and from a JSON object with the keys "code", "msg" and "data",
 * handing each value to an adapter for its type that is taken from the Moshi instance. fromJson
 * accepts the keys in any order, skips unknown keys and records in a bit mask which of the three
 * keys it saw. If all three appeared it calls the primary constructor directly. Otherwise it calls
 * a constructor found by reflection, passes it the mask, and caches that constructor in
 * constructorRef. toJson always writes all three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class InviteEventModelJsonAdapter(moshi: Moshi) :
    com.squareup.moshi.JsonAdapter<com.elritix.data.network.model.InviteEventModel>() {

    /**
     * The index of each name here is what selectName returns, and it must match the branch numbers
     * and mask bits in fromJson: code is 0 and bit 1, msg is 1 and bit 2, data is 2 and bit 4.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("code", "msg", "data")
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        kotlin.collections.emptySet(), "code"
    )
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.emptySet(), "msg"
        )
    /**
     * The data value may be JSON null, so its branch has no unexpectedNull check, unlike code and
     * msg.
     */
    private val nullableInviteEventDataModelAdapter: com.squareup.moshi.JsonAdapter<InviteEventDataModel?> =
        moshi.adapter(
            InviteEventDataModel::class.java,
            kotlin.collections.emptySet(), "data"
        )

    /**
     * Caches the reflected constructor across calls; two threads making their first call together
     * may each look it up and store it, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<InviteEventModel>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): InviteEventModel {
        reader.beginObject()
        // This 0 is a placeholder that matters only if the code key is read; otherwise bit 1 stays
        // set in the mask passed on.
        var code: Int = 0
        var msg: String? = null
        var data: InviteEventDataModel? = null
        // A set bit means the property was absent and takes its default value
        var mask0 = -1
        // If a key appears twice, the later value overwrites the earlier one and clears the same
        // bit again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                    // Clearing the bit marks code as present; after all three keys, -1 with bits
                    // 1, 2 and 4 cleared gives -8.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    msg = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("msg", "msg", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    data = nullableInviteEventDataModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // All three properties were present
        if (mask0 == -8) {
            // The cast cannot fail here, because bit 2 is cleared only after branch 1 has stored a
            // non-null msg.
            return InviteEventModel(code, msg as String, data)
        }
        var localConstructor: Constructor<InviteEventModel>? = constructorRef
        if (localConstructor == null) {
            // Looks up a constructor taking the three properties, an int mask and a marker type;
            // for example, JSON with only code and data gives the mask -1 & ~1 & ~4 = -6, leaving
            // bit 2 set for msg.
            localConstructor = InviteEventModel::class.java.getDeclaredConstructor(
                kotlin.Int::class.javaPrimitiveType,
                String::class.java,
                InviteEventDataModel::class.java,
                kotlin.Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        }
        // The msg value may still be null here; its set bit in the mask tells the constructor to
        // treat it as absent.
        return localConstructor!!.newInstance(code, msg, data, mask0, null)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: InviteEventModel?) {
        if (value_ == null) {
            // Null values are rejected rather than written as JSON null; callers need a nullSafe
            // wrapper to write them.
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.name("data")
        nullableInviteEventDataModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(InviteEventModel)"
    }
}
