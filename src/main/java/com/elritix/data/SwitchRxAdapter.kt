/*
 * Adapts a Kotlin function for RxJava, acting as a Function that returns the function's result and
 * as a Consumer that calls it and drops the result. Both methods switch on kind, but every branch
 * makes the same call, so for any kind the outcome is function(t). Nothing is stored besides kind
 * and function, so one instance can serve either role repeatedly.
 */
package com.elritix.data

/**
 * kind only selects a when branch. All behaviour comes from function, which receives the emitted
 * item unchanged.
 */
class SwitchRxAdapter(
    val kind: Int,
    val function: Function1<Any?, Any?>,
) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?> {
    /**
     * Returns function(t) for kinds 0 through 26 and, through else, for any other value including
     * negatives. Here t is declared non-null, unlike in accept.
     */
    override fun apply(t: Any): Any? = when (kind) {
        0 -> {
            function(t)
        }
        1 -> {
            function(t)
        }
        2 -> {
            function(t)
        }
        3 -> {
            function(t)
        }
        4 -> {
            function(t)
        }
        5 -> {
            function(t)
        }
        6 -> {
            function(t)
        }
        7 -> {
            function(t)
        }
        8 -> {
            function(t)
        }
        9 -> {
            function(t)
        }
        10 -> {
            function(t)
        }
        11 -> {
            function(t)
        }
        12 -> {
            function(t)
        }
        13 -> {
            function(t)
        }
        14 -> {
            function(t)
        }
        15 -> {
            function(t)
        }
        16 -> {
            function(t)
        }
        17 -> {
            function(t)
        }
        18 -> {
            function(t)
        }
        19 -> {
            function(t)
        }
        20 -> {
            function(t)
        }
        21 -> {
            function(t)
        }
        22 -> {
            function(t)
        }
        23 -> {
            function(t)
        }
        24 -> {
            function(t)
        }
        25 -> {
            function(t)
        }
        26 -> {
            function(t)
        }
        else -> {
            function(t)
        }
    }
    /**
     * Calls function(t) only for its side effect and discards the return value. A null t is
     * allowed and passed straight to function.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                function(t)
            }
            1 -> {
                function(t)
            }
            2 -> {
                function(t)
            }
            3 -> {
                function(t)
            }
            4 -> {
                function(t)
            }
            5 -> {
                function(t)
            }
            6 -> {
                function(t)
            }
            7 -> {
                function(t)
            }
            8 -> {
                function(t)
            }
            9 -> {
                function(t)
            }
            10 -> {
                function(t)
            }
            11 -> {
                function(t)
            }
            12 -> {
                function(t)
            }
            13 -> {
                function(t)
            }
            14 -> {
                function(t)
            }
            15 -> {
                function(t)
            }
            16 -> {
                function(t)
            }
            17 -> {
                function(t)
            }
            18 -> {
                function(t)
            }
            19 -> {
                function(t)
            }
            20 -> {
                function(t)
            }
            21 -> {
                function(t)
            }
            22 -> {
                function(t)
            }
            23 -> {
                function(t)
            }
            24 -> {
                function(t)
            }
            25 -> {
                function(t)
            }
            26 -> {
                function(t)
            }
            27 -> {
                function(t)
            }
            else -> {
                // Kinds above 27 or below 0 reach here and behave exactly like the listed kinds.
                function(t)
            }
        }
    }
}
