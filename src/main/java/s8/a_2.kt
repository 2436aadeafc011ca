package s8

/** The analytics connector. */
interface a_2
