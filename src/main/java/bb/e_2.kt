package bb

/** A marker the app's callback wrappers implement; it declares no member. */
interface e_2
