package k0

/** A marker the app's callback wrappers implement; it declares no member. */
interface o_2
