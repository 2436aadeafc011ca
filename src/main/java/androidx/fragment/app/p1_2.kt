package androidx.fragment.app

/**
 * One operation of a fragment transaction (the back-stack record's op) under the name the screens
 * build it by: [cmd] says what is done to [fragment] (3 remove, 4 hide, 5 show, 6 detach, 7 attach).
 */
class p1_2(@JvmField val fragment: Fragment, @JvmField val cmd: Int)
