/*
 * Keeps one untyped value whose runtime type depends on kind. Each group of methods casts that
 * value to the type it needs, so a holder works only through the methods that match how it was
 * built. The kind constructor supplies defaults: a c_2 for kind 2, a HashSet for kind 4, a
 * ResponseParser for kind 6, a Bundle for kind 7 and an ArrayDeque for any other kind; the j1_2
 * constructor fixes kind 3. The shimmer methods read layout attributes into the c_2 and compute
 * its gradient stops, visitTypes walks reflection types against the set, and e parses a stream
 * into JSON for parseJson. getValue and setValue let the holder back a delegated property, and its
 * changes reach onValueChanged.
 */
package app.shimmer

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.support.v4.media.session.a_2
import animation.AnimatedValue
import com.bumptech.glide.load.engine.bitmap_recycle.h_2
import com.facebook.shimmer.R
import com.facebook.shimmer.c_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.measurement.internal.c4_2
import com.google.android.gms.measurement.internal.d_2
import com.google.android.gms.measurement.internal.g1_2
import com.google.android.gms.measurement.internal.j1_2
import com.google.android.gms.measurement.internal.m0_2
import com.google.android.gms.measurement.internal.t1_2
import com.google.android.gms.measurement.internal.w_2
import com.google.android.gms.measurement.internal.x0_2
import com.linecorp.linesdk.internal.nwclient.core.b_2
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.ArrayDeque
import java.util.Arrays
import java.util.HashSet
import keyframe.Keyframe as ValueFrame
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KProperty
import media.CompatHelper
import org.json.JSONException
import org.json.JSONObject
import parser.ResponseParser
import com.google.android.gms.common.util.Clock
import util.CharTable

/**
 * Implements several callback interfaces at once. Which of their methods work depends on the kind,
 * since each one casts value to its own type.
 */
abstract class TypedHolder(initialValue: Any?, @JvmField val kind: Int) :
    ActiveItemClickListener,
    t1_2, AnimatedValue, b_2 {

    /**
     * Public and mutable, so Java callers and setValue can replace it. A replacement of the wrong
     * type fails only later, at the next cast.
     */
    @JvmField
    var value: Any? = initialValue

    /**
     * The primary constructor first stores null. The body then picks the default for the kind, and
     * any kind not listed, 0 and 5 included, gets an empty deque.
     */
    constructor(kind: Int) : this(null, kind) {
        value = when (kind) {
            2 -> c_2()
            4 -> HashSet<Any>()
            6 -> ResponseParser(17)
            7 -> Bundle()
            else -> {
                // reading the table makes sure its class is initialised
                val chars = CharTable.CHARS
                // Capacity 20 matches the limit that addToPool keeps.
                ArrayDeque<Any>(20)
            }
        }
    }

    /**
     * Always kind 3. The null check runs before the store, so a null passed from Java fails here
     * rather than in a later accessor.
     */
    constructor(service: j1_2) : this(null, 3) {
        Preconditions.checkNotNull(service)
        value = service
    }


    /**
     * Rewrites the four colour stops and the four positions of the c_2 in value in place, then
     * returns that same object. The stops reflect whatever shape, colours, intensity and dropoff
     * hold at the time of the call.
     */
    fun updateGradient(): c_2 {
        var firstColor: Int
        var positions: FloatArray
        var shape: Int
        var shimmer: c_2 = value as c_2

        shape = shimmer.shape
        val colors = shimmer.colors
        // Shape 1 runs from highlight to base colour; any other shape is symmetric, with base at both ends and highlight in the
        // middle.
        if (shape != 1) {
            colors[0] = shimmer.baseColor
            firstColor = colors[0]
            shimmer.colors[1] = shimmer.highlightColor
            colors[2] = shimmer.highlightColor
            colors[3] = firstColor
        } else {
            colors[0] = shimmer.highlightColor
            colors[1] = shimmer.highlightColor
            colors[2] = shimmer.baseColor
            colors[3] = shimmer.baseColor
        }
        positions = shimmer.positions
        if (shape != 1) {
            // Stops are mirrored about 0.5 and clamped to 0..1; with intensity 0 and dropoff 0.5
            // the outer stops are 0.25 and 0.75.
            positions[0] = max((1.0f - shimmer.intensity - shimmer.dropoff) / 2.0f, 0.0f)
            // The 0.001 offset keeps stops 1 and 2 apart when intensity is 0, giving 0.4995 and 0.5005.
            // With intensity = 0.5 and dropoff = 0.5 the four stops are 0, 0.2495, 0.7505 and 1.
            positions[1] = max((1.0f - shimmer.intensity - 0.001f) / 2.0f, 0.0f)
            positions[2] = min((shimmer.intensity + 1.0f + 0.001f) / 2.0f, 1.0f)
            positions[3] = min((shimmer.intensity + 1.0f + shimmer.dropoff) / 2.0f, 1.0f)
        } else {
            positions[0] = 0.0f
            // Clamping keeps every stop within 0 to 1; intensity = 0.8 and dropoff = 0.5 give 0, 0.8, 1, 1.
            positions[1] = min(shimmer.intensity, 1.0f)
            positions[2] = min(shimmer.intensity + shimmer.dropoff, 1.0f)
            positions[3] = 1.0f
        }
        return shimmer
    }

    /**
     * Writes each attribute present in the TypedArray into the c_2 in value, leaves absent ones as
     * they were, then returns copy(). A negative duration, delay, dropoff, size, intensity or
     * ratio throws IllegalArgumentException, and attributes read before it stay written.
     */
    fun readAttributes(array: TypedArray): TypedHolder {
        var floatValue: Float
        var illegalArgumentException: IllegalArgumentException
        var zero: Long = 0
        var index: Int = R.styleable.ShimmerFrameLayout_shimmer_clip_to_children
        if (array.hasValue(index)) {
            (value as c_2).clipToChildren = array.getBoolean(index, (value as c_2).clipToChildren)
        }
        index = R.styleable.ShimmerFrameLayout_shimmer_auto_start
        if (array.hasValue(index)) {
            (value as c_2).autoStart = array.getBoolean(index, (value as c_2).autoStart)
        }
        index = R.styleable.ShimmerFrameLayout_shimmer_base_alpha
        if (array.hasValue(index)) {
            val shimmer = (value as c_2)
            floatValue = max(
                0.0f as Float,
                array.getFloat(index, 0.3f)
            )
            // The alpha is clamped to 0..1, scaled into the top byte and merged with the low 24
            // colour bits; 0.3 gives (0.3 × 255).toInt() = 76.
            shimmer.baseColor = (min(1.0f, floatValue) * 255.0f).toInt() shl 24 or (shimmer.baseColor and 16777215)
        }
        index = R.styleable.ShimmerFrameLayout_shimmer_highlight_alpha
        if (array.hasValue(index)) {
            val shimmer = (value as c_2)
            floatValue = max(
                0.0f as Float,
                array.getFloat(index, 1.0f)
            )
            // Same packing as the base alpha; 1.0 gives an alpha byte of 255.
            shimmer.highlightColor = (min(1.0f, floatValue) * 255.0f).toInt() shl 24 or (shimmer.highlightColor and 16777215)
        }
        index = R.styleable.ShimmerFrameLayout_shimmer_duration
        if (array.hasValue(index)) {
            // Read as an int, with the current duration as the fallback. Zero is accepted and only
            // a negative value throws.
            val duration: Long = array.getInt(index, (value as c_2).animationDuration.toInt()).toLong()
            if (duration < zero) {
                illegalArgumentException = IllegalArgumentException(
                    a_2.withPrefix(
                        duration,
                        "Given a negative duration: "
                    )
                )
                throw illegalArgumentException
            }
            (value as c_2).animationDuration = duration
        }
        index = R.styleable.ShimmerFrameLayout_shimmer_repeat_count

        if (array.hasValue(index)) {
            (value as c_2).repeatCount = array.getInt(index, (value as c_2).repeatCount)
        }
        index = R.styleable.ShimmerFrameLayout_shimmer_repeat_delay
        if (array.hasValue(index)) {
            // Same rule as duration: zero passes, and a negative value throws before anything is
            // stored.
            val delay: Long = array.getInt(index, (value as c_2).repeatDelay.toInt()).toLong()
            if (delay < zero) {
                illegalArgumentException = IllegalArgumentException(
                    a_2.withPrefix(
                        delay,
                        "Given a negative repeat delay: "
                    )
                )
                throw illegalArgumentException
            }
            (value as c_2).repeatDelay = delay
        }
        index = R.styleable.ShimmerFrameLayout_shimmer_repeat_mode
        if (array.hasValue(index)) {
            (value as c_2).repeatMode = array.getInt(index, (value as c_2).repeatMode)
        }

        index = R.styleable.ShimmerFrameLayout_shimmer_direction
        if (array.hasValue(index)) {
            // Values 1, 2 and 3 are kept; anything else, negatives and 4 included, becomes 0.
            when (array.getInt(index, (value as c_2).direction)) {
                1 -> {
                    (value as c_2).direction = 1
                }

                2 -> {
                    (value as c_2).direction = 2
                }

                3 -> {
                    (value as c_2).direction = 3
                }

                else -> {
                    (value as c_2).direction = 0
                }
            }
        }
        index = R.styleable.ShimmerFrameLayout_shimmer_shape
        if (array.hasValue(index)) {
            // Only 1 survives. Every other value becomes 0, which updateGradient treats as the
            // symmetric shape.
            when (array.getInt(index, (value as c_2).shape)) {
                1 -> {
                    (value as c_2).shape = 1
                }

                else -> {
                    (value as c_2).shape = 0
                }
            }
        }
        index = R.styleable.ShimmerFrameLayout_shimmer_dropoff
        if (array.hasValue(index)) {
            var dropoff = array.getFloat(index, (value as c_2).dropoff)
            // No upper bound is checked here; updateGradient clamps the resulting stops to 0..1.
            if (dropoff < 0.0f) {
                illegalArgumentException = IllegalArgumentException(
                    StringBuilder(
                        47
                    ).append("Given invalid dropoff value: ").append(dropoff).toString()
                )
                throw illegalArgumentException
            }
            (value as c_2).dropoff = dropoff
        }
        index = R.styleable.ShimmerFrameLayout_shimmer_fixed_width
        if (array.hasValue(index)) {
            // getDimensionPixelSize converts the dimension to whole pixels before the sign check.
            val width: Int = array.getDimensionPixelSize(index, (value as c_2).fixedWidth)
            if (width < 0) {
                illegalArgumentException = IllegalArgumentException(
                    "Given invalid width: " + width
                )
                throw illegalArgumentException
            }
            (value as c_2).fixedWidth = width
        }
        index = R.styleable.ShimmerFrameLayout_shimmer_fixed_height
        if (array.hasValue(index)) {
            val height: Int = array.getDimensionPixelSize(index, (value as c_2).fixedHeight)
            if (height < 0) {
                illegalArgumentException = IllegalArgumentException(
                    "Given invalid height: " + height
                )
                throw illegalArgumentException
            }
            (value as c_2).fixedHeight = height
        }
        index = R.styleable.ShimmerFrameLayout_shimmer_intensity
        if (array.hasValue(index)) {
            // Like dropoff, intensity has no upper check; the clamps in updateGradient absorb
            // values above 1.
            var intensity = array.getFloat(index, (value as c_2).intensity)
            if (intensity < 0.0f) {
                illegalArgumentException = IllegalArgumentException(
                    StringBuilder(
                        50
                    ).append("Given invalid intensity value: ").append(intensity).toString()
                )
                throw illegalArgumentException
            }
            (value as c_2).intensity = intensity
        }
        index = R.styleable.ShimmerFrameLayout_shimmer_width_ratio
        if (array.hasValue(index)) {
            // Both ratios accept zero and reject only negatives.
            var widthRatio = array.getFloat(index, (value as c_2).widthRatio)
            if (widthRatio < 0.0f) {
                illegalArgumentException = IllegalArgumentException(
                    StringBuilder(
                        42
                    ).append("Given invalid width ratio: ").append(widthRatio).toString()
                )
                throw illegalArgumentException
            }
            (value as c_2).widthRatio = widthRatio
        }
        index = R.styleable.ShimmerFrameLayout_shimmer_height_ratio
        if (array.hasValue(index)) {
            var heightRatio = array.getFloat(index, (value as c_2).heightRatio)
            if (heightRatio < 0.0f) {
                illegalArgumentException = IllegalArgumentException(
                    StringBuilder(
                        43
                    ).append("Given invalid height ratio: ").append(heightRatio).toString()
                )
                throw illegalArgumentException
            }
            (value as c_2).heightRatio = heightRatio
        }
        index = R.styleable.ShimmerFrameLayout_shimmer_tilt
        if (array.hasValue(index)) {
            (value as c_2).tilt = array.getFloat(index, (value as c_2).tilt)
        }
        // Returns the subclass's copy, not this holder.
        return copy()
    }


    @Throws(IOException::class)
    override fun e(stream: InputStream): Any? {
        try {
            val parser = value as ResponseParser
            val json: JSONObject = try {
                JSONObject((parser.reader as w_2).readText(stream))
            } catch (e: JSONException) {
                throw IOException(e)
            }
            return parseJson(json)
        } catch (e: JSONException) {
            throw IOException(e)
        }
    }


    /**
     * Delegated-property read; returns value without any check or callback.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? = value

    /**
     * Bounded at 20: an item offered while the deque is full is dropped, and the older items are
     * kept.
     */
    fun addToPool(item: h_2) {
        if ((value as ArrayDeque<Any>).size < 20) {
            (value as ArrayDeque<h_2>).offer(item)
        }
    }


    /**
     * The new value is stored before onValueChanged runs, so the callback sees the holder already
     * updated and receives the previous value as an argument.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: Any?) {
        val oldValue = value
        value = newValue
        onValueChanged(oldValue, newValue, property)
    }

    /**
     * Valid only when value holds a List.
     */
    override fun getList(): List<*> {
        var list: List<*>
        list = value as List<*>
        return list
    }

    override fun isEmpty(): Boolean {
        var list: List<*>
        list = value as List<*>
        // A single ValueFrame whose isStatic() is true counts as empty. A list of two frames never
        // does, even if both are static.
        return list.isEmpty() || list.size == 1 && (list[0] as ValueFrame).isStatic()
    }

    /**
     * Each non-null type is visited at most once per holder, tracked in the HashSet in value. A
     * nested call for a type already in the set returns without visiting it again.
     */
    fun visitTypes(vararg types: Type?) {
        for (type in types) {
            if (type != null) {
                val visited = value as HashSet<Type>
                if (visited.add(type)) {
                    try {
                        when (type) {
                            is TypeVariable<*> -> visitTypeVariable(type)
                            is WildcardType -> visitWildcard(type)
                            is ParameterizedType -> visitParameterized(type)
                            is Class<*> -> visitClass(type)
                            is GenericArrayType -> visitGenericArray(type)
                            else -> throw AssertionError("Unknown type: $type")
                        }
                    } catch (error: Throwable) {
                        // Removing the type on failure lets a later call visit it again; the
                        // original error is then rethrown unchanged.
                        visited.remove(type)
                        throw error
                    }
                }
            }
        }
    }


    /**
     * Subclasses must handle type variables and wildcards. Classes, parameterized types and
     * generic array types are ignored unless overridden.
     */
    abstract fun visitTypeVariable(type: TypeVariable<*>)
    abstract fun visitWildcard(type: WildcardType)
    open fun visitClass(c: Class<*>) {}
    open fun visitParameterized(type: ParameterizedType) {}
    open fun visitGenericArray(type: GenericArrayType) {}


    /**
     * Called by setValue after the store, with the old and new values.
     */
    abstract fun onValueChanged(oldValue: Any?, newValue: Any?, property: KProperty<*>)

    /**
     * Called by readAttributes to produce its result.
     */
    abstract fun copy(): TypedHolder

    @Throws(JSONException::class)
    abstract fun parseJson(json: JSONObject): Any?

    override fun toString(): String {
        // Kind 0 prints as an observable property. Kind 5 prints values=[...], or an empty string
        // for an empty list. Every other kind falls back to the default toString.
        when (kind) {
            0 -> {
                var str = java.lang.String.valueOf(value)
                return "ObservableProperty(value=" + str + ")"
            }
            5 -> {
                val builder = StringBuilder()
                val list = value as List<*>
                if (!list.isEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(list.toTypedArray()))
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * From here on, the kind 3 accessors read fields of the wrapped j1_2. Those that pass the
     * field to j1_2.b or j1_2.d make that call before returning.
     */
    override fun zza(): Context {
        return (value as j1_2).a
    }

    fun getSessionHelper(): x0_2 {
        val sessionHelper: x0_2 = (value as j1_2).h
        j1_2.b(sessionHelper)
        return sessionHelper
    }

    fun getLifecycleHelper(): c4_2 {
        val lifecycleHelper: c4_2 = (value as j1_2).l
        j1_2.b(lifecycleHelper)
        return lifecycleHelper
    }

    /**
     * Runs j1_2.d on the j field before calling its w(), the same step zzl takes before handing
     * the field out.
     */
    fun shutdown() {
        val worker: g1_2 = (value as j1_2).j
        j1_2.d(worker)
        worker.w()
    }

    override fun zzb(): Clock {
        return (value as j1_2).n
    }

    override fun zzd(): CompatHelper {
        return (value as j1_2).f
    }

    override fun zzj(): m0_2 {
        val component: m0_2 = (value as j1_2).i
        j1_2.d(component)
        return component
    }

    override fun zzl(): g1_2 {
        val worker: g1_2 = (value as j1_2).j
        j1_2.d(worker)
        return worker
    }

    fun getTracker(): d_2 {
        return (value as j1_2).g
    }

}
