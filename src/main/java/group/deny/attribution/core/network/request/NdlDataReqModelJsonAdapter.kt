/*
 * Converts NdlDataReqModel to and from a JSON object with Moshi. fromJson matches each key against
 * options by index, stores each value in a nullable local, and builds the model only after the
 * object ends and every required field was seen. toJson writes the six keys in a fixed order. The
 * three delegate adapters are taken from the Moshi instance once, at construction, and both
 * directions share them.
 */
package group.deny.attribution.core.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NdlDataReqModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NdlDataReqModel>() {
    /**
     * Positions here must match the when branches in fromJson: selectName gives 0 for "ndpid", 5
     * for "build_type" and -1 for any key not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ndpid",
        "device_type",
        "screen_width",
        "screen_height",
        "lang",
        "build_type",
    )

    /**
     * Used only for ndpid, so a JSON null there is kept as null rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "ndpid",
        )

    /**
     * Shared by device_type, lang and build_type, whose JSON nulls are then turned into
     * unexpectedNull errors in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "device_type",
        )

    /**
     * Serves both screen_width and screen_height.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "screen_width",
        )

    override fun fromJson(reader: JsonReader): NdlDataReqModel {
        // Locals start as null, so a required field that is still null after the loop means its
        // key never appeared; for example, input without "lang" throws missingProperty for lang.
        var ndpid: String? = null
        var deviceType: String? = null
        var screenWidth: Int? = null
        var screenHeight: Int? = null
        var lang: String? = null
        var buildType: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A repeated key is read again, and its later value replaces the earlier one.
            when (reader.selectName(options)) {
                // ndpid accepts null, so an explicit null and an absent key both leave it null.
                0 -> ndpid = nullableStringAdapter.fromJson(reader)
                // A key that is present with a JSON null fails here with unexpectedNull; an absent
                // key gets the separate missingProperty error below.
                1 ->
                    deviceType = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("device_type", "device_type", reader)

                2 ->
                    screenWidth = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("screen_width", "screen_width", reader)

                3 ->
                    screenHeight = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("screen_height", "screen_height", reader)

                4 ->
                    lang = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("lang", "lang", reader)

                5 ->
                    buildType = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("build_type", "build_type", reader)

                -1 -> {
                    // Unknown keys are dropped; both the name and the value must be consumed so
                    // the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The elvis checks run in argument order, so when several fields are missing, the error
        // names device_type first.
        return NdlDataReqModel(
            ndpid = ndpid,
            device_type = deviceType
                ?: throw MoshiUtil.missingProperty("device_type", "device_type", reader),
            screen_width = screenWidth
                ?: throw MoshiUtil.missingProperty("screen_width", "screen_width", reader),
            screen_height = screenHeight
                ?: throw MoshiUtil.missingProperty("screen_height", "screen_height", reader),
            lang = lang
                ?: throw MoshiUtil.missingProperty("lang", "lang", reader),
            build_type = buildType
                ?: throw MoshiUtil.missingProperty("build_type", "build_type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: NdlDataReqModel?) {
        // A null model is rejected instead of written as JSON null; callers that need null support
        // must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Keys go out in declaration order, and ndpid goes through the nullable adapter so that a
        // null value is accepted.
        writer.beginObject()
        writer.name("ndpid")
        nullableStringAdapter.toJson(writer, value.ndpid)
        writer.name("device_type")
        stringAdapter.toJson(writer, value.device_type)
        writer.name("screen_width")
        intAdapter.toJson(writer, value.screen_width)
        writer.name("screen_height")
        intAdapter.toJson(writer, value.screen_height)
        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)
        writer.name("build_type")
        stringAdapter.toJson(writer, value.build_type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"NdlDataReqModel"})"
    }
}
