package callbacks

/** Marks the holders that results are handed to. */
interface ResultCallback
