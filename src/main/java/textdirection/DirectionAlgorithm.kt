package textdirection

/** Decides the direction of a text from its characters. */
interface DirectionAlgorithm
