/*
 * Wraps one lambda so it can serve as an RxJava consumer, mapper or predicate and as a Play
 * services success listener; the kind set at construction affects only how apply casts the result.
 */
package group.deny.ad.core

import attribution.AttributionInfo
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import kotlin.jvm.functions.Function1
import com.google.android.gms.tasks.OnSuccessListener
import reward.AdReward

class MapFunction(
    @JvmField val kind: Int,
    function: (Nothing) -> Any?,
) : Consumer<Any?>, Function<Any, Any>, OnSuccessListener<Any?>, Predicate<Any> {
    /**
     * The unchecked cast lets any value reach the lambda; one of the wrong type fails only when
     * the lambda runs.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField val function = function as (Any?) -> Any?

    override fun accept(p0: Any?) {
        // Every branch calls the lambda alike and drops its result.
        when (kind) {
            0 -> this.function(p0)
            3 -> this.function(p0)
            4 -> this.function(p0)
            5 -> this.function(p0)
            6 -> this.function(p0)
            9 -> this.function(p0)
            else -> this.function(p0)
        }
    }

    /**
     * Kind 1 casts to AdReward (AdsDataRepository's reward), kind 2 to Boolean (AdmobManager's ad-ready
     * stream), and any other kind to AttributionInfo.
     * A result of another type throws ClassCastException.
     */
    override fun apply(p0: Any): Any = when (kind) {
        1 -> this.function(p0) as AdReward
        2 -> this.function(p0) as Boolean
        else -> this.function(p0) as AttributionInfo
    }

    override fun onSuccess(p0: Any?) {
        function(p0)
    }

    /**
     * Throws ClassCastException unless the lambda returns a Boolean.
     */
    override fun test(p0: Any): Boolean = this.function(p0) as Boolean
}
