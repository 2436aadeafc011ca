package m9

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder

/**
 * A JSON data encoder's settings (Firebase's JSON encoders) under the name ThemeTwo.toJson reads:
 * [a] the object encoders and [b] the value encoders by class, [c] the encoder for any other
 * class, [d] whether null values are left out.
 */
class e_2(
    @JvmField val a: Map<Class<*>, ObjectEncoder<*>>,
    @JvmField val b: Map<Class<*>, ValueEncoder<*>>,
    @JvmField val c: ObjectEncoder<Any>,
    @JvmField val d: Boolean,
)
