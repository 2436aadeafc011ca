package app.shimmer

/** Marks the holders that item clicks are handed to. */
interface ActiveItemClickListener
