/*
 * Writes values as JSON to a writer through a Firebase JSON DataEncoder built once from the given
 * encoder maps; h writes one value and returns this so that calls chain, and j flushes the writer.
 */
package m9

import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import java.io.Writer

/**
 * Writes objects as JSON to [b] with the given encoders (Firebase's JSON encoder context, under the
 * name ThemeTwo.toJson uses): [h] writes one object, [j] ends the output.
 */
@Suppress("UNCHECKED_CAST")
class f(
    writer: Writer,
    objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    fallbackEncoder: ObjectEncoder<Any>,
    ignoreNullValues: Boolean,
) {
    @JvmField
    val b: Writer = writer

    /**
     * Registers every object encoder, then the value encoders, the fallback for unregistered
     * classes and the null-field setting, all before build().
     */
    private val encoder: DataEncoder = JsonDataEncoderBuilder().also { builder ->
        objectEncoders.forEach { (type, encoder) -> builder.registerEncoder(type as Class<Any>, encoder as ObjectEncoder<Any>) }
        valueEncoders.forEach { (type, encoder) -> builder.registerEncoder(type as Class<Any>, encoder as ValueEncoder<Any>) }
        builder.registerFallbackEncoder(fallbackEncoder)
        builder.ignoreNullValues(ignoreNullValues)
    }.build()

    fun h(value: Any?): f {
        // A null value is written as the literal null without calling the encoder; e.g.
        // h(null).j() leaves null in the writer.
        if (value == null) b.write("null") else encoder.encode(value, b)
        return this
    }

    fun j() = b.flush()
}
