/*
 * Wraps one untyped function so it can be passed wherever a Consumer or a Function is expected,
 * with an integer kind choosing how each call is routed. accept drops any result and apply returns
 * it. The two methods keep separate sets of kinds, and any kind a method does not list falls to
 * its else branch. The kind is fixed when the object is built, so an instance takes the same route
 * on every call; the ads-config loader, for example, builds kind 6 and uses it as a consumer.
 */
package com.elritix.data

import functions.Consumer
import functions.Function

/**
 * Exposes a function as a [Consumer] and a [Function]; [dispatchKind] selects how the call is made.
 */
class FunctionDispatcher(
    val dispatchKind: Int,
    val function: (Any?) -> Any?
) : Consumer<Any?>, Function<Any?, Any?> {
    /**
     * Kinds 1, 2 and 6 go through static invokeLambda helpers. Every other value, listed or not,
     * calls the function directly and discards what it returns.
     */
    override fun accept(p0: Any?) {
        when (dispatchKind) {
            1 -> BenefitsDataRepositoryGetActQuickLambda.invokeLambda(function, p0)
            2 -> BenefitsDataRepositoryRequestActOperationLambda.invokeLambda(function, p0)
            // Kind 6 is what the ads-config refresh builds. Its helper only invokes the function
            // with the argument.
            6 -> SystemDataRepositoryGetAdsConfigLambda.invokeLambda(function, p0)
            // Kinds 9, 14, 17, 20, 23 and 25 act exactly like the else branch.
            9 -> function.invoke(p0)
            14 -> function.invoke(p0)
            17 -> function.invoke(p0)
            20 -> function.invoke(p0)
            23 -> function.invoke(p0)
            25 -> function.invoke(p0)
            else -> function.invoke(p0)
        }
    }

    /**
     * Kinds 0, 3, 4 and 5 call named repository helpers, and their results are returned. Every
     * other value goes to a_2.h with the function and the argument, including kinds that only
     * accept uses, such as 6.
     */
    override fun apply(p0: Any?): Any? {
        return when (dispatchKind) {
            0 -> AccountDataRepositoryAddReminderBookLambda.applyLambda(function, p0)
            3 -> BookShelfDataRepositoryPullCloudBookShelfAllLambda2.applyInvokeLambda0(function, p0)
            4 -> BookShelfDataRepositoryPullCloudBookShelfAllLambda2.applyInvokeLambda1(function, p0)
            5 -> BookShelfDataRepositoryPushCloudBookShelfAllLambda2.applyInvokeLambda0(function, p0)
            // Each kind listed from here down repeats the else branch exactly, so adding or
            // removing one of these cases changes nothing.
            7 -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
            8 -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
            10 -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
            11 -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
            12 -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
            13 -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
            15 -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
            16 -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
            18 -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
            19 -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
            21 -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
            22 -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
            24 -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
            26 -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
            27 -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
            else -> android.support.v4.media.session.a_2.h(function, "\$tmp0", p0, "p0", p0)
        }
    }
}
